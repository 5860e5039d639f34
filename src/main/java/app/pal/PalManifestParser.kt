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

    /** A feature of the shop. A missing "key" throws, and a missing "premium" counts as premium. */
    fun parseFeature(item: JSONObject): Feature =
        Feature(item.getString("key"), item.optString("name"), item.optString("description"), item.optBoolean("premium", true))

    /** A plan; only "id" is required, and a missing, null or non-positive validity means no expiry. */
    fun parsePlan(item: JSONObject): ShopPlan = ShopPlan(
        item.getString("id"),
        item.optString("name"),
        item.optString("description"),
        item.optInt("price_paise"),
        ApiParsers.parseStringList(item.optJSONArray("features")),
        item.optInt("credits"),
        item.optString("kind", "pack"),
        item.optString("badge"),
        if (!item.isNull("valid_days")) item.optInt("valid_days").takeIf { it > 0 } else null,
        item.optInt("pal_slots"),
    )

    /** A script is kept as the JSON text the server sent. */
    fun parseScript(item: JSONObject): String = item.toString()

    /** A past order, dated when paid or else when made. */
    fun parseOrder(item: JSONObject): Purchase = Purchase(
        item.optString("plan_name"),
        item.optInt("amount_paise"),
        item.optString("status"),
        item.optString("paid_at").ifBlank { item.optString("created_at") },
    )

    fun parseCharacter(item: JSONObject): PalCharacter =
        PalCharacter(item.getString("id"), item.optString("kind"), item.optString("name"))
}
