package app.pal

import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Where the backend answers: the app's "base_url" setting in the "backend" preferences, loaded by
 * BackendClient. No address is built in; without the setting every request fails.
 */
object BackendAddress {
    const val KEY_BASE_URL = "base_url"

    @Volatile
    var baseUrl: String? = null
}

/**
 * POSTs this body as JSON to "<base URL>/<endpoint>" and returns the JSON answer. A status outside
 * 2xx becomes an ApiException carrying that status and the server's "error" text; [timeout] (ms)
 * bounds both connecting and reading.
 */
fun JSONObject.post(endpoint: String, timeout: Int): JSONObject = postJson("/$endpoint", this, timeout)

fun postJson(path: String, body: JSONObject, timeout: Int): JSONObject {
    val base = BackendAddress.baseUrl?.trimEnd('/') ?: throw IOException("No backend address is set")
    val conn = URL(base + path).openConnection() as HttpURLConnection
    try {
        conn.requestMethod = "POST"
        conn.connectTimeout = timeout
        conn.readTimeout = timeout
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        val status = conn.responseCode
        val text = (if (status in 200..299) conn.inputStream else conn.errorStream)
            ?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
        if (status !in 200..299) {
            val message = runCatching { JSONObject(text).optString("error") }.getOrNull()
            throw ApiException(message?.ifBlank { null } ?: "Server answered $status", status)
        }
        return if (text.isBlank()) JSONObject() else JSONObject(text)
    } finally {
        conn.disconnect()
    }
}
