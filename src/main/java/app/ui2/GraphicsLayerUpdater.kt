/*
 * Reads progress.value as a Number on each call, so a non-Number value makes the cast throw, and
 * passes it or a value derived from it to methods of the k1.p0_2 scope chosen by kind; kind 5 and
 * any unlisted kind share the same body.
 */
package app.ui2

// graphicsLayer块，按kind选择如何使用progress的当前值
class GraphicsLayerUpdater(
    private val progress: androidx.compose.animation.core.Animatable<*, *>,
    private val kind: Int
) : Function1<androidx.compose.ui.graphics.GraphicsLayerScope, Unit> {

    override fun invoke(scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
        // The scope graphicsLayer passes is always the reusable one (k1.p0_2).
        val p1 = scope as k1.p0_2
        when (kind) {
            0 -> {
                // Maps progress 0..1 onto 0.6..1.0, e.g. 0.5 gives 0.5 * 0.4 + 0.6 = 0.8, and the
                // same value goes to both g and h.
                val s = (progress.value as Number).toFloat() * 0.4f + 0.6f
                p1.g(s)
                p1.h(s)
                p1.a(s7.b_2.u((progress.value as Number).toFloat(), 0f, 1f))
            }
            1 -> {
                p1.a((progress.value as Number).toFloat())
                // Inverts progress and scales it by 24, so 0 gives 24, 0.25 gives 18 and 1 gives
                // 0.
                p1.q((1f - (progress.value as Number).toFloat()) * 24f)
            }
            2 -> {
                p1.a((progress.value as Number).toFloat())
            }
            3 -> {
                // Bit 15 of the changed fields is set only when the strategy actually changes, so
                // repeated frames leave them alone.
                p1.compositingStrategy = androidx.compose.ui.graphics.CompositingStrategy.Offscreen
                p1.a((progress.value as Number).toFloat())
            }
            4 -> {
                p1.n((progress.value as Number).toFloat())
            }
            5 -> {
                p1.g((progress.value as Number).toFloat())
                p1.h((progress.value as Number).toFloat())
            }
            else -> {
                p1.g((progress.value as Number).toFloat())
                p1.h((progress.value as Number).toFloat())
            }
        }
    }
}
