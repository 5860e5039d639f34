package app.pal

/** One detail of a pal: what it is and its value. */
data class PalDetail(val label: String, val value: String)
