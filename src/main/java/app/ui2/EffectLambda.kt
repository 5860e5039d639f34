/*
 * Applies one progress-driven layer or drawing effect to the value it is invoked with, with the
 * effect picked by the kind fixed at construction. Every branch reads progress.value as a Number,
 * so the State must hold a numeric value. Each branch also casts the incoming value to its own
 * type, so a mismatch throws ClassCastException.
 */
package app.ui2

class EffectLambda(val progress: androidx.compose.runtime.State<*>, val kind: Int) : z9.c_2 {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> (value as k1.p0_2).a((progress.value as Number).toFloat())

            1, 2 -> {
                val layer = value as k1.p0_2
                layer.g((progress.value as Number).toFloat())
                layer.h((progress.value as Number).toFloat())
            }

            3 -> (value as k1.p0_2).a((progress.value as Number).toFloat())

            4 -> {
                // radial glow whose alpha follows the progress value
                val scope = value as m1.d_2
                val base = k1.n0_2.d(4294957480L)
                // The first argument rises linearly with progress, from 0.25 at progress 0 to 0.6
                // at progress 1.
                val glow = k1.w_2.b((progress.value as Number).toFloat() * 0.35f + 0.25f, base)
                val colors = u1.c_2.G(arrayOf(k1.w_2(glow), k1.w_2(k1.w_2.f)))
                val center = a.a_2.c(j1.f_2.d(scope.e()) / 2, j1.f_2.b(scope.e()) * 0.62f)
                val radius = j1.f_2.c(scope.e()) * 0.5f
                m1.d_2.K(scope, k1.m0(colors, center, radius), 0.0f, 0L, 126)
            }

            else -> {
                // draws the content, then a highlight band positioned by the progress value
                val scope = value as c2.g0_2
                scope.a()
                val drawScope = scope.e
                val contentWidth = j1.f_2.d(drawScope.e())
                val clear = k1.w_2.f
                val colors = u1.c_2.G(arrayOf(k1.w_2(clear), k1.w_2(k1.w_2.b(0.28f, k1.w_2.c)), k1.w_2(clear)))
                // The band runs from start minus focusWidth to start plus focusWidth, which is 0.6
                // of the width in total. With width 200 and progress 0.5 it spans 40 to 160, and
                // at progress 0 it begins off the left edge at -60.
                val start = (progress.value as Number).toFloat() * contentWidth
                val focusWidth = 0.3f * contentWidth
                m1.d_2.z(scope,
                    t8.d_2.j(colors, a.a_2.c(start - focusWidth, 0.0f),
                        a.a_2.c((progress.value as Number).toFloat() * contentWidth + focusWidth, j1.f_2.b(drawScope.e())), 8),
                    0L, 0L, 0.0f, null, 126)
            }
        }
        return l9.n_2.a
    }
}
