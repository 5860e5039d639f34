package app.pal

import android.app.AppOpsManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Process
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.aijob.AppOpsHelper
import colony.detect.PixelImage
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/** Goals met on today and the three days before, as (date, goal) pairs. Reels only
 * count for days that are over, and only when usage access has been granted. */
internal fun WinsModel.recentWinsTask(): suspend CoroutineScope.() -> List<Pair<String, String>> = {
    val settings = app.appSettings.settings
    val today = LocalDate.now()
    val stepsOn = app.stepCounter.hasSensor() && app.stepCounter.hasPermission()
    val reelsOn = if (settings.goalOn) {
        // getSystemService can return null. In that case reels count as untracked rather than
        // failing.
        val appOps = app.getSystemService(AppOpsManager::class.java)
        appOps != null && (
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsHelper.unsafeCheckOp(appOps, Process.myUid(), app.packageName)
            } else {
                // Below API 29, checkOpNoThrow returns a mode instead of throwing on a bad op or
                // uid.
                appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName)
            }
        ) == AppOpsManager.MODE_ALLOWED
    } else {
        false
    }
    (0..3).map { today.minusDays(it.toLong()) }.flatMap { day ->
        buildList {
            // The water win needs at least eight glasses, a fixed count that no setting changes.
            if (app.careLog.dayLog(day).water.size >= 8) {
                add(day.toString() to "water")
            }
            // stepsOn is checked first, so step counts are never read without availability and
            // permission.
            if (stepsOn && app.stepCounter.stepsOn(day) >= settings.stepGoal) {
                add(day.toString() to "steps")
            }
            // Today is skipped because its reel minutes can still grow until the day ends.
            if (reelsOn && day.isBefore(today)) {
                val minutes = app.streakTracker.minutesOn(day)
                // Null minutes, meaning no data, never count as a win. Being exactly at the goal
                // does count.
                if (minutes != null && minutes <= settings.reelGoal) {
                    add(day.toString() to "reels")
                }
            }
        }
    }
}

internal fun SettingsModel.markIntroSeenTask(): suspend CoroutineScope.() -> Unit = {
    app.appSettings.updateSettings { (it as PalPrefs).copy(onboarded = true) }
}

/** Turns rows of raw ARGB pixel frames into images; no frames gives an empty list. */
internal fun framesToImagesTask(frames: List<List<PixelImage>>?): suspend CoroutineScope.() -> List<List<ImageBitmap>> = {
    frames?.map { row ->
        row.map { p ->
            Bitmap.createBitmap(p.pixels, p.width, p.height, Bitmap.Config.ARGB_8888).asImageBitmap()
        }
    } ?: emptyList()
}

/**
 * block runs directly on the calling coroutine, not moved to another dispatcher.
 */
internal fun runTask(block: () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}

/** Records today's date in the settings once the day has changed. */
internal fun PalsApp.newDayTask(): suspend CoroutineScope.() -> Unit = {
    val today = LocalDate.now().toString()
    if (appSettings.settings.weekSeenOn != today) {
        // Writing only on change avoids a store update on every call. The date comes from the
        // default time zone.
        appSettings.updateSettings { (it as PalPrefs).copy(weekSeenOn = today) }
    }
}
