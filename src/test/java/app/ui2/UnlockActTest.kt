/*
 * Before each test a backend server is started and given credits, and it is stopped after. The
 * test stores a custom pal with a dance GIF that is not yet one of its keys and opens that pal's
 * page on a paused clock. It then taps the locked row, confirms, and polls until the server's
 * answer lowers the credits. Finally it checks the account, the pal's keys and the screen.
 */
package app.ui2

import app.pal.giveForTests
import app.pal.startBackend
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.pal.BackendAddress
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import server.BackendServer

/** Job: on an own pal's page, a locked animation is unlocked with credits and then shown. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class UnlockActTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: PalsApp = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before fun startServer() {
        server = startBackend(app)
        // The assertions below count this grant as 50 credits on the account that app.backend
        // reads.
        server.giveForTests(app.backend, "credits_50")
    }

    @After fun stopServer() = server.stop()

    @Test fun anOwnPalsLockedAnimationIsUnlockedWithCredits() {
        app.appSettings.updateSettings { (it as app.pal.PalPrefs).copy(onboarded = true) }
        val pal = app.palGroups.addCustomPal("Rex")
        app.palGroups.saveGif(pal, "dance", app.assets.open("pals/puppy/dance.gif").readBytes())
        // Saving the GIF does not add "dance" to the pal's keys; the unlock must.
        assertFalse("dance" in app.palKeys(pal))
        val intent = Intent(Intent.ACTION_MAIN).setComponent(ComponentName(app, MainActivity::class.java))
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch<MainActivity>(intent.putExtra("route", "pal:${pal.id}"))
        settle()
        compose.onNodeWithText("🔒 Dancing", useUnmergedTree = true).also {
            // The scroll settles only while the clock runs on its own.
            compose.mainClock.autoAdvance = true
            // finally turns the clock back off even if the scroll fails, so settle() stays the
            // only thing moving time.
            try { it.performScrollTo() } finally { compose.mainClock.autoAdvance = false }
        }.performClick()
        settle()
        compose.onNodeWithText("Unlock dancing?", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Unlock", useUnmergedTree = true).performClick()
        // The server answers on its own thread; its answer resumes the unlock on the main looper.
        repeat(100) {
            // At most 100 polls, 100 ms apart (about 10 s). Once the credits read 49, the
            // remaining rounds skip the sleep and the idling.
            if (app.backend.accountFlow.value?.credits != 49) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        settle()
        // The 50 credits less the unlock's one ("Use 1 credit to unlock it"); the act is now the pal's to show.
        assertEquals(49, app.backend.accountFlow.value!!.credits)
        assertTrue("dance" in app.palKeys(pal))
        compose.onNodeWithText("Unlocked! 49 credits left", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("🔒 Dancing", useUnmergedTree = true).assertDoesNotExist()
    }

    /**
     * Sends pending snapshot changes before waiting, so state set outside composition is seen,
     * then advances the paused clock by 500 ms.
     */
    private fun settle() {
        Snapshot.sendApplyNotifications()
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(500)
        compose.waitForIdle()
    }
}
