// Decompiled cases 19, 22 and 23 of ComposableScreens.invoke moved here unchanged: they call
// ScreenParts.showTrackingSettings, which the first commit does not hold, and nothing builds them.
// This file is not built (README's not-built list).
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

private fun ComposableScreens.unreachedCases(first: Any?, second: Any?): Any? {
        when (caseIndex) {
            19 -> {
                val composer = first as UiComposer
                if (((second as Int) and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Cases 19 and 22 pass 0 as the changed flags after their own skip check.
                    ScreenParts.showTrackingSettings(0, composer)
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
                // Case 23 has no skip check. It always calls showTrackingSettings, with flags from
                // updateChangedFlags(1).
                val composer = first as UiComposer
                // The cast still throws if the second argument is not an Int, even though the
                // value is not used.
                second as Int
                ScreenParts.showTrackingSettings(Updaters.updateChangedFlags(1), composer)
                return Unit
            }
        }
        return Unit
}
