package app.pal

import android.content.Context
import app.model.ActivityStatuses
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Pal + file access. Built-in pals' GIFs live in assets/pals/<id>/ (activity names).
 * A card rename is stored in SharedPreferences keyed by pal id; an imported GIF is
 * saved to filesDir/pals/<pal>/<act>.gif, written to a temporary file and renamed.
 */
class PalRepository(internal val context: Context) {
    internal val palsDir = File(context.filesDir, "pals")
    internal val flags = context.getSharedPreferences("pal_flags", Context.MODE_PRIVATE)
    internal val characters = context.getSharedPreferences("pal_characters", Context.MODE_PRIVATE)
    private val customFile = File(palsDir, "custom.json")
    private val cache = HashMap<String, Set<String>>()
    private val _version = MutableStateFlow(0)
    val version: StateFlow<Int> = _version

    fun bumpVersion() { _version.value = _version.value + 1 }

    /** Built-in pals in display order, then the user's own cards. Names may be renamed. */
    val pals: List<Pal>
        get() = defaultPals.map { p ->
            flags.getString("name_${p.id}", null)?.let { p.copy(name = it) } ?: p
        } + loadCustomPals()

    fun find(id: String): Pal? = pals.firstOrNull { it.id == id }

    /** Which activities a pal has asset GIFs for. */
    internal fun listActs(palId: String): Set<String> = cache.getOrPut(palId) {
        // Cached per pal id and never cleared, since packaged assets cannot change while the app
        // runs.
        context.assets.list("pals/$palId")
            ?.filter { it.endsWith(".gif") }
            ?.map { it.removeSuffix(".gif") }
            ?.toSet() ?: emptySet()
    }

    /** The art source for an activity: an imported GIF or a built-in asset GIF. */
    internal fun findActSource(pal: Pal, act: String): Keyed? = findActFile(pal, act)?.let { Upload(it) }
        ?: if (pal.builtIn && !flags.getBoolean("only_${pal.id}", false) && listActs(pal.id).contains(act))
            /**
             * An imported file always wins over the asset. The only_<id> flag hides all built-in
             * assets for that pal.
             */
            AssetCacheKey("pals/${pal.id}/$act.gif")
        else null

    fun findActFile(pal: Pal, act: String): File? {
        val files = File(palsDir, pal.id).listFiles() ?: return null
        // listFiles is null when the pal has no import folder. With several matching extensions,
        // the first one listed wins.
        return files.firstOrNull { it.nameWithoutExtension == act && it.extension in imageExtensions }
    }

    /** True when the activity has its own imported GIF (not just a built-in). */
    fun hasAct(pal: Pal, act: String): Boolean = findActFile(pal, act) != null

    fun isBuiltInAct(pal: Pal, act: String): Boolean =
        pal.builtIn && listActs(pal.id).contains(act)

    /** Activities that have art (imported or built-in). */
    fun availableActs(pal: Pal): Set<String> =
        ActivityStatuses.statusKeys.filter { findActSource(pal, it) != null }.toSet()

    /** A pal's own keys: the activities it has its own imported art for. */
    fun keysOf(pal: Pal): Set<String> = availableActs(pal).filter { hasAct(pal, it) }.toSet()

    /** The keys a pal shows from the packaged built-in art, shared by every copy of the app. */
    fun sharedKeysOf(pal: Pal): Set<String> = availableActs(pal) - keysOf(pal)

    /** Activity keys the user turned off, plus "idle". */
    fun getDisabledActs(pal: Pal): Set<String> =
        (flags.getStringSet("off_${pal.id}", null)?.toSet() ?: emptySet()) + "idle"

    /** Adds a new blank user pal and persists the set. */
    fun addCustomPal(name: String): Pal {
        // The id comes from the creation time in milliseconds.
        val pal = Pal("custom_${System.currentTimeMillis()}", name.trim().ifBlank { "My pal" },
            partner = null, builtIn = false)
        saveCustomPals(loadCustomPals() + pal)
        return pal
    }

    fun removePal(id: String) {
        // This also deletes the pal's imported GIFs.
        File(palsDir, id).deleteRecursively()
        saveCustomPals(loadCustomPals().filter { it.id != id })
    }

    /** Creates or updates a partner pal (display name + partner code). */
    fun updateCustomPal(id: String, name: String, partner: String) {
        val pals = loadCustomPals()
        val existing = pals.firstOrNull { it.id == id }
        val updated = Pal(id, name.trim().ifBlank { partner }, partner = partner, builtIn = false)
        // Data class equality means an unchanged pal causes no write and no version bump.
        if (existing == updated) return
        saveCustomPals(
            if (existing == null) pals + updated
            else pals.map { if (it.id == id) updated else it }
        )
    }

