package app.partner

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import app.model.StreakState
import app.pal.CoinReward
import app.pal.BackendAddress
import app.pal.redeemReward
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = PalsApp::class)
class PalCoinsTest {
    private val app: PalsApp = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before fun startServer() {
        server = BackendServer.start()
        app.getSharedPreferences("backend", Context.MODE_PRIVATE).edit()
            .putString(BackendAddress.KEY_BASE_URL, server.baseUrl()).commit()
        BackendAddress.baseUrl = server.baseUrl()
    }

    @After fun stopServer() = server.stop()

    /** Runs the main looper until [done] holds (the app's work is launched on its main scope). */
    private fun waitFor(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("timed out")
    }

    /** The partner's pal, installed from the partner's pictures. */
    private fun partnerPal() = app.palGroups.find("partner_chai01")

    /** Joins CHAI01 and earns coins for [days] kept days up to yesterday. */
    private fun earnForKeptDays(days: Int): Int {
        // Joined on the app's main scope: installing the pal switches to the main thread.
        app.appScope.launch { app.preferenceStore.syncPartner("CHAI01", "link", null) }
        waitFor { app.appSettings.settings.palId == "partner_chai01" }
        app.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED,
        )
        app.appSettings.updateSettings { (it as app.pal.PalPrefs).copy(goalOn = true) }
        app.soundPlayer.saveStreak(StreakState(lastDay = LocalDate.now().minusDays(days + 1L).toString()))
        return runBlocking { app.timerRepository.awardCoins() }
    }

    @Test fun keptDaysEarnCoinsAtThePartnerShopOfTheActivePal() {
        assertEquals(20, earnForKeptDays(2))
        assertEquals(20, app.timerRepository.coinsState.value!!.shops.single().balance)
        // The same days are not paid twice.
        assertEquals(0, runBlocking { app.timerRepository.awardCoins() })
    }

    @Test fun aRewardIsRedeemedWithTheStaffPinOnly() = runBlocking {
        assertEquals(50, earnForKeptDays(5))
        val chai = app.timerRepository.coinsState.value!!.shops.single().rewards.first() as CoinReward
        assertFalse(app.redeemReward(app, chai, "1234"))
        assertTrue(app.redeemReward(app, chai, "4321"))
        val shop = app.timerRepository.coinsState.value!!.shops.single()
        assertEquals(0, shop.balance)
        assertEquals("Free cutting chai", (shop.recent.single() as Pair<*, *>).first)
    }

    @Test fun aPartnerLinkJoinsThePartnerAndATooShortCodeIsIgnored() {
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("screenpals://partner/ab"))).create()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.palPrefs.accountFlow.value?.partners?.firstOrNull())

        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("screenpals://partner/chai01?r=FRIEND")),
        ).create().get()
        waitFor { activity.route.value == "rewards" }
        assertEquals("Chotu", partnerPal()!!.name)
        assertEquals(listOf("CHAI01"), app.palPrefs.accountFlow.value!!.partners!!.map { it.code })
    }

    @Test fun theInstallReferrerJoinsThePartnerItNames() {
        val client = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) = Unit
            override fun endConnection() = Unit
            override fun getInstallReferrer() =
                ReferrerDetails(Bundle().apply { putString("install_referrer", "utm_source=shop&partner=chai01") })
        }
        app.preferenceStore.processInstallReferrer(client)
        waitFor { partnerPal() != null }
        assertTrue(app.preferenceStore.prefs.getBoolean("referrer_checked", false))
    }
}
