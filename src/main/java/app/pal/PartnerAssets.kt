package app.pal

/** A partner's asset manifest: names, version and its file map. */
data class PartnerAssets(
    val code: String,
    val title: String,
    val palName: String,
    val version: Int,
    val files: Map<String, String>,
)
