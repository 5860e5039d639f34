package app.pal

/** A named city and its coordinates. */
data class City(val name: String, val lat: Double, val lon: Double)
