/*
 * Bundles coin shops, loosely typed rules, an invite count and a device code into one value.
 */
package app.pal

data class CoinsState(
    val shops: List<CoinShop>,
    val rules: Map<String, Any?>,
    val invite: Int,
    val deviceCode: String
) {
    companion object
}
