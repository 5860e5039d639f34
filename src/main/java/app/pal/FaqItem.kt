package app.pal

/** A help article of the backend's list: its key, title, whether it is premium and whether it starts open. */
data class FaqItem(@JvmField val id: String, val title: String, val premium: Boolean, val open: Boolean)
