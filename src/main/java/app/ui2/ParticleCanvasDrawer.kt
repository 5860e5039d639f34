/*
 * Draws each particle in particles as a filled heart path, placed from the current clock value.
 * For each particle, progress runs from 0 to 1. Over that range its x moves from start times width
 * to (start + end) times width, and its y factor falls from 0.45 to 0. Its size p2 grows from 0.7
 * to 1.2 times its width, and k1.w_2.b receives 1 - progress together with color.
 */
package app.ui2

class ParticleCanvasDrawer(
    val particles: b1.v_2,
    val color: Long,
    val clock: r0.x0_2,
) : z9.c_2 {
    override fun invoke(o: Any?): Any? {
        val drawScope = o as m1.d_2
        val iterator = particles.listIterator()
        while (true) {
            if (!iterator.hasNext()) {
                return l9.n_2.a
            }
            val q = iterator.next() as SizeSpec
            // 0..1 over the particle's 1.4 s lifetime
            val progress = s7.b_2.u((clock.g() - q.`$durationMillis`) / 1400.0f, 0.0f, 1.0f)
            val width = j1.f_2.d(drawScope.e())
            val startX = q.`$start`
            val center = a.a_2.c((q.`$end` * progress + startX) * width, (0.45f - progress * 0.45f) * j1.f_2.b(drawScope.e()))
            val p2 = (0.5f * progress + 0.7f) * q.`$width`
            val fadedColor = k1.w_2.b(1.0f - progress, color)
            val path = k1.n0_2.h()
            // heart outline: two cubic curves from the bottom tip
            val tipX = j1.c_2.d(center)
            val centerY = j1.c_2.e(center)
            val tipOffset = p2 * 0.35f
            path.e(tipX, centerY + tipOffset)
            val leftX = j1.c_2.d(center)
            val outer = 0.9f * p2
            val leftY = j1.c_2.e(center)
            val shoulder = p2 * 0.2f
            val innerX = j1.c_2.d(center)
            val inner = 0.45f * p2
            val innerY = j1.c_2.e(center)
            val top = p2 * 0.95f
            // The first curve runs from the tip up the left side to a notch 0.4 of p2 above the
            // center, and the second mirrors it back to the tip, so the shape is symmetric about
            // the center's x.
            path.c(
                leftX - outer,
                leftY - shoulder,
                innerX - inner,
                innerY - top,
                j1.c_2.d(center),
                j1.c_2.e(center) - p2 * 0.4f,
            )
            path.c(
                j1.c_2.d(center) + inner,
                j1.c_2.e(center) - top,
                j1.c_2.d(center) + outer,
                j1.c_2.e(center) - shoulder,
                j1.c_2.d(center),
                j1.c_2.e(center) + tipOffset,
            )
            path.a.close()
            m1.d_2.d0(drawScope, path, fadedColor, 0.0f, null, 60)
        }
    }
}
