package app.util

import android.content.Context
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.model.ActivityStatuses
import app.services.AppServices
import androidx.compose.ui.geometry.Rect
import colony.detect.Tempo
import kotlin.math.roundToInt

/** Vibration helpers that follow the vibration level of the settings (0 none, 1 light, 2 medium, 3 strong). */
object ScreenPalsUtils {

    @JvmStatic
    fun getVibrationLevel(context: Context): Int = AppServices.from(context).appSettings.settings.vibration

    @JvmStatic
    fun getVibrator(context: Context): Vibrator? {
        val vibrator = if (Build.VERSION.SDK_INT >= 31) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            context.getSystemService(Vibrator::class.java)
        }
        return vibrator?.takeIf { it.hasVibrator() }
    }

    /** One round of the pattern of the timer channel alarm_v<level> (PalsApp); nothing at level 0. */
    @JvmStatic
    fun vibratePattern(context: Context, level: Int) {
        val pattern = when {
            level <= 0 -> return
            level == 1 -> longArrayOf(0L, 150L, 850L)
            level == 2 -> longArrayOf(0L, 450L, 550L)
            else -> longArrayOf(0L, 900L, 250L)
        }
        getVibrator(context)?.vibrate(VibrationEffect.createWaveform(pattern, -1))
    }

    /** A price in paise as rupees: whole rupees alone, e.g. 9900 as "₹99", else with two decimals. */
    @JvmStatic
    fun formatRupees(paise: Int): String =
        if (paise % 100 == 0) "\u20b9${paise / 100}" else "\u20b9%d.%02d".format(paise / 100, paise % 100)

    /** A short tap at the level of the settings, e.g. when something is logged. */
    @JvmStatic
    fun vibrateForLevel(context: Context) {
        val level = getVibrationLevel(context)
        if (level <= 0) return
        val effect = if (Build.VERSION.SDK_INT >= 29) {
            VibrationEffect.createPredefined(
                when (level) {
                    1 -> VibrationEffect.EFFECT_TICK
                    2 -> VibrationEffect.EFFECT_CLICK
                    else -> VibrationEffect.EFFECT_HEAVY_CLICK
                }
            )
        } else {
            VibrationEffect.createOneShot(level * 15L, VibrationEffect.DEFAULT_AMPLITUDE)
        }
        getVibrator(context)?.vibrate(effect)
    }

    /** Milliseconds each frame of [act] shows: calm acts go slower, sports faster. */
    @JvmStatic
    fun frameMillis(act: String): Int = when (act) {
        "idle", "sit", "sleep", "rest", "tired", "sad" -> 160
        in ActivityStatuses.sportKeys, "walk", "dance", "workout", "bike" -> 90
        else -> 120
    }

    /** Calm acts play back and forth, so the loop has no jump; the others run forward and start over. */
    @JvmStatic
    fun cadence(act: String): Boolean = frameMillis(act) >= 160

    /**
     * The frames of a short animation of [count] frames as (frame index, ms) in play order: each frame
     * once at [frameMillis] times the tempo, the first held twice as long, and with [backAndForth] the
     * middle frames again on the way back (0 1 2 3 2 1).
     */
    @JvmStatic
    fun schedule(count: Int, act: String, tempo: Tempo, backAndForth: Boolean): Iterable<Pair<Int, Int>> {
        val millis = (frameMillis(act) * tempo.factor).roundToInt()
        val order = (0 until count) + if (backAndForth) (count - 2 downTo 1) else IntRange.EMPTY
        return order.map { it to if (it == 0) millis * 2 else millis }
    }

    /**
     * Plays [effect]; with [touch] it is marked as touch feedback (API 33 and later), so the
     * system's touch-vibration setting applies to it (the ball's bounces).
     */
    @JvmStatic
    fun vibrateWithUsage(vibrator: Vibrator, effect: VibrationEffect, touch: Boolean) {
        if (touch && Build.VERSION.SDK_INT >= 33) {
            vibrator.vibrate(effect, VibrationAttributes.createForUsage(VibrationAttributes.USAGE_TOUCH))
        } else {
            vibrator.vibrate(effect)
        }
    }

    /**
     * Compose's Rect(offset, size) on the packed values: x and width in the high half, y and
     * height in the low half (OverlayHelper's rectangle outline uses offset 0).
     */
    @JvmStatic
    fun rectOf(offset: Long, size: Long): Rect {
        val left = Float.fromBits((offset ushr 32).toInt())
        val top = Float.fromBits(offset.toInt())
        return Rect(left, top, left + Float.fromBits((size ushr 32).toInt()), top + Float.fromBits(size.toInt()))
    }
}
