package app.ui2

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.pal.startBackend
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.PhoneAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import server.BackendServer

/** Job: Me's Google sign-in with the phone's account, then Export (the data to the share sheet, the account deleted once a place is picked) and Sign out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class AccountTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: PalsApp = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before fun phoneWithAnAccount() {
        server = startBackend(app)
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        PhoneAccount.install(app, "sam@example.com")
    }

    @After fun stop() = server.stop()

    @Test fun signInThenExportDeletesTheAccountAndSignOutAsksFirst() {
        compose.open(app, "me")
        tapAndWait("Sign in") { exists("Signed in with Google") }
        assertEquals(listOf("sam@example.com"), server.signedIn())

        tapAndWait("Export") { exists("Export your data?") }
        tapAndWait("Export") { shadowOf(app).peekNextStartedActivity() != null }
        val sheet = shadowOf(app).nextStartedActivity
        val sent = sheet.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("sam@example.com"))
        // Until a place is picked in the share sheet (backing out picks none), the account stays.
        assertEquals(listOf("sam@example.com"), server.signedIn())
        val pick = sheet.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!
        waitUntil({ pick.sendIntent(app, 0, null, null, null) }) { exists("Sign in") }
        assertEquals(emptyList<String>(), server.signedIn())

        tapAndWait("Sign in") { exists("Signed in with Google") }
        tapAndWait("Sign out") { exists("Sign out?") }
        assertEquals(listOf("sam@example.com"), server.signedIn())
        tapAndWait("Sign out") { exists("Sign in") }
        assertEquals(emptyList<String>(), server.signedIn())
    }

    private fun exists(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Taps the last button reading [text] through its click action (the card may sit below the
     * fold while the screen still loads), then lets the server answer until [done].
     */
    private fun tapAndWait(text: String, done: () -> Boolean) =
        waitUntil({ compose.onAllNodesWithText(text).onLast().performSemanticsAction(SemanticsActions.OnClick) }, done)

    private fun waitUntil(act: () -> Unit, done: () -> Boolean) {
        act()
        compose.settle()
        // A slow machine may take a while, so wait up to 30 s.
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            compose.settle()
        }
    }
}
