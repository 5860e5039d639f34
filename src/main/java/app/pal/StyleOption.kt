package app.pal

/** A drawing style offered for a pal; a locked one comes with Lifetime. */
data class StyleOption(val name: String, val unlocked: Boolean)
