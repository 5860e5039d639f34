/*
 * Holds one reading: sky, temperature, timestamp, symbol and humidity.
 */
package app.model

data class Weather(
    val sky: SkyType,
    val tempC: Int,
    val at: Long,
    val symbol: String,
    val humidity: Int
)
