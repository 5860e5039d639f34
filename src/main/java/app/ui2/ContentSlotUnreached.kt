// Index 26 of ContentSlot.a moved here unchanged: the "New from a photo" tile, whose ToneBox
// content ImageHolder.toneBoxContent the first commit does not hold; nothing builds this index.
// This file is not built (README's not-built list).
package app.ui2

private fun ContentSlot.unreachedIndex(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            26 -> {
                (p1 as x.u_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    // A 60-wide box node holding the leaf tone icon, followed by the two caption lines.
                    val boxSize = 60f
                    // The box is 60 and the ToneBox inside it is 44, which leaves 16 of spare room
                    // across each axis.
                    val boxModifier = androidx.compose.foundation.layout.c_2.k(d1.n_2.a, boxSize)
                    val measurePolicy = x.o_2.e(d1.b_2.i, false)
                    val keyHash = p2.P
                    val locals = p2.m()
                    val materialized = d1.a_2.c(boxModifier, p2)
                    val factory = c2.j_2.b
                    // The node is opened here. It is created from the factory on first insertion
                    // (p2.O) and reused otherwise. The U setters below must run after this point
                    // so they apply to this node.
                    p2.X()
                    if (p2.O) {
                        p2.l(factory)
                    } else {
                        p2.g0()
                    }
                    r0.d_2.U(measurePolicy, p2, c2.j_2.f)
                    r0.d_2.U(locals, p2, c2.j_2.e)
                    val setKeyHash = c2.j_2.g
                    // The key hash is written only on first insertion or when the stored value
                    // differs, so an unchanged recomposition skips the write.
                    if (p2.O || p2.J() != keyHash) {
                        a0.q_2.u(keyHash, p2, keyHash, setKeyHash)
                    }
                    r0.d_2.U(materialized, p2, c2.j_2.d)
                    val toneContent = ImageHolder.toneBoxContent
                    ToneBox(PalTint.Leaf, 44.0f, toneContent, p2, 438, 0)
                    // This closes the node opened at p2.X(). Because of that, the "New" and "from
                    // a photo" texts are emitted after the box, not inside it.
                    p2.p(true)
                    val typographyLocal = o0.h7_2.a
                    // With the style passed, the mask is 65534, or 65530 once a color is also
                    // passed, since that clears the 4 bit.
                    o0.m6_2.b("New", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (p2.k(typographyLocal) as o0.g7_2).m, p2, 6, 0, 65534)
                    val captionStyle = (p2.k(typographyLocal) as o0.g7_2).o
                    // The caption color is read from the o0.b1_2.a local, and the style is the one
                    // fetched just above.
                    o0.m6_2.b("from a photo", null, (p2.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, p2, 6, 0, 65530)
                }
            }
        }
        return l9.n_2.a
}
