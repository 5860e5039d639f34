/*
 * Downloads a JSON release description from the backend host and turns it into a LatestVersion.
 * Any network, HTTP or parse failure gives null, and so does a version code of 70 or below. The
 * remaining methods are small standalone helpers with no shared state: an error logger and two
 * predicates on coroutine and Compose states.
 */
package app.pal

import android.util.Log
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.SharingCommand
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class SessionConfigFetcher {
    // Returns the published release only if its version code is above 70. The release file lives on
    // the backend's host (the "base_url" setting).
    fun fetchLatestVersion(): LatestVersion? =
        try {
            val conn = (URL(BackendAddress.baseUrl?.trimEnd('/') + "/download/latest.json")
                .openConnection() as HttpURLConnection).apply {
                    connectTimeout = 8_000
                    readTimeout    = 8_000
                    useCaches      = false
                }

            // An HTTP error status makes inputStream throw, and the catch below turns that into
            // null.
            val raw = conn.inputStream.bufferedReader().use { it.readText() }
            JSONObject(raw).let { j ->
                val notesArray = j.optJSONArray("notes")
                LatestVersion(
                    j.getInt("versionCode"),
                    j.getString("versionName"),
                    ArrayList((0 until (notesArray?.length() ?: 0))
                        .map { notesArray!!.getString(it) })
                )
            }
        } catch (ignored: Throwable) {
            // Catching Throwable also covers a missing "versionCode" or "versionName" key.
            null
        }?.takeIf {it.versionCode > 70}

   fun logFetchError(errorMessage: String) {
        Log.e(
            "SessionConfigFetcher",
            "Error failing to fetch the remote configs: $errorMessage"
        )
    }

    /**
     * True for both stop commands and false only for START.
     */
    fun isNotStart(it: SharingCommand): Boolean = it != SharingCommand.START

    fun isShutDown(it: Recomposer.State): Boolean = it == Recomposer.State.ShutDown
}
