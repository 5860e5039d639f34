package app.pal

import org.json.JSONObject

/** Parses a partner manifest JSON into [PartnerAssets]. */
object PalManifestParser {
    fun parse(obj: JSONObject): PartnerAssets {
        // Only code is required; getString throws when it is missing.
        val code = obj.getString("code")
        val title = obj.optString("name")
        // optString gives "" for a missing key, so a blank pal_name falls back to name.
        val palName = obj.optString("pal_name").ifBlank { obj.optString("name") }
        val version = obj.optInt("version")
        val filesObj = obj.optJSONObject("files")
        val map = filesObj?.let { f ->
            buildMap { for (k in f.keys()) put(k, f.optString(k)) }
        } ?: emptyMap()
        return PartnerAssets(code, title, palName, version, map)
    }
}
