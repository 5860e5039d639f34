package app.pal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ScriptSyncCoroutine(
    private val owner: PartnerSync,
    private val items: List<PalFileRecord>,
) {
    suspend fun run() {
        // The lock serializes syncs so two runs never race on the same downloads or v_ keys.
        owner.mutex.withLock {
            val needPrefetch = items
                .filter { it.version > 0 && it.images.isNotEmpty() }

            for (asset in needPrefetch) {
                val key = PartnerSync.partnerKey(asset.id)
                val sp = owner.prefs
                if (owner.app.store().prefs.getBoolean("gone_$key", false)) continue
                val cachedV = sp.getInt("v_$key", 0)
                if (cachedV >= asset.version) {
                    owner.app.store().save(key, asset.hash, asset.url)
                    continue
                }
                // If the download fails, v_ stays unchanged, so the next sync retries it.
                if (!owner.downloadImages(PalEntry(key, asset.hash, asset.url, false), asset)) continue
                owner.app.store().save(key, asset.hash, asset.url)
                sp.edit().putInt("v_$key", asset.version).apply()
                // Zero means a first install, so version updates don't fire the callback.
                if (cachedV == 0) {
                    withContext(Dispatchers.Main) { owner.onPalInstalled(asset, key) }
                }
            }

            // Partner pals that are stored locally but no longer listed
            val activeIds = items.map { PartnerSync.partnerKey(it.id) }.toSet()
            // Requiring a v_ key limits removal to pals this sync has recorded a version for.
            val gone = owner.app.store().pals()
                .filter { it.partner != null && it.id !in activeIds && owner.prefs.contains("v_" + it.id) }

            for (pal in gone) {
                owner.app.store().remove(pal.id)
                owner.prefs.edit().remove("v_" + pal.id).apply()
                if (owner.app.account().current().id == pal.id) {
                    withContext(Dispatchers.Main) { owner.app.clearAccount() }
                }
            }
        }
    }
}
