/*
 * Draws a pal tile in one of two sizes chosen by kind: 0 gives a 60f tile and any other value a
 * 92f tile. Both set up a node sized to the tile and fill it with the pal's animation or a
 * fallback, then emit the name and, when comingSoon is set, a "Soon" marker. The larger tile adds
 * a drawn-icon fallback and a kind label for pals that are not coming soon.
 */
package app.ui2

import app.common.PalAnimationView
import app.pal.Keyed
import app.pal.Pal
import app.pal.PalRepository

/**
 * kind comes straight from the public constructor, and only the value 0 selects the small tile.
 */
class PanelContent(val info: Pal, val comingSoon: Boolean, val icon: Keyed?, val kind: Int) : z9.f_2 {
    override fun a(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                receiver as x.u_2
                val composer = composerArg as r0.o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val size = 60f
                    val modifier = d1.n_2.a
                    val sized = androidx.compose.foundation.layout.c_2.k(modifier, size)
                    val measurePolicy = x.o_2.e(d1.b_2.i, false)
                    // hash and locals are captured before composer.X(). After it they are written
                    // into the node by the r0.d_2.U and a0.q_2.u calls.
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = d1.a_2.c(sized, composer)
                    val factory = c2.j_2.b
                    composer.X()
                    // composer.O chooses between composer.l(factory) and composer.g0(). The same
                    // flag forces the hash write below even when composer.J() already matches.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(measurePolicy, composer, c2.j_2.f)
                    r0.d_2.U(locals, composer, c2.j_2.e)
                    val setHash = c2.j_2.g
                    // The hash is written only when composer.O is set or composer.J() returns a
                    // different value, so an unchanged hash causes no write.
                    if (composer.O || composer.J() != hash) {
                        a0.q_2.u(hash, composer, hash, setHash)
                    }
                    r0.d_2.U(materialized, composer, c2.j_2.d)
                    // Copying the nullable property into a local lets the null check smart-cast it
                    // for use inside the compose lambda.
                    val icon = this.icon
                    if (icon != null) {
                        composer.T(-17187632)
                        compose(composer) { PalAnimationView(icon, androidx.compose.foundation.layout.c_2.k(modifier, size)) }
                        composer.p(false)
                    } else {
                        composer.T(-17186204)
                        // When there is no icon, a literal text string takes its place in the
                        // sized node, using style f from the typography.
                        o0.m6_2.b("\uD83C\uDF81", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.k(o0.h7_2.a) as o0.g7_2).f, composer, 6, 0, 65534)
                        composer.p(false)
                    }
                    // The name and marker texts are emitted after this composer.p(true), not
                    // between composer.X() and it.
                    composer.p(true)
                    val name = info.name
                    val typography = o0.h7_2.a
                    o0.m6_2.b(name, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        (composer.k(typography) as o0.g7_2).m, composer, 0, 3120, 55294)
                    // Each branch calls composer.T with its own key and both reach the shared
                    // composer.p(false), so the calls stay balanced.
                    if (comingSoon) {
                        composer.T(-362268079)
                        val style = (composer.k(typography) as o0.g7_2).o
                        o0.m6_2.b("Soon", null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, style, composer, 6, 0, 65530)
                    } else {
                        composer.T(-381608514)
                    }
                    composer.p(false)
                }
                return l9.n_2.a
            }
            else -> {
                receiver as x.u_2
                val composer = composerArg as r0.o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // This is the large tile: it uses the same node set-up as kind 0 but at 92f,
                    // with a third fallback case.
                    val size = 92f
                    val modifier = d1.n_2.a
                    val sized = androidx.compose.foundation.layout.c_2.k(modifier, size)
                    val measurePolicy = x.o_2.e(d1.b_2.i, false)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = d1.a_2.c(sized, composer)
                    val factory = c2.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(measurePolicy, composer, c2.j_2.f)
                    r0.d_2.U(locals, composer, c2.j_2.e)
                    val setHash = c2.j_2.g
                    if (composer.O || composer.J() != hash) {
                        a0.q_2.u(hash, composer, hash, setHash)
                    }
                    r0.d_2.U(materialized, composer, c2.j_2.d)
                    // soon is read once and steers both the fallback choice and the marker below.
                    val soon = comingSoon
                    val icon = this.icon
                    // An icon always takes priority. Without one, a coming-soon pal gets the text
                    // string, and only a pal that is not coming soon gets the drawn icon tinted
                    // with the s colour from o0.b1_2.a.
                    if (icon != null) {
                        composer.T(-583628912)
                        compose(composer) { PalAnimationView(icon, androidx.compose.foundation.layout.c_2.k(modifier, size)) }
                        composer.p(false)
                    } else if (soon) {
                        composer.T(-583626461)
                        o0.m6_2.b("\uD83C\uDF81", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.k(o0.h7_2.a) as o0.g7_2).c, composer, 6, 0, 65534)
                        composer.p(false)
                    } else {
                        composer.T(-583623889)
                        o0.y1_2.b(u1.c_2.v(), null, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, composer, 48, 4)
                        composer.p(false)
                    }
                    composer.p(true)
                    val info = this.info
                    val name = info.name
                    val typography = o0.h7_2.a
                    o0.m6_2.b(name, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        (composer.k(typography) as o0.g7_2).i, composer, 0, 3120, 55294)
                    // Coming-soon pals get a Sun-toned "Soon" label in place of a kind label.
                    if (soon) {
                        composer.T(1615726090)
                        compose(composer) { ToneLabel("Soon", PalTint.Sun, false) }
                        composer.p(false)
                    } else {
                        composer.T(-1452037287)
                        // A built-in pal shows its kind name from PalRepository.kindNames, falling
                        // back to "Pal" when info.id has no entry. Any other pal shows "Your pal".
                        val label = if (info.builtIn) {
                            (PalRepository.kindNames as Map<*, *>)[info.id] as String? ?: "Pal"
                        } else {
                            "Your pal"
                        }
                        val style = (composer.k(typography) as o0.g7_2).n
                        o0.m6_2.b(label, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, style, composer, 0, 0, 65530)
                        composer.p(false)
                    }
                }
                return l9.n_2.a
            }
        }
    }
}
