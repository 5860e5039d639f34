package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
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
            val entitlements = app.backend
            // entitlements::isFeatureEnabled is passed as the check for what the user already owns.
            PalsScreens.DataItemsSection(plan, item, entitlements::isFeatureEnabled, Modifier, {
                // The plan to buy is recorded before the sheet closes.
                buyPlan.value = plan
                sheetOpen.value = null
            })
        }
    }
}

/** A step's block: its rows one under the other, [spacing] dp apart. */
@Composable
fun StepSection(modifier: Modifier, spacing: Int, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(spacing.dp), content = content)
}

/** A step's continue: [onNext] once [ready], nothing before. */
@Composable
fun rememberStepAction(ready: Boolean, onNext: () -> Unit): () -> Unit = remember(ready, onNext) { { if (ready) onNext() } }

/** The label of a step's continue button. */
@Composable
fun ContinueLabel() {
    Text("Continue")
}

/**
 * The pal step's choices: every pal, the one of [prefsState] marked; a tap makes it the pal of
 * [prefsState] and its index [selectedState]. [app] lists the pals; [dialogState] is the step's own.
 */
@Composable
fun PalChoiceList(prefsState: MutableState<PalPrefs>, app: PalsApp, selectedState: MutableIntState, dialogState: MutableState<Boolean>) {
    val pals = remember(app.palGroups.version.collectAsState().value) { app.palGroups.pals }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(pals.size) { index ->
            val pal = pals[index]
            PalAvatar(pal, pal.id == prefsState.value.palId, false) {
                selectedState.intValue = index
                prefsState.value = prefsState.value.copy(palId = pal.id)
            }
        }
    }
}

/**
 * The apps step's choices: Instagram, YouTube and TikTok, each with a switch for whether the pal
 * tracks it (PalPrefs.isAppAllowed), written into [prefsState].
 */
@Composable
fun TrackedAppsList(prefsState: MutableState<PalPrefs>, app: PalsApp, selectedState: MutableIntState, dialogState: MutableState<Boolean>) {
    for ((pkg, name) in PalPrefs.trackedApps) {
        SwitchRow(name, "Count $name and react to it", prefsState.value.isAppAllowed(pkg)) { on ->
            val p = prefsState.value
            prefsState.value = if (on) p.copy(appsOn = p.appsOn + pkg, appsOff = p.appsOff - pkg) else p.copy(appsOff = p.appsOff + pkg, appsOn = p.appsOn - pkg)
        }
    }
}
