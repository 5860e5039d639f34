package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.pal.PalPrefs
import app.services.AppServices
import com.teldalix.screenpals.overlay.OverlayService
import kotlinx.coroutines.flow.StateFlow

/** The "messages" route: lines of the user's own that the pal says now and then. */
object MessageScreens {

    /** Ideas offered under the input (AiHintContent); one already saved is not offered again. */
    @JvmField
    val reminderQuotes: List<String> = listOf(
        "Drink some water 💧",
        "Sit up straight 🙆",
        "Rest your eyes for a minute 👀",
        "Time for a little walk 🚶",
        "You've got this! 💪",
    )

    /**
     * What the pal says, then "Say my messages" and the saved lines. The input and the ideas
     * (AiHintContent) stand back while the pal's own messages are switched off; a line can be
     * tried on the pal while it is on the screen.
     */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun messagesScreen(onBack: () -> Unit) {
        val context = LocalContext.current
        val app = remember { AppServices.from(context) }
        val prefs = (app.appSettings.settingsState as StateFlow<PalPrefs>).collectAsState()
        val palName = app.palGroups.find(prefs.value.palId)?.name ?: "Your pal"
        val input = remember { mutableStateOf("") }
        val previewReady = OverlayService.isRunningFlow.collectAsState()
        val hidden = !prefs.value.myLinesOn
        PalsScreens.showTitledScaffold("My messages", onBack) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                AiHintContent(context, app, palName, prefs as r0.s0_2, input as r0.s0_2, hidden)
                    .invoke(currentComposer, 0)
                PalsScreensContent(palName, app, prefs as r0.s0_2, context, previewReady as r0.a2_2)
                    .invoke(currentComposer, 0)
            }
        }
    }
}
