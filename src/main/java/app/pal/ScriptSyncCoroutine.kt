/*
 * Brings installed partner pals in line with a list of partner assets while holding the owner's
 * mutex. Listed assets with a positive version and files are downloaded when newer than the
 * version stored under v_<key>, then registered and recorded. Pals that have a partner and a
 * stored version but are no longer listed are removed, and if one was selected, the selection
 * moves to the first default pal.
 */
package app.pal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ScriptSyncCoroutine(
    private val owner: PartnerSync,
    private val items: List<PartnerAssets>,
) {
    suspend fun run() {
        owner.mutex.withLock {
            val needPrefetch = items
                .filter { it.version > 0 && it.files.isNotEmpty() }

            for (asset in needPrefetch) {
                val key = owner.partnerKey(asset.code)
                val sp = owner.prefs
                if (owner.app.palGroups.flags.getBoolean("gone_$key", false)) continue
                val cachedV = sp.getInt("v_$key", 0)
                if (cachedV >= asset.version) {
                    owner.app.palGroups.updateCustomPal(key, asset.palName, asset.code)
                    continue
                }
                // A failed download leaves the stored version unchanged, so the asset is tried
                // again on the next run.
                if (!owner.downloadImages(Pal(key, asset.palName, builtIn = false, partner = asset.code), asset)) continue
                owner.app.palGroups.updateCustomPal(key, asset.palName, asset.code)
                sp.edit().putInt("v_$key", asset.version).apply()
                // Zero means no version was stored, so only a first install notifies, not an
                // update from 2 to 3.
                if (cachedV == 0) {
                    withContext(Dispatchers.Main) { owner.onPalInstalled(asset, key) }
                }
            }

            // Partner pals that are stored locally but no longer listed
            val activeIds = items.map { owner.partnerKey(it.code) }.toSet()
            val gone = owner.app.palGroups.pals
                .filter { it.partner != null && it.id !in activeIds && owner.prefs.contains("v_" + it.id) }

            for (pal in gone) {
                owner.app.palGroups.removePal(pal.id)
                owner.prefs.edit().remove("v_" + pal.id).apply()
                if (owner.app.appSettings.settings.palId == pal.id) {
                    withContext(Dispatchers.Main) {
                        owner.app.appSettings.updateSettings { (it as PalPrefs).copy(palId = PalRepository.defaultPals.first().id) }
                    }
                }
            }
        }
    }
}
