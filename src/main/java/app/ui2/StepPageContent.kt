package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import app.pal.ShopPlan
import app.pal.PalPrefs
import app.pal.Account

/* ---------------------------------------------------------------
 * Setup wizard steps and the shop bottom sheet
 * --------------------------------------------------------------- */

/** Pal step: the choices, then a continue button that needs a chosen pal. */
// StepPageContent and StepPageChoicesContent, which nothing calls, read settings the first commit
// does not hold (palChosen, trackInstagram/YouTube/TikTok) and their step pieces: they are kept
// unchanged in StepPageContentUnreached.kt, outside the build.

@Composable
internal fun ColumnScope.ShopSheetContent(
    selectedItem: State<Account?>,
    plan: ShopPlan,
    app: PalsApp,
    buyPlan: MutableState<ShopPlan?>,
    sheetOpen: MutableState<ShopPlan?>
) {
    Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 28.dp)) {
        // The item is read once so the null check holds. When no item is selected the sheet is
        // left empty.
        val item = selectedItem.value
        if (item != null) {
            val entitlements = app.palPrefs
            // entitlements::isFeatureEnabled is passed as the check for what the user already owns.
            PalsScreens.DataItemsSection(plan, item, entitlements::isFeatureEnabled, Modifier, {
                // The plan to buy is recorded before the sheet closes.
                buyPlan.value = plan
                sheetOpen.value = null
            })
        }
    }
}
