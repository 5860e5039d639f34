/*
 * Tests of the push service. Messages with and without notification fields are handed to
 * onMessageReceived(), and the test checks which notifications are posted and where their taps
 * lead. A second test hands over a new token and checks that it reaches a local backend server.
 * Both tests call one service instance created once per test.
 */
package com.teldalix.screenpals.push

import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pal.BackendAddress
import com.google.firebase.messaging.RemoteMessage
import com.teldalix.screenpals.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val service = Robolectric.buildService(PushService::class.java).create().get()

    /**
     * Builds the bundle a push message arrives as. The "gcm.n." keys carry a notification part,
     * but only when a title is given; route is a plain data field.
     */
    private fun message(title: String?, route: String?) = RemoteMessage(Bundle().apply {
        if (title != null) { putString("gcm.n.e", "1"); putString("gcm.n.title", title); putString("gcm.n.body", "A new pal is here") }
        route?.let { putString("route", it) }
    })

    @Test fun pushPostsOnNewsAndItsTapOpensTheRoute() {
        service.onMessageReceived(message("Hello", "store"))
        service.onMessageReceived(message(null, "store")) // data only: nothing is shown
        service.onMessageReceived(message("Hi", null))
        val notes = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .associateBy { it.extras.getString("android.title") }
        // Only the two messages with a title post a notification; the data-only one shows nothing.
        assertEquals(setOf("Hello", "Hi"), notes.keys)
        assertEquals("news", notes["Hello"]!!.channelId)

        notes["Hello"]!!.contentIntent.send()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("store", opened.getStringExtra("route"))
        // A message without a route opens the app with route "home".
        assertEquals("home", shadowOf(notes["Hi"]!!.contentIntent).savedIntent.getStringExtra("route"))
    }

    @Test fun newTokenReachesTheServer() {
        val server = BackendServer.start()
        // Points the app's backend calls at the local test server. The finally block stops the
        // server and clears the address again.
        BackendAddress.baseUrl = server.baseUrl()
        try {
            service.onNewToken("tok-1")
            // The token upload runs off the main thread, so the test polls up to 50 times with a
            // 100 ms sleep, running the looper each round, until the server has a token.
            repeat(50) { if (server.pushToken() == null) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
            assertEquals("tok-1", server.pushToken())
        } finally {
            server.stop()
            BackendAddress.baseUrl = null
        }
    }
}
