/*
 * Pairs a route string with an integer depth; equality compares both fields.
 */
package app.tabs

data class Spot(
    val route: String,
    val depth: Int
)
