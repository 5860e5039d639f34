package app.pal

import android.content.Context
import kotlinx.coroutines.runBlocking
import server.BackendServer

/**
 * Starts the stand-in server on a loopback port and points the app's backend setting at it, also
 * for a BackendClient that PalsApp has already made (it read the setting before it was written).
 */
internal fun startBackend(context: Context): BackendServer = BackendServer.start().also {
    context.getSharedPreferences("backend", Context.MODE_PRIVATE).edit()
        .putString(BackendAddress.KEY_BASE_URL, it.baseUrl()).commit()
    BackendAddress.baseUrl = it.baseUrl()
}

/** Test code alone: [client]'s device gets the plan [planId] through a gift code only this adds. */
internal fun BackendServer.giveForTests(client: BackendClient, planId: String): Redeemed = runBlocking {
    addGiftCode("TEST-$planId", planId)
    client.redeemCode("TEST-$planId").getOrThrow()
}
