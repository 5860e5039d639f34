/*
 * One callable that acts by kind. Kind 0 resizes the pal live to a size in dp, kind 1 stores that
 * size in the saved PalPrefs, and any other kind turns an EdgeType into a vibration. Both size
 * kinds also push back the menu's hide timer. The callable fits SeekListener's parameters and
 * BounceController's onBounce type.
 */
package app.overlay

import android.os.Build
import android.os.VibrationEffect
import app.pal.PalPrefs
import app.services.AppServices
import app.reminder.EdgeType
import app.util.ScreenPalsUtils
import com.teldalix.screenpals.overlay.OverlayService

class SliderBounceAction(val service: OverlayService, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sizeDp = value as Int
                service.resizePal(service.dpToPx(sizeDp))
                val handler = service.mainHandler
                val hideMenu = service.hideMenuRunnable
                // Removing before posting leaves a single pending hide, due 12 seconds after the
                // latest change.
                handler.removeCallbacks(hideMenu)
                handler.postDelayed(hideMenu, 12000L)
            }
            1 -> {
                val sizeDp = value as Int
                AppServices.from(service).appSettings.updateSettings { (it as PalPrefs).copy(sizeDp = sizeDp) }
                val handler = service.mainHandler
                val hideMenu = service.hideMenuRunnable
                handler.removeCallbacks(hideMenu)
                handler.postDelayed(hideMenu, 12000L)
            }
            else -> {
                val edge = value as EdgeType
                val level = ScreenPalsUtils.getVibrationLevel(service)
                // A level of 0 or below means no vibration.
                if (level > 0) {
                    val vibrator = ScreenPalsUtils.getVibrator(service)
                    if (vibrator != null) {
                        // From API 29 predefined effects are used: ordinal 0 always ticks, ordinal
                        // 1 clicks from level 2 up, and ordinal 2 clicks, or heavy-clicks from
                        // level 3.
                        val effect = if (Build.VERSION.SDK_INT >= 29) {
                            VibrationEffect.createPredefined(
                                when (edge.ordinal) {
                                    0 -> VibrationEffect.EFFECT_TICK
                                    1 -> if (level < 2) VibrationEffect.EFFECT_TICK else VibrationEffect.EFFECT_CLICK
                                    2 -> if (level >= 3) VibrationEffect.EFFECT_HEAVY_CLICK else VibrationEffect.EFFECT_CLICK
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            )
                        } else {
                            val baseMs = when (edge.ordinal) {
                                0 -> 8L
                                1 -> 14L
                                2 -> 22L
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // Older devices get a one-shot whose length grows with the level:
                            // level 2 with ordinal 2 lasts 2 × 4 + 22 = 30 ms.
                            VibrationEffect.createOneShot(level * 4L + baseMs, VibrationEffect.DEFAULT_AMPLITUDE)
                        }
                        ScreenPalsUtils.vibrateWithUsage(vibrator, effect, true)
                    }
                }
            }
        }
    }
}
