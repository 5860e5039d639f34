package com.teldalix.screenpals.ai

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.aijob.AiJob
import app.aijob.MakingJobActions
import app.services.AppServices
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Keeps the process in the foreground while MakingJobs makes a job's animations. Progress is
 * notification 4101 on channel "making"; MakingJobActions (tag 0) updates it from the job state,
 * posts the done note 4102 and stops the service once nothing is pending.
 */
class MakingService : Service() {

  /** Set once the done note is posted, so it is posted once. */
  var finished = false

  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onCreate() {
    super.onCreate()
    // No other place makes this channel; creating an existing one again changes nothing.
    val channel = NotificationChannel("making", "Making animations", NotificationManager.IMPORTANCE_LOW)
    channel.description = "Progress while your pal's animations are made"
    getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    // A new start after stopSelf gets a new service, which follows the job from the start.
    scope.launch { AppServices.from(this@MakingService).makingJobs.jobState.collect(MakingJobActions(0, this@MakingService)) }
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val job = AppServices.from(this).makingJobs.jobState.value
    // startForegroundService needs startForeground soon, even when the job is already over.
    startForeground(4101, progressNotification(job), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    return START_NOT_STICKY
  }

  override fun onDestroy() {
    scope.cancel()
    super.onDestroy()
  }

  /** "Making Rex's animations", "2 of 5 made", with a bar; a tap opens the making screen. */
  fun progressNotification(job: AiJob?): Notification {
    val total = job?.items?.size ?: 0
    val done = job?.countDone() ?: 0
    return NotificationCompat.Builder(this, "making")
      .setSmallIcon(R.drawable.ic_paw)
      .setContentTitle("Making ${job?.palName ?: "your pal"}'s animations")
      .setContentText("$done of $total made")
      .setProgress(total, done, total == 0)
      .setOngoing(true)
      .setOnlyAlertOnce(true)
      .setContentIntent(
        PendingIntent.getActivity(
          this, 6,
          Intent(this, MainActivity::class.java).putExtra("route", "ai")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
      )
      .build()
  }
}
