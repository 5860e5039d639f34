/*
 * Holds one account's data as an immutable value, with two lookups that turn a feature's stored
 * time text into an Instant.
 */
package app.pal

import java.time.Instant

data class Account(
    val deviceCode: String,
    val credits: Int,
    val features: List<Feature>,
    val unlocked: Set<String>,
    val plans: List<ShopPlan>,
    val scripts: List<String>,
    val orders: List<Purchase>,
    val howToBuy: String,
    val until: Map<String, String>,
    val ended: Map<String, String>,
    val slots: Int,
    val characters: List<PalCharacter>,
    val support: String,
    val email: String,
    val googleClientId: String,
    val partners: List<PartnerAssets>?,
) {
    /**
     * Returns null both when the feature has no entry in ended and when Instant.parse rejects the
     * text, since any Throwable is caught.
     */
    fun parseEndedInstant(feature: String): Instant? {
        val raw = ended[feature] ?: return null
        return try {
            Instant.parse(raw)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Follows the same null rules as parseEndedInstant, but reads the until map.
     */
    fun parseUntilInstant(feature: String): Instant? {
        val raw = until[feature] ?: return null
        return try {
            Instant.parse(raw)
        } catch (_: Throwable) {
            null
        }
    }
}