    /** Renames any pal card (built-in or own). Blank reverts built-ins to default. */
    fun renamePal(id: String, name: String) {
        // For example, "  Sir Fluffington the Third  " is stored as "Sir Fluffington the Thi" (24
        // characters).
        val trimmed = name.trim().take(24)
        // Built-in names live in preferences. Own cards are rewritten in custom.json, where a
        // blank name keeps the old one.
        if (defaultPals.any { it.id == id }) {
            flags.edit().also { e ->
                if (trimmed.isBlank()) e.remove("name_$id") else e.putString("name_$id", trimmed)
            }.apply()
            bumpVersion()
        } else {
            val pals = loadCustomPals()
            saveCustomPals(pals.map {
                if (it.id == id) it.copy(name = trimmed.ifBlank { it.name }) else it
            })
            bumpVersion()
        }
    }

    /**
     * Any failure, including a missing custom.json, reads as no own pals. The next save then
     * writes just the list it was given.
     */
    private fun loadCustomPals(): List<Pal> = try {
        JSONArray(customFile.readText()).let { a ->
            List(a.length()) { i ->
                val o = a.getJSONObject(i)
                Pal(o.getString("id"), o.getString("name"),
                    partner = o.optString("partner").ifBlank { null }, builtIn = false)
            }
        }
    } catch (e: Throwable) {
        emptyList()
    }

    private fun saveCustomPals(pals: List<Pal>) {
        // custom.json sits inside palsDir, so the folder must exist before the write.
        palsDir.mkdirs()
        val a = JSONArray()
        pals.forEach {
            val o = JSONObject().put("id", it.id).put("name", it.name)
            it.partner?.let { p -> o.put("partner", p) }
            a.put(o)
        }
        customFile.writeText(a.toString())
        bumpVersion()
    }

    internal fun openStream(source: Keyed): InputStream = when (source) {
        is Upload -> FileInputStream(source.file)
        is AssetCacheKey -> context.assets.open(source.path)
        else -> error("unknown source $source")
    }

    fun saveGif(pal: Pal, act: String, data: ByteArray) {
        val dir = File(palsDir, pal.id).apply { mkdirs() }
        // The .making extension is not in imageExtensions, so findActFile ignores the partial file
        // while it is written.
        val tmp = File(dir, "$act.making")
        tmp.writeBytes(data)
        // Older files for this activity in any image extension are removed first; otherwise
        // findActFile could still return a stale png or webp.
        dir.listFiles()
            ?.filter { it.nameWithoutExtension == act && it.extension in imageExtensions }
            ?.forEach { it.delete() }
        tmp.renameTo(File(dir, "$act.gif"))
        bumpVersion()
    }

    /** Stores the character id selected for a pal. */
    fun setSelectedCharacter(palId: String, id: String) =
        characters.edit().putString(palId, id).apply()

    /** The character id stored for a pal, if any. */
    fun selectedCharacter(palId: String): String? = characters.getString(palId, null)

    companion object {
        /** The built-in pals in their fixed display order. */
        val defaultPals = listOf(
            Pal("puppy", "Buddy", partner = null, builtIn = true),
            Pal("kangaroo", "Joey", partner = null, builtIn = true),
            Pal("rabbit", "Clover", partner = null, builtIn = true),
            Pal("panda", "Pandu", partner = null, builtIn = true)
        )

        /** Display labels of the built-in pal kinds. */
        val kindNames = mapOf(
            "puppy" to "Puppy",
            "kangaroo" to "Kangaroo",
            "rabbit" to "Rabbit",
            "panda" to "Panda"
        )

        internal val imageExtensions = setOf("gif", "webp", "png", "jpg")

        fun buildFileName(pal: Pal, act: String, source: Keyed): String {
            // Uploads keep their own extension; assets are GIFs.
            val ext = when (source) {
                is Upload -> source.file.extension
                else -> "gif"
            }
            // For example, "Buddy" with the display name "Eating now" gives Buddy-Eating-now.gif.
            return "${pal.name}-${ActivityStatuses.getDisplayName(act)}.$ext".replace(
                Regex("[^A-Za-z0-9._-]+"),
                "-"
            )
        }

        // Asset sources and unknown extensions fall back to image/gif.
        fun mimeTypeOf(source: Keyed): String = when ((source as? Upload)?.file?.extension) {
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "png" -> "image/png"
            "jpg" -> "image/jpeg"
            else -> "image/gif"
        }
    }
}
