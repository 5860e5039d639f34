/*
 * Composable panel offering ways to get back the single picture a pal's animations are drawn from.
 * The saved-file card appears only when picturePath is non-null, while the gallery card always
 * appears. The shared busy and error states gate both cards, show a progress bar and show a
 * message.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.teldalix.screenpals.PalsApp
import app.pal.Pal
import kotlinx.coroutines.CoroutineScope

/**
 * Panel that asks to get a pal's picture back, either from the saved file or from the gallery.
 */
class LookPickerPanel(
  private val pal: Pal,
  private val picturePath: String?,
  private val scope: CoroutineScope,
  private val app: PalsApp,
  private val launcher: d.i_2,
  private val busy: MutableState<Boolean>,
  private val error: MutableState<String?>,
) {
  @Composable
  fun Content() {
    val name = pal.name
    Text("\u2728 First, ${name}'s look", style = MaterialTheme.typography.titleMedium)
    Text(
      "New animations are drawn from one picture of ${name}, so they all match. This phone " +
        "doesn't have it right now (the app was reinstalled, it's a new phone, or ${name} was made " +
        "from animation files). Get it back:",
      style = MaterialTheme.typography.bodyMedium,
    )
    if (picturePath != null) {
      // Keyed on scope, app and pal only, so the action keeps the busy and error instances it was
      // first built with.
      val onRestore = remember(scope, app, pal) { SavedLookAction(scope, app, pal, busy, error) }
      // !busy.value is passed as the enabled flag, so this card is disabled while a load is
      // running.
      PressableCard(onRestore, Modifier.fillMaxWidth(), !busy.value) {
        PalTextContent(pal, 3, picturePath).Content()
      }
    }
    // Request code 1 goes to LaunchAction with the launcher, and the action is rebuilt only when
    // the launcher changes.
    val onPick = remember(launcher) { LaunchAction(launcher, 1) }
    PressableCard(onPick, Modifier.fillMaxWidth(), !busy.value, PalTint.Plain) {
      PalTextContent(pal, 1).Content()
    }
    // Reading busy.value here subscribes this composable, so the bar appears and disappears as the
    // state flips.
    if (busy.value) {
      LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    }
    Text(
      "Tip: Screen Pals keeps every pal's look in your gallery, in Pictures \u203a Screen Pals. " +
        "Pick it from there, or a screenshot of ${name}. It stays on your phone.",
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodySmall,
    )
    // Copied into a local so the null check can smart-cast it for Text.
    val message = error.value
    if (message != null) {
      Text(
        message,
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodyMedium,
      )
    }
  }
}
