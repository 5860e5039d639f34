/*
 * Holds a redemption result: plan name, features and credits added, credits, and optional partner
 * assets.
 */
package app.pal

data class Redeemed(
    val planName: String,
    val featuresAdded: List<String>,
    val creditsAdded: Int,
    val credits: Int,
    val partner: PartnerAssets? = null,
)
