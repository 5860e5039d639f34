package app.aijob

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.pal.Account
import app.pals.wallpaper.PalWallpaperEngine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.R
import com.teldalix.screenpals.ai.MakingService
import kotlinx.coroutines.flow.FlowCollector

/**
 * [tag] picks the behaviour, and [target] must be the type that branch casts it to.
 */
class MakingJobActions(val tag: Int, val target: Any) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (tag) {
      0 -> { // Shows the job's progress, then how it went.
        val job = value as AiJob?
        val service = target as MakingService
        // While work is pending, each emission refreshes progress notification 4101.
        if (job != null && job.hasPending()) {
          val notification = service.progressNotification(job)
          runCatching {
            service.getSystemService(NotificationManager::class.java)?.notify(4101, notification)
          }
        } else if (!service.finished) {
          service.finished = true
          service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
          if (job != null) {
            val notification = finishedNote(service, job)
            runCatching {
              service.getSystemService(NotificationManager::class.java)?.notify(4102, notification)
            }
          }
          service.stopSelf()
        }
      }
      // Tags 1-3 and 5-7 were Compose, DataStore and coroutines internals that R8 folded into
      // this class; the real libraries run their own copies.
      4 -> {
        target as PalWallpaperEngine
        val visible = target.visible
        // Skips drawing while the wallpaper isn't visible.
        if (visible) target.drawFrame()
      }
      else -> {
        val account = value as Account?
        if (account != null) {
          val deviceCode = account.deviceCode
          // Crash reports carry the account's device code as their user id.
          (target as FirebaseCrashlytics).setUserId(deviceCode)
        }
      }
    }
  }
}

/** The done note of [job] (4102): how many were made, or how many failed; a tap opens the making screen. */
internal fun finishedNote(service: Context, job: AiJob): Notification {
  val items = job.items
  val name = job.palName
  // With any failure, the title shows "made of total", for example "Rex: 3 of 4 made".
  val failed = items.count { it.state == PartStatus.FAILED }
  return NotificationCompat.Builder(service, "making")
    .setSmallIcon(R.drawable.ic_paw)
    .setContentTitle(
      if (failed == 0) "$name is ready! \ud83c\udf89"
      else "$name: ${job.countDone()} of ${items.size} made"
    )
    .setContentText(
      if (failed == 0) "${job.countDone()} new animation" + (if (job.countDone() == 1) "" else "s") + ". Tap to see them."
      else "$failed didn't work. Tap to retry them."
    )
    .setAutoCancel(true)
    .setContentIntent(
      PendingIntent.getActivity(
        service, 7,
        Intent(service, MainActivity::class.java).putExtra("route", "ai")
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    )
    .build()
}
