package app.pal

import android.content.Context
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
