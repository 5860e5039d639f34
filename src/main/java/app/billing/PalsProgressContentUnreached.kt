// Decompiled parts of PalsProgressContent.kt moved here unchanged: the arities 0 and 2 to 5 and
// the two constructors that select arities 2 and 4. Nothing constructs them (the app builds only
// arity 1, in PuppyCarePage), and they need app.pal.PalDrawable, PalsScreens.PalTile,
// ToneComponentsKt.ToneLabel(String, Modifier), AppUsageUtils.UsageDialog and
// PalScreensKt.TitledSection, which the first commit does not hold. This file is not built
// (README's not-built list); arity 1 (the making progress) stays in PalsProgressContent.kt.
package app.billing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pal.Pal
import app.pal.PalDrawable
import app.ui2.AppUsageUtils
import app.ui2.PalScreensKt
import app.ui2.PalsScreens
import app.ui2.ToneComponentsKt
import app.util.ScreenPalsUtils

private class PalsProgressContentUnreached(
    val recomputeCount: Int,
    val arity: Int,
    val first: Any?,
    val second: Any?,
) : @Composable () -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (arity) {
            0 -> ScreenPalsUtils.showPalDrawable(first as PalDrawable, second as Modifier)
            2 -> PalsScreens.PalTile(first as Pal, recomputeCount, second as (Pal) -> Unit)
            3 -> ToneComponentsKt.ToneLabel(first as String, second as Modifier)
            4 -> AppUsageUtils.UsageDialog(recomputeCount, first as () -> Unit, second as () -> Unit)
            else -> PalScreensKt.TitledSection(first as String, second as @Composable () -> Unit)
        }
    }

    /**
     * Selects the usage dialog case, arity 4, and i plays no part.
     */
    constructor(
        recomputeCount: Int,
        scope: () -> Unit,
        hint1: () -> Unit,
        i: Int,
    ) : this(recomputeCount, 4, scope, hint1)

    /**
     * Selects the pal tile case, arity 2, with the pal as first.
     */
    constructor(
        hint: Pal,
        recomputeCount: Int,
        searchScope: (Pal) -> Unit,
        i: Int,
    ) : this(recomputeCount, 2, hint, searchScope)
}
