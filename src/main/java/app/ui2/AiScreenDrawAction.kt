/*
 * Wraps a set of screen state holders as a no-argument callback that, when invoked, passes them to
 * PalsScreens.startDrawing through the private draw helper. draw casts each loosely typed holder
 * to the Compose state type startDrawing takes; the generic type arguments of those casts are not
 * checked at runtime. Constructor order maps onto draw's parameters one by one: firstFlag becomes
 * error, firstText step, secondText startedAt, items photos, and so on.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope

/** Runs AiScreen's draw with the captured state; every mode does the same. */
class AiScreenDrawAction(
  private val scope: oa.e_2,
  private val firstFlag: r0.s0_2,
  private val firstText: r0.s0_2,
  private val secondText: r0.s0_2,
  private val app: PalsApp,
  private val items: b1.v_2,
  private val context: Context,
  private val secondFlag: r0.s0_2,
  private val firstMessage: r0.s0_2,
  private val secondMessage: r0.s0_2,
  private val progress: r0.s0_2,
  private val thirdFlag: r0.s0_2,
  private val mode: Int,
) : () -> Unit {
  override fun invoke() {
    // All three branches pass identical arguments, so any value of mode, including negatives,
    // gives the same draw.
    when (mode) {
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

/** The editor's draw: PalsScreens.startDrawing, with the states in its order (error, step, start time, photos, then the four result states). */
@Suppress("UNCHECKED_CAST")
private fun draw(
  scope: oa.e_2, error: r0.s0_2, step: r0.s0_2, startedAt: r0.s0_2, app: PalsApp, photos: b1.v_2, context: Context,
  drawing: r0.s0_2, loading: r0.s0_2, gate: r0.s0_2, activeJobs: r0.s0_2, note: r0.s0_2,
) = PalsScreens.startDrawing(
  scope as CoroutineScope, error as MutableState<String?>, step as MutableState<CreateStep>, startedAt as MutableState<Long>,
  app, photos as SnapshotStateList<android.net.Uri>, context, drawing as MutableState<*>, loading as MutableState<*>,
  gate as MutableState<*>, activeJobs as MutableState<*>, note as MutableState<*>,
)

