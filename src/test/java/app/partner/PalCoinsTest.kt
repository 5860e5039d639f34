/*
 * Tests the partner flow against a local BackendServer. Joining partner CHAI01, whether by sync,
 * deep link or install referrer, installs its pal. Kept streak days then become coins at that
 * partner's shop, and the rewards screen spends them behind a staff PIN. Each test first starts
 * the server and points the app's backend setting at it. Because the app's work runs on its main
 * scope, waitFor pumps the main looper and settleUntil pumps the Compose clock until a condition
 * holds, failing after a fixed number of rounds.
 */
package app.partner

import app.pal.startBackend
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import app.model.StreakState
import app.pal.PalPrefs
import app.pal.PalRepository
import app.pal.BackendAddress
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import java.time.LocalDate

/**
 * PalsApp is the real application here, so appSettings, partnerSync, palCoinSync and the backend
 * come from it. The qualifier fixes a 320×891 dp screen for the compose tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PalsApp::class, qualifiers = "w320dp-h891dp")
class PalCoinsTest {
    /**
     * The empty rule opens no activity; the tests launch MainActivity themselves.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app: PalsApp = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before fun startServer() {
        server = startBackend(app)
    }

    @After fun stopServer() = server.stop()

    /** Runs the main looper until [done] holds (the app's work is launched on its main scope). */
    private fun waitFor(done: () -> Boolean) {
        // 400 rounds with a 25 ms sleep give about 10 seconds of real waiting before "timed out".
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("timed out")
    }

    /** The partner's pal, installed from the partner's pictures. */
    private fun partnerPal() = app.palGroups.find("partner_chai01")

    /** Joins CHAI01, whose pal becomes the active one, with [days] kept days up to yesterday not yet paid. */
    private fun joinWithKeptDays(days: Int) {
        // Joined on the app's main scope: installing the pal switches to the main thread.
        app.appScope.launch { app.partnerSync.syncPartner("CHAI01", "link", null) }
        // The switch of palId to the partner's pal is taken as the sign that joining and
        // installing have finished.
        waitFor { app.appSettings.settings.palId == "partner_chai01" }
        // Allows the usage-stats app op for this app, as a user would in the system settings.
        app.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED,
        )
        app.appSettings.updateSettings { (it as PalPrefs).copy(goalOn = true, onboarded = true) }
        // With days = 2, lastDay is today minus 3. That leaves today minus 2 and today minus 1 as
        // the two kept days not yet paid.
        app.streakTracker.saveStreak(StreakState(lastDay = LocalDate.now().minusDays(days + 1L).toString()))
    }

    @Test fun keptDaysEarnCoinsAtThePartnerShopOfTheActivePal() {
        joinWithKeptDays(2)
        // With another pal active nothing is paid, and the kept days wait for the shop's pal.
        app.appSettings.updateSettings { (it as PalPrefs).copy(palId = PalRepository.defaultPals.first().id) }
        // Coins go only to the shop of the active pal, so with a default pal nothing is paid and
        // the days are not used up.
        assertEquals(0, runBlocking { app.palCoinSync.awardCoins() })
        app.appSettings.updateSettings { (it as PalPrefs).copy(palId = "partner_chai01") }
        // Two kept days pay 20 coins, which is 10 a day; five days give the 50 the coins screen
        // expects.
        assertEquals(20, runBlocking { app.palCoinSync.awardCoins() })
        assertEquals(20, app.palCoinSync.coinsState.value!!.shops.single().balance)
        // The same days are not paid twice.
        assertEquals(0, runBlocking { app.palCoinSync.awardCoins() })
    }

    /** Runs the clock and the app's network answers until [text] shows. */
    private fun settleUntil(text: String) {
        // Each of the 200 rounds sends pending snapshot changes, advances the paused clock by 1 s
        // around idle waits, and looks for the text as a substring in the unmerged tree. That
        // allows about 200 s of Compose time and 5 s of real sleep.
        repeat(200) {
            Snapshot.sendApplyNotifications()
            compose.waitForIdle()
            compose.mainClock.advanceTimeBy(1000)
            compose.waitForIdle()
            if (compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(25)
        }
        error("\"$text\" never showed")
    }

    @Test fun theCoinsScreenPaysKeptDaysAndRedeemsAtTheCounterWithTheStaffPin() {
        joinWithKeptDays(5)
        // With autoAdvance off, the Compose clock moves only inside settleUntil, so animations and
        // delays wait for explicit steps.
        compose.mainClock.autoAdvance = false
        val intent = Intent(app, MainActivity::class.java).putExtra("route", "rewards")
        ActivityScenario.launch<MainActivity>(intent)
        // Opening Pal Coins claims the five kept days: 50 coins reach the first reward's scratch card.
        settleUntil("Scratch to reveal")
        // A zigzag scratch over the card. x sweeps from 160 dp left of centre to just under 160 dp
        // right every 30 moves, and y goes from 80 dp above centre to 80 dp below across all 301
        // moves. That gives about ten passes.
        compose.onAllNodesWithText("Scratch to reveal", substring = true).onLast().performTouchInput {
            down(center)
            for (i in 0..300) moveTo(Offset(centerX + 160.dp.toPx() * ((i % 30) / 15f - 1), centerY + 80.dp.toPx() * (i / 150f - 1)))
            up()
        }
        settleUntil("Tap to redeem at the counter")
        compose.onNodeWithText("Tap to redeem at the counter").performClick()
        settleUntil("Staff PIN")
        // The test expects "1234" to be refused and "4321" to be accepted as the shop's staff PIN.
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        compose.onNodeWithText("Redeem").performClick()
        settleUntil("Wrong staff PIN.")
        compose.onNode(hasSetTextAction()).performTextInput("4321")
        compose.onNodeWithText("Redeem").performClick()
        settleUntil("Redeemed!")
        compose.onNodeWithText("Done").performClick()
        settleUntil("Your rewards")
        // After the reward is redeemed, the test expects none of the 50 coins to be left.
        assertEquals(0, app.palCoinSync.coinsState.value!!.shops.single().balance)
        // The invite goes to WhatsApp with the shop's link and this device's code.
        compose.onNodeWithText("Invite on WhatsApp").performSemanticsAction(SemanticsActions.OnClick)
        val invite = shadowOf(app).nextStartedActivity
        assertEquals("com.whatsapp", invite.`package`)
        val code = app.palCoinSync.coinsState.value!!.deviceCode
        // The invite link must end with the shop's path and this device's own code as the r
        // parameter.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/p/CHAI01?r=$code"))
    }

    @Test fun aPartnerLinkJoinsThePartnerAndATooShortCodeIsIgnored() {
        // A partner code of "ab" is too short, so no partner must be joined.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("screenpals://partner/ab"))).create()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.backend.accountFlow.value?.partners?.firstOrNull())

        // The lowercase "chai01" must be joined as CHAI01. The test also expects the activity to
        // switch its route to "rewards".
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("screenpals://partner/chai01?r=FRIEND")),
        ).create().get()
        waitFor { activity.route.value == "rewards" }
        assertEquals("Chotu", partnerPal()!!.name)
        assertEquals(listOf("CHAI01"), app.backend.accountFlow.value!!.partners!!.map { it.code })
    }

    /** A connected referrer client that reads [referrer]. */
    private fun referrerClient(referrer: String) = object : InstallReferrerClient() {
        override fun isReady() = true
        override fun startConnection(listener: InstallReferrerStateListener) = Unit
        override fun endConnection() = Unit
        override fun getInstallReferrer() = ReferrerDetails(Bundle().apply { putString("install_referrer", referrer) })
    }

    @Test fun theInstallReferrerJoinsThePartnerItNames() {
        // The partner is picked out of a referrer that also carries other parameters.
        app.partnerSync.processInstallReferrer(referrerClient("utm_source=shop&partner=chai01"))
        waitFor { partnerPal() != null }
        // Besides joining, the sync records in its prefs that the referrer was checked.
        assertTrue(app.partnerSync.prefs.getBoolean("referrer_checked", false))
    }

    @Test fun aReferrerWithAnUndecodableInviterStillJoinsThePartner() {
        // "50%" is a broken percent escape that URL decoding cannot read. The partner must still
        // be joined despite it.
        app.partnerSync.processInstallReferrer(referrerClient("partner=chai01&r=50%"))
        waitFor { partnerPal() != null }
        assertEquals("Chotu", partnerPal()!!.name)
    }
}
