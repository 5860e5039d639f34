/*
 * Provides three slot bodies that share one callback. Case 0 keeps a remembered wrapper of the
 * callback and draws an item row with it. Case 1 emits a column holding a title, a hint and the
 * code entry, which receives the callback. Any other index hands the callback to the page body.
 * Each body takes its scope, a UiComposer and an Int change mask, and returns Unit.
 */
package app.ui2

import arrangement.Arrangements
import arrangement.ColumnPolicies
import arrangement.ColumnScopeRef
import composeutil.NodeUpdates
import lazylist.LazyItemScopeRef
import material.AppColors
import material.AppColorsKt
import material.AppTypography
import material.AppTypographyKt
import material.TextViews
import modifier.Alignments
import modifier.ComposedModifiers
import modifier.Modifiers
import node.UiNode
import node.UiNodeSetters
import runtime.RememberMarker
import runtime.UiComposer
import runtime.Updaters

/** Three-argument slot contents bound to [callback], picked by [caseIndex]. */
class ComposableBlocks(val callback: (Any?) -> Any?, val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val itemScope = receiver as LazyItemScopeRef
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                // The body is skipped only when the bits picked by 0x11 equal 16 and the composer
                // allows skipping. For example, changed = 16 gives 16 and 0x11 = 16, so it may
                // skip. changed = 17 gives 17, so the row is emitted again.
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val onBack = callback
                    // Comparing the callback with the one stored in the composition decides
                    // whether the cached wrapper below can be reused.
                    val callbackChanged = composer.changed(onBack)
                    var action = composer.rememberedValue()
                    // Remember the bound action until the callback changes.
                    if (callbackChanged || action === RememberMarker.EMPTY) {
                        action = BoundCallback(onBack, 8)
                        composer.updateRememberedValue(action)
                    }
                    // The row gets the remembered wrapper rather than the callback itself, so it
                    // sees the same instance on every recomposition while the callback is
                    // unchanged.
                    itemRow(action as () -> Any?, composer, 0)
                }
                return Unit
            }
            1 -> {
                val sheetScope = receiver as ColumnScopeRef
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val f1 = androidx.compose.foundation.layout.c_2.c(Modifiers.EMPTY, 1.0f)
                    val f2 = 20f
                    val v5 = androidx.compose.foundation.layout.a_2.o(f1, f2, 0.0f, f2, 32f, 2)
                    // The column policy spaces children 12 apart and uses the shared column
                    // alignment.
                    val v8 = ColumnPolicies.columnPolicy(Arrangements.spacedBy(12f), Alignments.columnAlignment, composer, 6)
                    val i2 = composer.compoundKeyHash
                    val r1 = composer.currentLocalMap()
                    val r2 = ComposedModifiers.materialize(v5, composer)
                    UiNode.COMPANION.javaClass
                    val r3 = UiNodeSetters.nodeConstructor
                    // Emit the column node, reusing the existing one when not inserting.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(r3)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, local map, key hash and modifier are written into the
                    // node in this order before any child is emitted. end(true) at the bottom
                    // closes the node, so both texts and the code entry become its children.
                    Updaters.update(v8, composer, UiNodeSetters.setMeasurePolicy)
                    Updaters.update(r1, composer, UiNodeSetters.setLocalMap)
                    val r5 = UiNodeSetters.setKeyHash
                    // The key hash setter runs only on insert, or when the remembered value
                    // differs from the current hash, so an unchanged node skips it.
                    if (composer.inserting || composer.rememberedValue() != i2) {
                        NodeUpdates.applyKeyHash(i2, composer, i2, r5)
                    }
                    Updaters.update(r2, composer, UiNodeSetters.setModifier)
                    val typographyKey = AppTypographyKt.LocalAppTypography
                    TextViews.text("Have a code?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.consume(typographyKey) as AppTypography).titleLarge, composer, 6, 0, 65534)
                    // The hint text takes its style and its onSurfaceVariant colour from the
                    // composer each time the body runs.
                    val v10 = (composer.consume(typographyKey) as AppTypography).bodyMedium
                    TextViews.text("A voucher, a gift card or a shop's code. Type it in and it's yours straight away.",
                            null, (composer.consume(AppColorsKt.LocalAppColors) as AppColors).onSurfaceVariant, 0L, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, v10, composer, 6, 0, 65530)
                    // The code entry receives the same callback the instance was built with.
                    ScreenParts.codeEntry(callback, composer, 0)
                    composer.end(true)
                }
                return Unit
            }
            else -> {
                val pageScope = receiver as ColumnScopeRef
                val composer = composerArg as UiComposer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    ScreenParts.pageBody(callback, composer, 0)
                }
                return Unit
            }
        }
    }
}
