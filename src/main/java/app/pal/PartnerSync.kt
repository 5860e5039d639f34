package app.pal

import android.content.Context
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.Locale

/**
 * Partner support: joining a partner by code, relaying the inviter's token, and
 * downloading a partner's animation images into the local group store.
 */
class PartnerSync(val app: PalsApp) {

    val prefs = app.getSharedPreferences("partners", Context.MODE_PRIVATE)
    val mutex = Mutex()

    private val _partners = MutableStateFlow<List<PartnerAssets>?>(null)
    val partners: StateFlow<List<PartnerAssets>?> = _partners

    /** A partner action waiting for the app's screen; AppActionHandler 11 drops it (null). */
    @JvmField
    val pendingAction = MutableStateFlow<Any?>(null)

    /**
     * Join a partner by code. When an inviter token is given, relay it and
     * schedule a sync if it reports pending invitees.
     */
    suspend fun syncPartner(
        code: String,
        name: String,
        inviterToken: String?,
    ): Result<PartnerAssets> {
        val r = app.backend.joinPartner(code, name)
        if (r.isFailure) return r
        // The join refreshed the account, whose partner list now names this partner's pal. The
        // pictures are downloaded off the main thread; the sync returns to it for the callbacks.
        val partners = app.backend.accountFlow.value?.partners.orEmpty()
        withContext(Dispatchers.IO) { ScriptSyncCoroutine(this@PartnerSync, partners).run() }
        if (inviterToken.isNullOrBlank()) return r
        // Relay the invite token; a positive count of pending invitees triggers a sync now.
        val relayResult = app.backend.submitInvite(r.getOrThrow().code, inviterToken)
        // A successful relay with a null count is treated as zero, and a failed relay is ignored;
        // the join result is returned either way.
        if (relayResult.isSuccess && (relayResult.getOrNull() ?: 0) > 0) {
            app.palCoinSync.refreshPalState()
        }
        return r
    }

    /**
     * Downloads each image of [assets] and stores it for [record]. Returns false
     * if any download fails; the temporary download folder is removed either way.
     */
    fun downloadImages(record: Pal, assets: PartnerAssets): Boolean {
        val images = assets.files
        // Clears leftovers from an earlier run for the same record id before downloading.
        val tmp = File(app.cacheDir, "partner_dl/${record.id}").apply { deleteRecursively(); mkdirs() }
        return try {
            // Every image is fetched before any is stored, so a failed download stores none of
            // them.
            for ((reactionId, url) in images) File(tmp, "$reactionId.gif").writeBytes(fetchBytes(url))
            for (reactionId in images.keys) {
                app.palGroups.saveGif(record, reactionId, File(tmp, "$reactionId.gif").readBytes())
            }
            true
        } catch (e: Exception) {
            Log.w("Partners", "couldn't download ${assets.title}: ${e.message}")
            false
        } finally {
            tmp.deleteRecursively()
        }
    }

    /**
     * Reads the Play install referrer once its connection is set up and marks it checked. The first
     * "key=value" pair keyed "", "partner" or "shop" names a partner code (URL-decoded, trimmed,
     * upper-cased, 4 to 24 characters), which is then joined with the "r" value as inviter token.
     */
    fun processInstallReferrer(client: InstallReferrerClient) {
        val referrer = runCatching { client.installReferrer.installReferrer }.getOrNull()
        prefs.edit().putBoolean("referrer_checked", true).apply()
        val pairs = referrer?.split("&")?.map { it.split("=", limit = 2) } ?: return
        val value = pairs.firstOrNull { it.size == 2 && it[0] in setOf("", "partner", "shop") }?.get(1) ?: return
        val code = URLDecoder.decode(value, "UTF-8").trim().uppercase(Locale.ROOT)
            .takeIf { it.length in 4..24 } ?: return
        val inviter = pairs.firstOrNull { it.size == 2 && it[0] == "r" }
            ?.let { runCatching { URLDecoder.decode(it[1], "UTF-8") }.getOrNull() }
        app.appScope.launch { syncPartner(code, "referrer", inviter) }
    }

    /** A partner's pal installed for the first time becomes the active pal. */
    fun onPalInstalled(asset: PartnerAssets, key: String) {
        Log.i("Partners", "installed ${asset.palName} from ${asset.title}")
        app.appSettings.updateSettings { (it as PalPrefs).copy(palId = key) }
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
