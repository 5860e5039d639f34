package app.pal

import android.content.Context
import app.aijob.RemoteTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The admin's signed-in session: email and tokens, kept in the "admin" preferences.
 */
class AuthSession(context: Context) {

    private val prefs = context.getSharedPreferences("admin", Context.MODE_PRIVATE)

    /**
     * Kept only in memory, so the first call after process start always refreshes.
     */
    private var accessToken: String? = null
    private var expiresAt: Long = 0L

    /** The signed-in account's email, or null once signed out. Drives the screen. */
    val sessionState = MutableStateFlow(
        // An account counts as signed in only while a refresh token is stored.
        prefs.getString("email", null)
            ?.takeIf { prefs.contains("refresh") },
    )

    suspend fun requestToken(grantType: String, body: JSONObject): JSONObject =
        withContext(Dispatchers.IO) { RemoteTask("/auth/v1/token?grant_type=$grantType", body) } as JSONObject

    /**
     * The user's current Bearer. Exchanges the stored refresh token for a fresh
     * access token when the cached one is missing or stale.
     *
     * Only a refresh rejected with a 4xx signs the user out; other failures
     * leave the session as it is.
     */
    suspend fun ensureAccessToken(): String {
        accessToken?.let {
            if (System.currentTimeMillis() < expiresAt) return it
        }
        // With no refresh token stored there is nothing to exchange; this reports 401, but the
        // stored email is left as is.
        val refresh = prefs.getString("refresh", null) ?: throw ApiException("Sign in again.", 401)
        val response = try {
            requestToken("refresh_token", JSONObject().put("refresh_token", refresh))
        } catch (e: ApiException) {
            // A 4xx means the refresh token itself was rejected: sign out.
            if (e.statusCode in 400..499) {
                accessToken = null
                expiresAt = 0L
                prefs.edit().remove("refresh").remove("email").apply()
                sessionState.value = null
            }
            throw e
        }
        accessToken = response.getString("access_token")
        // Expires 60 s early to leave a margin. Example: expires_in 3600, or absent, gives a token
        // treated as fresh for 3540 s.
        expiresAt = System.currentTimeMillis() + (response.optLong("expires_in", 3600) - 60) * 1000
        // Stores the refresh token returned by the exchange, which replaces the one just used.
        prefs.edit().putString("refresh", response.getString("refresh_token")).apply()
        return accessToken!!
    }
}
