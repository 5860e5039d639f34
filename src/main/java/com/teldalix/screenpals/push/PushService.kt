/*
 * Turns each incoming FCM message that carries a notification block into a notification on the
 * "news" channel, whose tap opens the route from the "route" data key or "home" when that key is
 * missing, and hands each refreshed token to a coroutine on the app-wide scope.
 */
package com.teldalix.screenpals.push

import androidx.core.app.NotificationCompat
import app.aijob.PalsSuspendLambda
import app.reminder.CareNotifications
import com.teldalix.screenpals.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.services.AppServices

/** Shows pushed notifications and hands refreshed FCM tokens to the app. */
class PushService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Only messages that carry a notification block are shown.
        val remote = message.notification ?: return
        val title = remote.title ?: ""
        val body = remote.body ?: ""
        val route = message.data["route"] ?: "home"

        val notification = NotificationCompat.Builder(this, "news")
            .setSmallIcon(R.drawable.ic_paw)
            .setColor(0xFF38A518.toInt())
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(CareNotifications.routePendingIntent(this, route))
            .setAutoCancel(true)
            .build()
        // The id is the low 12 bits of the title+body hash plus 5000, so it stays within
        // 5000..9095 even for a negative hash (hash -1 gives 4095 and id 9095); the same text
        // reuses the id and replaces the earlier notification.
        CareNotifications.postNotification(
            this,
            ((title + body).hashCode() and 0xFFF) + 5000,
            notification,
        )
    }

    /**
     * The token work is launched on appScope, so onNewToken returns without waiting for it.
     */
    override fun onNewToken(token: String) {
        val app = AppServices.from(this)
        @Suppress("UNCHECKED_CAST")
        app.appScope.launch(block = PalsSuspendLambda(19, app, token) as suspend CoroutineScope.() -> Unit)
    }
}
