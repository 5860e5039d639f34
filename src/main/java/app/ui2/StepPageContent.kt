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
@Composable
internal fun ColumnScope.StepPageContent(
    onNext: () -> Unit,
    app: PalsApp,
    prefsState: MutableState<PalPrefs>,
    selectedState: MutableIntState,
    dialogState: MutableState<Boolean>
) {
    StepSection(Modifier.fillMaxWidth(), spacing = 12) {
        PalChoiceList(prefsState, app, selectedState, dialogState)
    }
    // Whether a pal is chosen is read on each recomposition, so the button's action follows the
    // current prefs.
    PressableCard(
        onClick = rememberStepAction(prefsState.value.palChosen, onNext),
        modifier = Modifier.fillMaxWidth()
    ) {
        ContinueLabel()
    }
}

/** Apps step: the choices, then a continue button that needs at least one tracked app. */
@Composable
internal fun ColumnScope.StepPageChoicesContent(
    onNext: () -> Unit,
    app: PalsApp,
    prefsState: MutableState<PalPrefs>,
    selectedState: MutableIntState,
    dialogState: MutableState<Boolean>
) {
    StepSection(Modifier.fillMaxWidth(), spacing = 8) {
        TrackedAppsList(prefsState, app, selectedState, dialogState)
    }
    // Tracking any one of the three apps is enough to continue.
    PressableCard(
        onClick = rememberStepAction(
            prefsState.value.trackInstagram || prefsState.value.trackYouTube || prefsState.value.trackTikTok,
            onNext
        ),
        modifier = Modifier.fillMaxWidth()
    ) {
        ContinueLabel()
    }
}

/** Bottom sheet body showing the selected shop item for a plan. */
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
