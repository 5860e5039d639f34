/*
 * Tests BackendClient against a local BackendServer. Before each test the server starts, its URL
 * is stored under the backend address key, and a new client is built. After each test the checkout
 * hook is cleared and the server stopped. The tests cover plans in the config, voucher quotes, and
 * server errors carried as ApiException status codes. They also cover paying, gift codes, credits
 * spent on unlocking acts, registering again with a server that lost the device, and a failed
 * sign-in.
 */
package app.pal

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import payment.ArrayBuilder
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendClientTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var client: BackendClient

    @Before fun startServer() {
        server = BackendServer.start()
        context.getSharedPreferences("backend", Context.MODE_PRIVATE).edit()
            .putString(BackendAddress.KEY_BASE_URL, server.baseUrl()).commit()
        client = BackendClient(context)
    }

    @After fun stopServer() {
        // payForTests is shared by every test, so it is cleared here even when a test fails, and
        // later tests start with purchases unpaid.
        ArrayBuilder.payForTests = null
        server.stop()
    }

    @Test fun configShowsThePlansOfTheServer() = runBlocking {
        val account = client.refreshConfig().getOrThrow()
        assertEquals(listOf("50 credits", "All moves", "Pal maker"), account.plans.map { it.name })
        assertEquals(6, account.deviceCode.length)
        // No act is allowed before anything is bought or unlocked.
        assertFalse(client.isActAllowed("wave"))
    }

    @Test fun aVoucherLowersTheQuoteAndAWrongOneGetsTheServersError() = runBlocking {
        val plain = client.fetchQuote("all_moves", null).getOrThrow()
        val off = client.fetchQuote("all_moves", "welcome20").getOrThrow()
        // The voucher takes a fifth off with integer division, so a list price of 10000 paise
        // becomes 8000; it is sent in lowercase and comes back in uppercase.
        assertEquals(plain.listPaise - plain.listPaise / 5, off.amountPaise)
        assertEquals("WELCOME20", off.code)
        val wrong = client.fetchQuote("all_moves", "NOPE").exceptionOrNull() as ApiException
        // A bad voucher comes back as a 400 whose message is the server's text.
        assertEquals(400, wrong.statusCode)
        assertEquals("That voucher isn't valid.", wrong.message)
    }

    @Test fun buyingEndsUnpaidUntilTheCheckoutPays() = runBlocking {
        // With no payment hook the checkout does not pay, so the purchase fails and nothing is
        // unlocked.
        assertTrue(client.purchase(context, "all_moves", null).isFailure)
        assertFalse(client.refreshConfig().getOrThrow().unlocked.contains("anim.all"))

        // The hook pays the order on the server and wraps the two values it returns in a
        // PaidPurchase.
        ArrayBuilder.payForTests = { order -> server.pay(order.orderRef).let { PaidPurchase(it[0], it[1]) } }
        client.purchase(context, "all_moves", "WELCOME20").getOrThrow()
        val account = client.accountFlow.value!!
        assertTrue(client.isActAllowed("wave"))
        // The unpaid order from the first attempt stays "created"; the second one is paid, at the
        // voucher price of 11920 paise.
        assertEquals(listOf("created", "paid"), account.orders.map { it.status })
        assertEquals(11920, account.orders.last().amountPaise)
    }

    @Test fun aGiftCodeIsRedeemedOnce() = runBlocking {
        // The code gives 404 before it exists, is redeemed once, and gives 409 on a second try.
        assertEquals(404, (client.redeemCode("GIFT-MOVES").exceptionOrNull() as ApiException).statusCode)
        server.addGiftCode("GIFT-MOVES", "all_moves")
        val redeemed = client.redeemCode("GIFT-MOVES").getOrThrow()
        assertEquals("All moves", redeemed.planName)
        assertTrue("anim.all" in client.accountFlow.value!!.unlocked)
        assertEquals(409, (client.redeemCode("GIFT-MOVES").exceptionOrNull() as ApiException).statusCode)
    }

    @Test fun aNewDeviceHasNoCreditsAndAnUnlockSpendsOne() = runBlocking {
        val account = client.refreshConfig().getOrThrow()
        assertEquals(listOf(0, 0), listOf(account.credits, account.slots))
        assertEquals(402, (client.unlockAct("wave").exceptionOrNull() as ApiException).statusCode)
        // credits_50 gives 50 credits, and one unlock spends one, leaving 49 and allowing only
        // that act.
        assertEquals(50, server.giveForTests(client, "credits_50").credits)
        assertEquals(49, client.unlockAct("wave").getOrThrow())
        assertTrue(client.isActAllowed("wave"))
        assertFalse(client.isActAllowed("dance"))
    }

    @Test fun aServerThatForgotTheDeviceRegistersItAgain() = runBlocking {
        server.giveForTests(client, "credits_50")
        client.unlockAct("wave").getOrThrow()
        server.stop()
        // startServer also replaces the client, built on the same context and preferences, and the
        // new server has no record of the device.
        startServer()
        // Config answers 401 for the unknown device; the client registers again and retries.
        val account = client.refreshConfig().getOrThrow()
        // The new registration starts from nothing: no credits, and the earlier unlock is gone.
        assertEquals(0, account.credits)
        assertFalse(client.isActAllowed("wave"))
    }

    @Test fun googleSignInFailsWithNoCredentialProvider() = runBlocking {
        // Robolectric's credential service never answers; a phone without one falls back to the
        // providers the app ships, and it ships none.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val error = client.signInWithGoogle(context).exceptionOrNull()
        assertTrue(error.toString(), error is ApiException && error.message!!.startsWith("Google sign-in didn't work"))
    }
}
