/*
 * Restarts one of seven composable calls. invoke takes the Composer, ignores its second argument,
 * and calls the function chosen by kind with the captured owner, value, block and changed mask.
 * Most branches pass updateChangedFlags(changed or 1); only the default branch ORs 1 after
 * updateChangedFlags. Three secondary constructors fix the kind for context menus (4), menu popups
 * (5) and plain ComposableBlock content (6); the general constructor takes the kind as a
 * parameter.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import composable.ComposableBlock
import contextmenu.MenuPopups
import contextmenu.MenuState
import foundation.MenuFunctions
import layout.LayoutFunctions
import measure.LayoutState
import measure.SubcomposeFunctions
import modifier.EmptyModifier
import modifier.HandleAlignment
import androidx.compose.ui.Modifier
import popup.PositionProvider
import saveable.StateRegistryHolder
import selection.OffsetProvider

/**
 * Restart lambda shared by several composables; [kind] selects which one is re-invoked.
 */
class ComposeLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val value: Any?,
    @JvmField val block: Function<*>,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Unit> {

    constructor(positionProvider: PositionProvider, onDismiss: () -> Unit, content: CallbackLambda, changed: Int) :
        this(5, positionProvider, onDismiss, content, changed)

    constructor(owner: Any?, value: Any?, block: Function2<*, *, *>, changed: Int, kind: Int) :
        this(kind, owner, value, block, changed)

    constructor(menuState: MenuState, onDismiss: () -> Unit, content: CallbackLambda, changed: Int) :
        this(4, menuState, onDismiss, content, changed)

    /**
     * The parameter order differs from storage: content becomes block, and the default branch
     * invokes it with value first and owner second.
     */
    constructor(content: ComposableBlock, value: Any?, owner: Any?, changed: Int) :
        this(6, owner, value, content, changed)

    override fun invoke(composer: Any?, changedFlags: Any?) {
        when (kind) {
            0 -> {
                val holder = owner as KeyStateHolder
                val content = block as ComposableBlock
                holder.provide(value, content, composer as Composer, updateChangedFlags(changed or 1))
            }
            1 -> {
                val holder = owner as StateRegistryHolder
                val content = block as ComposableBlock
                holder.provide(value, content, composer as Composer, updateChangedFlags(changed or 1))
            }
            2 -> SubcomposeFunctions.subcomposeLayout(owner as LayoutState, value as Modifier, block as Function2<*, *, *>, composer as Composer, updateChangedFlags(changed or 1))
            3 -> LayoutFunctions.handlePopup(owner as OffsetProvider, value as HandleAlignment, block as ComposableBlock, composer as Composer, updateChangedFlags(changed or 1))
            4 -> MenuFunctions.contextMenu(owner as MenuState, value as () -> Unit, EmptyModifier, block as CallbackLambda, composer as Composer, updateChangedFlags(changed or 1))
            5 -> MenuPopups.menuPopup(owner as PositionProvider, value as () -> Unit, block as CallbackLambda, composer as Composer, updateChangedFlags(changed or 1))
            else -> (block as ComposableBlock).invoke(value, owner, composer as Composer, updateChangedFlags(changed) or 1)
        }
    }
}
