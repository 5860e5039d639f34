/*
 * Gathers many two-argument slot bodies into one class, chosen by caseIndex. Cases 0 to 22 are
 * composable bodies that take a UiComposer and an Int change mask, emit text, icons, images or a
 * small row, and return Unit. Case 23 always draws the tracking settings. Cases 24 and 25 are fold
 * steps over coroutine context elements: one builds a description string and the other combines
 * contexts. Any other index returns the items of a list record. Case 6 keeps its vector in the
 * shared AndroidUtils.editIcon, so only the first call with a null cache builds it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import com.teldalix.screenpals.R
import composeutil.NodeUpdates
import arrangement.Arrangements
import arrangement.RowPolicies
import font.FontWeights
import graphics.Colors
import graphics.SolidFill
import icons.IconSet
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import material.AppColors
import material.AppColorsKt
import material.AppTypography
import material.AppTypographyKt
import material.IconViews
import material.TextViews
import misc.MathUtils
import modifier.Alignments
import modifier.ComposedModifiers
import modifier.Modifiers
import node.UiNode
import node.UiNodeSetters
import painting.ImageViews
import resources.AndroidUtils
import runtime.UiComposer
import runtime.Updaters
import saving.SaveScope
import snapshots.PalListState
import vector.ImageVectorBuilder
import vector.PathBuilder
import vector.VectorDefaults

/** Two-argument slot contents and context folds, picked by [caseIndex]. Composable slots skip when nothing changed. */
class ComposableScreens(val caseIndex: Int, marker: Byte) : (Any?, Any?) -> Any? {

    // The single-argument form always builds slot 23.
    constructor(ignored: Int) : this(23, 0)

