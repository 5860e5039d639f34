package app.pal

/** A shop feature; [premium] marks it as a premium one. */
data class Feature(val key: String, val name: String, val description: String, val premium: Boolean)
