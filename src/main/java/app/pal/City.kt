package app.pal

/** A named city and its coordinates. */
data class City(@JvmField val name: String, @JvmField val lat: Double, @JvmField val lon: Double)