    /**
     * Each case casts its arguments to the types it needs, so a caller passing other types gets a
     * ClassCastException at that cast.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = first as UiComposer
                // A composable case may skip only when second and 3 equals 2 and the composer
                // allows it. For example, a mask of 2 or 6 passes the test, while 0, 1 or 3 fails
                // it and the content is emitted again.
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Plain text cases like this one pass null where styled cases pass a
                    // typography style.
                    TextViews.text("Rename", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131070)
                }
                return Unit
            }
            1 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The delete icon's tint is the error colour of the AppColors read from the
                    // composer on each run.
                    IconViews.icon(IconSet.deleteIcon(), null, null,
                            (composer.consume(AppColorsKt.LocalAppColors) as AppColors).error, composer, 48, 4)
                }
                return Unit
            }
            2 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The label style and the onSecondary colour are looked up on the composer
                    // each time this body runs. Case 3 repeats this body exactly.
                    val type = (composer.consume(AppTypographyKt.LocalAppTypography) as AppTypography).labelSmall
                    val colors = (composer.consume(AppColorsKt.LocalAppColors) as AppColors).onSecondary
                    TextViews.text("Yours", androidx.compose.foundation.layout.a_2.l(Modifiers.EMPTY, 8f, 3f), colors, 0L,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, type, composer, 54, 0, 65528)
                }
                return Unit
            }
            3 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val type = (composer.consume(AppTypographyKt.LocalAppTypography) as AppTypography).labelSmall
                    val colors = (composer.consume(AppColorsKt.LocalAppColors) as AppColors).onSecondary
                    TextViews.text("Yours", androidx.compose.foundation.layout.a_2.l(Modifiers.EMPTY, 8f, 3f), colors, 0L,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, type, composer, 54, 0, 65528)
                }
                return Unit
            }
            4 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val r = androidx.compose.foundation.layout.a_2.l(Modifiers.EMPTY, 8f, 3f)
                    val c = Alignments.rowAlignment
                    // The row uses the default horizontal arrangement and the shared row
                    // alignment, and its only child is the lock icon.
                    val m = RowPolicies.rowPolicy(Arrangements.horizontalDefault, c, composer, 48)
                    val l = composer.compoundKeyHash
                    val p = composer.currentLocalMap()
                    val r1 = ComposedModifiers.materialize(r, composer)
                    UiNode.COMPANION.javaClass
                    val e = UiNodeSetters.nodeConstructor
                    // Emit the row node, reusing the existing one when not inserting.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(e)
                    } else {
                        composer.useNode()
                    }
                    // The setters run after the node is created or reused and before its child is
                    // emitted.
                    Updaters.update(m, composer, UiNodeSetters.setMeasurePolicy)
                    Updaters.update(p, composer, UiNodeSetters.setLocalMap)
                    val mt = UiNodeSetters.setKeyHash
                    // The key hash is written only on insert, or when the stored value no longer
                    // equals the current hash.
                    if (composer.inserting || composer.rememberedValue() != l) {
                        NodeUpdates.applyKeyHash(l, composer, l, mt)
                    }
                    Updaters.update(r1, composer, UiNodeSetters.setModifier)
                    val tu = IconSet.lockIcon()
                    val w = (composer.consume(AppColorsKt.LocalAppColors) as AppColors).inverseOnSurface
                    // The lock icon is described as "Locked" and tinted with inverseOnSurface. The
                    // row started above stays open until end(true) below, so the icon is nested
                    // inside it.
                    IconViews.icon(tu, "Locked", androidx.compose.foundation.layout.c_2.k(Modifiers.EMPTY, 12f), w, composer,
                            432, 0)
                    composer.end(true)
                }
                return Unit
            }
            5 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Cases 5, 13, 14 and 18 all draw this same back icon with the "Back"
                    // description.
                    IconViews.icon(MathUtils.backIcon(), "Back", null, 0L, composer, 48, 12)
                }
                return Unit
            }
            6 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The edit icon is built once and cached.
                    var editIcon = AndroidUtils.editIcon
                    // When the cache is null, the vector is built once from two closed subpaths
                    // filled with the solid icon colour. It is then stored in
                    // AndroidUtils.editIcon, so later calls go straight to drawing the cached
                    // vector.
                    if (editIcon == null) {
                        val builder = ImageVectorBuilder("Rounded.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.fillType
                        val fill = SolidFill(Colors.iconFill)
                        val path = PathBuilder(0)
                        path.moveTo(3.0f, 17.46f)
                        path.verticalLineToRelative(3.04f)
                        path.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
                        path.horizontalLineToRelative(3.04f)
                        path.curveToRelative(0.13f, 0.0f, 0.26f, -0.05f, 0.35f, -0.15f)
                        path.lineTo(17.81f, 9.94f)
                        path.lineToRelative(-3.75f, -3.75f)
                        path.lineTo(3.15f, 17.1f)
                        path.curveToRelative(-0.1f, 0.1f, -0.15f, 0.22f, -0.15f, 0.36f)
                        path.close()
                        path.moveTo(20.71f, 7.04f)
                        path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.lineToRelative(-2.34f, -2.34f)
                        path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.lineToRelative(-1.83f, 1.83f)
                        path.lineToRelative(3.75f, 3.75f)
                        path.lineToRelative(1.83f, -1.83f)
                        path.close()
                        // Both subpaths are in one node list, so they are added as a single path
                        // with one fill.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        editIcon = builder.build()
                        AndroidUtils.editIcon = editIcon
                    }
                    IconViews.icon(editIcon, "Rename", null, 0L, composer, 48, 12)
                }
                return Unit
            }
            7 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Cases 7 and 10 draw the same drawable and differ only in the value passed to
                    // c_2.k: 20 here and 22 there.
                    ImageViews.image(AndroidUtils.painterFor(R.drawable.ic_google_g, composer), null,
                            androidx.compose.foundation.layout.c_2.k(Modifiers.EMPTY, 20f), null, null, 0.0f, composer, 432, 120)
                }
                return Unit
            }
            8 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextViews.text("Sign out?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 131070)
                }
                return Unit
            }
            9 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextViews.text("Delete your account?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070)
                }
                return Unit
            }
            10 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    ImageViews.image(AndroidUtils.painterFor(R.drawable.ic_google_g, composer), null,
                            androidx.compose.foundation.layout.c_2.k(Modifiers.EMPTY, 22f), null, null, 0.0f, composer, 432, 120)
                }
                return Unit
            }
            11 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextViews.text("Pal Coins come with a shop's pal: scan the QR code at a shop that has one, and your healthy habits earn you rewards there.",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.consume(AppTypographyKt.LocalAppTypography) as AppTypography).bodyMedium, composer, 6, 0,
                            65534)
                }
                return Unit
            }
            12 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Cases 12 and 17 pass FontWeights.emphasis as the weight, and their flag
                    // arguments differ from the plain text cases.
                    TextViews.text("Screen time", null, 0L, 0L, FontWeights.emphasis, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 196614, 0, 131038)
                }
                return Unit
            }
            13 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    IconViews.icon(MathUtils.backIcon(), "Back", null, 0L, composer, 48, 12)
                }
                return Unit
            }
            14 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    IconViews.icon(MathUtils.backIcon(), "Back", null, 0L, composer, 48, 12)
                }
                return Unit
            }
            15 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextViews.text("Search, e.g. Bengaluru", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070)
                }
                return Unit
            }
            16 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextViews.text("Name", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070)
                }
                return Unit
            }
            17 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextViews.text("Today", null, 0L, 0L, FontWeights.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 196614, 0, 131038)
                }
                return Unit
            }
            18 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    IconViews.icon(MathUtils.backIcon(), "Back", null, 0L, composer, 48, 12)
                }
                return Unit
            }
            19 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Cases 19 and 22 run the skip test and then call the tracking settings with a
                    // zero mask.
                    ScreenParts.showTrackingSettings(0, composer)
                }
                return Unit
            }
            20 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextViews.text("Voucher or shop code", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070)
                }
                return Unit
            }
            21 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // This case shows the literal pattern text SP-XXXX-XXXX.
                    TextViews.text("SP-XXXX-XXXX", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070)
                }
                return Unit
            }
            22 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    ScreenParts.showTrackingSettings(0, composer)
                }
                return Unit
            }
            23 -> {
                val composer = first as UiComposer
                // Unlike the composable cases above, this case has no skip test. Whatever second
                // holds, it always passes updateChangedFlags(1) as the mask.
                second as Int
                ScreenParts.showTrackingSettings(Updaters.updateChangedFlags(1), composer)
                return Unit
            }
            24 -> {
                // Joins context elements into a comma-separated description.
                val acc = first as String
                val element = second as CoroutineContext.Element
                // An empty accumulator takes the element's text alone, and each later element is
                // appended after a comma. Folding A and then B from an empty string gives "A" and
                // then "A, B".
                return if (acc.length == 0) element.toString() else acc + ", " + element
            }
            25 -> {
                // Adds an element to a context, keeping the continuation interceptor last.
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                var result: CoroutineContext = element
                // Any element with the same key is removed first, so the new element replaces it
                // instead of sitting beside it.
                val removed = acc.minusKey(element.key)
                val empty = EmptyCoroutineContext
                // If nothing remains after the removal, the result is the element alone.
                if (removed !== empty) {
                    val interceptorKey = ContinuationInterceptor.Key
                    val interceptor = removed[interceptorKey]
                    // With no interceptor present, the element is added on the right of what
                    // remains.
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(interceptorKey)
                        if (left === empty) {
                            result = CombinedContext(element, interceptor)
                        } else {
                            result = CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                return result
            }
            else -> {
                // Any other index returns the items of the list state's current record, read
                // through readRecord.
                val scope = first as SaveScope
                val list = second as PalListState
                return list.readRecord().items
            }
        }
    }
}
