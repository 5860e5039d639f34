package app.pal

import android.content.Context
import android.util.Log
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Partner support: joining a partner by code, relaying the inviter's token, and
 * downloading a partner's animation images into the local group store.
 */
class PartnerSync(private val app: PalsApp) {

    private val prefs = app.getSharedPreferences("partners", Context.MODE_PRIVATE)
    private val mutex = Mutex()

    private val _partners = MutableStateFlow<List<PartnerAssets>?>(null)
    val partners: StateFlow<List<PartnerAssets>?> = _partners

    /**
     * Join a partner by code. When an inviter token is given, relay it and
     * schedule a sync if it reports pending invitees.
     */
    suspend fun syncPartner(
        code: String,
        name: String,
        inviterToken: String?,
    ): Result<PartnerAssets> {
        val r = app.getPalPrefs().joinPartner(code, name)
        if (r.isFailure) return r
        if (inviterToken.isNullOrBlank()) return r
        // Relay the invite token; a positive count of pending invitees triggers a sync now.
        val relayResult = app.getPalPrefs().submitPartnerInvite(r.getOrThrow().name, inviterToken)
        // A successful relay with a null count is treated as zero, and a failed relay is ignored;
        // the join result is returned either way.
        if (relayResult.isSuccess && (relayResult.getOrNull() ?: 0) > 0) {
            app.getTimerRepository().scheduleSync()
        }
        return r
    }

    /**
     * Downloads each image of [assets] and stores it for [record]. Returns false
     * if any download fails; the temporary download folder is removed either way.
     */
    fun downloadImages(record: PalFileRecord, assets: PartnerAssets): Boolean {
        val images = assets.images
        // Clears leftovers from an earlier run for the same record id before downloading.
        val tmp = File(app.cacheDir, "partner_dl/${record.id}").apply { deleteRecursively(); mkdirs() }
        return try {
            // Every image is fetched before any is stored, so a failed download stores none of
            // them.
            for ((reactionId, url) in images) File(tmp, "$reactionId.gif").writeBytes(fetchBytes(url))
            for (reactionId in images.keys) {
                app.getPalGroups().putImage(record, reactionId, File(tmp, "$reactionId.gif").readBytes())
            }
            true
        } catch (e: Exception) {
            Log.w("Partners", "couldn't download ${assets.name}: ${e.message}")
            false
        } finally {
            tmp.deleteRecursively()
        }
    }

    private fun fetchBytes(url: String): ByteArray {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 15000
        conn.readTimeout = 60000
        try {
            // Any non-2xx status throws before the body is read.
            if (conn.responseCode !in 200..299) error("HTTP ${conn.responseCode}")
            val out = conn.inputStream.use { it.readBytes() }
            // Accepts 64 bytes up to 20 MiB (20,971,520 bytes); anything outside that range throws
            // and fails the whole download.
            if (out.size !in 64..(20 * 1024 * 1024)) error("bad size")
            return out
        } finally {
            conn.disconnect()
        }
    }

    /**
     * Local group name for a partner: `partner_` followed by the lowercased name,
     * with every character outside [a-z0-9] replaced by `_`.
     */
    fun partnerKey(name: String): String =
        "partner_" + name.lowercase(Locale.ROOT).replace("[^a-z0-9]".toRegex(), "_")
}
