/*
 * Invoked with a scope, a label and a composer, it passes the label, [textColor], the composer's
 * style and w2.i_2(3) to o0.m6_2.b, shifting the label's change bits down by 3.
 */
package app.ui2

class AnimatedTextContent(val textColor: Long) : (q.h_2, String, r0.o_2, Int) -> Unit {

    override fun invoke(scope: q.h_2, label: String, composer: r0.o_2, changed: Int) {
        val style = (composer.k(o0.h7_2.a) as o0.g7_2).h
        val modifier = androidx.compose.foundation.layout.c_2.c(d1.n_2.a, 1.0f)
        val textAlign = w2.i_2(3)
        o0.m6_2.b(
            label, modifier, textColor, 0L, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, style, composer,
            ((changed shr 3) and 0xe) or 0x30, 0, 65016,
        )
    }
}
