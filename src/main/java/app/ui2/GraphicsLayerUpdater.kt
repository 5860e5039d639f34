package app.ui2

// graphicsLayer块，按kind选择如何使用progress的当前值
class GraphicsLayerUpdater(
    private val progress: r.c_2,
    private val kind: Int
) : Function1<k1.p0_2, Unit> {

    override fun invoke(p1: k1.p0_2) {
        when (kind) {
            0 -> {
                // Maps progress 0..1 to 0.6..1.0, e.g. 0.5 gives 0.8, and applies the same value
                // to both g and h.
                val s = (progress.d() as Number).toFloat() * 0.4f + 0.6f
                p1.g(s)
                p1.h(s)
                p1.a(s7.b_2.u((progress.d() as Number).toFloat(), 0f, 1f))
            }
            1 -> {
                p1.a((progress.d() as Number).toFloat())
                // The value passed is 24 at progress 0 and falls to 0 at progress 1.
                p1.q((1f - (progress.d() as Number).toFloat()) * 24f)
            }
            2 -> {
                p1.a((progress.d() as Number).toFloat())
            }
            3 -> {
                // Bit 15 of the changed fields is set only when the strategy actually changes, so
                // repeated frames leave them alone.
                p1.compositingStrategy = androidx.compose.ui.graphics.CompositingStrategy.Offscreen
                p1.a((progress.d() as Number).toFloat())
            }
            4 -> {
                p1.n((progress.d() as Number).toFloat())
            }
            5 -> {
                p1.g((progress.d() as Number).toFloat())
                p1.h((progress.d() as Number).toFloat())
            }
            else -> {
                p1.g((progress.d() as Number).toFloat())
                p1.h((progress.d() as Number).toFloat())
            }
        }
    }
}
