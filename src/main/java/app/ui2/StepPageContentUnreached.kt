// StepPageContent and StepPageChoicesContent moved here unchanged from StepPageContent.kt: nothing
// calls them, and they read PalPrefs.palChosen and trackInstagram/YouTube/TikTok and use
// StepSection, PalChoiceList, TrackedAppsList, ContinueLabel and rememberStepAction, which the
// first commit does not hold. This file is not built (README's not-built list).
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
