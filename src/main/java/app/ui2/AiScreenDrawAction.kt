package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope

/** Runs AiScreen's draw with the captured state; every mode does the same. */
class AiScreenDrawAction(
  private val scope: CoroutineScope,
  private val firstFlag: MutableState<Boolean>,
  private val firstText: MutableState<String>,
  private val secondText: MutableState<String>,
  private val app: PalsApp,
  private val items: SnapshotStateList<Any>,
  private val context: Context,
  private val secondFlag: MutableState<Boolean>,
  private val firstMessage: MutableState<String?>,
  private val secondMessage: MutableState<String?>,
  private val progress: MutableState<Float>,
  private val thirdFlag: MutableState<Boolean>,
  private val mode: Int,
) : () -> Unit {
  /**
   * All three branches make the same draw call, so mode changes nothing here.
   */
  override fun invoke() {
    when (mode) {
      // Argument order must match draw's parameters. Several neighbours share a type (Boolean,
      // String and String? states), so a swap would still compile.
      0 -> draw(
        scope, firstFlag, firstText, secondText, app, items, context,
        secondFlag, firstMessage, secondMessage, progress, thirdFlag,
      )
      1 -> draw(
        scope, firstFlag, firstText, secondText, app, items, context,
        secondFlag, firstMessage, secondMessage, progress, thirdFlag,
      )
      else -> draw(
        scope, firstFlag, firstText, secondText, app, items, context,
        secondFlag, firstMessage, secondMessage, progress, thirdFlag,
      )
    }
  }
}
