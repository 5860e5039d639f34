package app.pal

/** A plan from the shop. [features] holds the plan's feature keys; the `anim.*`
 *  ones name the animations it unlocks. */
data class ShopPlan(
    val id: String, val name: String, val description: String, val pricePaise: Int,
    val features: List<String>, val credits: Int, val kind: String,
    val badge: String, val validDays: Int?, val palSlots: Int,
    /** The shop's order among singles; 0 when the shop gives none. */
    val position: Int = 0,
) {
    /** The `anim.*` feature keys minus the prefix. */
    val animNames: List<String> get() =
        features.filter { it.startsWith("anim.") }.map { it.removePrefix("anim.") }

    /** True when this plan has no validity period and grants `anim.all`. */
    val hasAllAnimsFeature: Boolean get() = validDays == null && "anim.all" in features

    /** The price as the store shows it, e.g. "₹99". */
    val priceEstimate: String get() = app.util.ScreenPalsUtils.formatRupees(pricePaise)
}
