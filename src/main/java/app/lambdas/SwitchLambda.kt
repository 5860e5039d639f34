/*
 * Restarts one of three composable calls. Kind 0 re-runs a skippable list item, kind 1 a pinnable
 * item and kind 2 a dialog, each with its captured arguments and the current Composer. Each
 * constructor fixes the kind and maps its parameters onto shared fields, so what a field means
 * depends on the kind.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import composable.ComposableBlock
import dialog.DialogHost
import input.ArrayBuilder
import layout.LayoutFunctions
import popup.DialogOptions

/**
 * Restart lambda shared by three composables; [kind] selects which one is re-invoked.
 */
class SwitchLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val value: Any?,
    @JvmField val number: Int,
    @JvmField val content: Any?,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Unit> {

    constructor(itemProvider: ItemProvider, holder: Any?, index: Int, key: Any?, changed: Int) :
        this(0, itemProvider, holder, index, key, changed)

    constructor(key: Any?, index: Int, pinnedItems: PinnedItemList, content: ComposableBlock, changed: Int) :
        this(1, pinnedItems, key, index, content, changed)

    /**
     * For dialogs, number holds the changed mask and changed holds the defaults mask, the reverse
     * of the other kinds. The else branch reads them back in that order.
     */
    constructor(onDismissRequest: () -> Unit, options: DialogOptions, content: ComposableBlock, changed: Int, defaults: Int) :
        this(2, onDismissRequest, options, changed, content, defaults)

    override fun invoke(composer: Any?, changedFlags: Any?) {
        val currentComposer = composer as Composer
        when (kind) {
            0 -> ArrayBuilder.skippableItem(owner as ItemProvider, value, number, content, currentComposer, updateChangedFlags(changed or 1))
            1 -> LayoutFunctions.pinnableItem(value, number, owner as PinnedItemList, content as ComposableBlock, currentComposer, updateChangedFlags(changed or 1))
            else -> DialogHost.show(owner as () -> Unit, value as DialogOptions, content as ComposableBlock, currentComposer, updateChangedFlags(number or 1), changed)
        }
    }
}
