/*
 * Provides content for several pieces of the pal screens through one three-argument function
 * object, where variant picks the piece and count fills in its wording. Variants 0 to 6, 8, 9 and
 * any other value pass strings to m6_2.b, most choosing singular or plural forms from count, and
 * return Unit. Variant 7 instead casts its first argument to d1.q_2 and keeps two Animatables,
 * alpha and offset. It may start an EntranceEffect with count as its delay index, and returns what
 * a_2.a builds from the modifier and a FadeSlideLayer.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import labels.CountLabels
import o0.g7_2
import o0.h7_2
import o0.m6_2
import q2.s_2
import r0.l_2
import r0.o_2

/**
 * Both count and variant are fixed at construction, so one instance always produces the same
 * branch.
 */
class PalUiContent(val count: Int, val variant: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * The parameters are untyped, so each branch casts them itself: composerArg to o_2 everywhere,
     * changedArg to Int everywhere but branch 7, and scope only in branch 7.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                // Masking with 0x11 keeps bits 0 and 4, and the test holds only when bit 4 is set
                // and bit 0 clear. So changed = 16 or 18 can take the first path if composer.A()
                // also holds, while 17 or 0 always goes to the else branch.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val typography = h7_2.a
                    m6_2.b("✨ Your own pal, from a photo", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(typography) as g7_2).g, composer, 6, 0, 65534)
                    m6_2.b("Pick a photo of anyone (or any pet). The app draws them as a cute 3D pal, then makes their everyday animations: walking, happy, sleeping, drinking water and more.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(typography) as g7_2).k, composer, 6, 0, 65534)
                    if (count > 0) {
                        composer.T(-1755133385)
                        // With count 1 this reads "You've made 1 custom character", and with 3 it
                        // reads "3 custom characters". Unlike the two lines above, it also passes
                        // s_2.k and a different pair of int arguments.
                        m6_2.b("You've made " + count + " custom character" + (if (count == 1) "" else "s") + ". Each new pal comes with its own My Pal or Lifetime.", null, 0L, 0L, s_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(typography) as g7_2).l, composer, 196608, 0, 65502)
                    } else {
                        composer.T(-1789628976)
                    }
                    composer.p(false)
                }
                Unit
            }
            1 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    m6_2.b("Retry the " + count + " that failed", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            2 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // Counts of 0 or 1 both show "Retry", and only 2 or more show "Retry all".
                    m6_2.b(if (count > 1) "Retry all" else "Retry", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            3 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // Only this text branch passes AccentColor as a Long in the third argument,
                    // with 384 and 131066 in place of the usual 0 and 131070. Count 0 shows
                    // "Continue", and any positive count shows "More choices".
                    m6_2.b(if (count > 0) "More choices" else "Continue", null, AccentColor.value.toLong(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066)
                }
                Unit
            }
            4 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // Count 1 gives "make 1 animation", while 0 or 2 gives the plural
                    // "animations".
                    m6_2.b("Looks right: make " + count + " animation" + (if (count == 1) "" else "s") + " ✨", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            5 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val typography = h7_2.a
                    m6_2.b("★ " + count, null, 0L, 0L, s_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(typography) as g7_2).c, composer, 196608, 0, 65502)
                    // The plural is chosen by count == 1 alone, so 0 reads "credits to spend".
                    m6_2.b(if (count == 1) "credit to spend" else "credits to spend", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(typography) as g7_2).h, composer, 0, 0, 65534)
                    m6_2.b("1 credit = 1 new animation, drawn in your pal's own look.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(typography) as g7_2).k, composer, 6, 0, 65534)
                }
                Unit
            }
            6 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val typography = h7_2.a
                    m6_2.b("✨ Make a new pal from a photo", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(typography) as g7_2).i, composer, 6, 0, 65534)
                    // Count 1 reads "an empty slot"; any other value, including 0, is written as a
                    // number, such as "3 empty slots".
                    m6_2.b("You have " + (if (count == 1) "an empty slot" else "$count empty slots") + ". The first drawings are free; credits then make its animations.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(typography) as g7_2).k, composer, 0, 0, 65534)
                }
                Unit
            }
            7 -> {
                // Entrance animation modifier; runs only while the content is not yet shown
                val modifier = scope as d1.q_2
                val composer = composerArg as o_2
                composer.T(1731390075)
                val shown: Boolean
                // When LocalEntranceAnimation yields false, shown is forced to true and no effect
                // is set up; otherwise LocalEntranceShown decides.
                if (!(composer.k(LocalEntranceAnimation) as Boolean)) {
                    composer.T(-941728587)
                    composer.p(false)
                    shown = true
                } else {
                    composer.T(-861661043)
                    shown = composer.k(LocalEntranceShown) as Boolean
                    composer.p(false)
                }
                // Each value read back is compared with l_2.a. Only on a match is a new one built
                // and passed to composer.d0; otherwise the value read back is used as it is.
                var rememberedAlpha = composer.J()
                val empty = l_2.a
                if (rememberedAlpha == empty) {
                    // Start values follow shown: shown gives alpha 1 and offset 0, and not shown
                    // gives alpha 0 and offset 24.
                    rememberedAlpha = Animatable(if (shown) 1.0f else 0.0f)
                    composer.d0(rememberedAlpha)
                }
                @Suppress("UNCHECKED_CAST")
                val alpha = rememberedAlpha as Animatable<Float, AnimationVector1D>
                var rememberedOffset = composer.J()
                if (rememberedOffset == empty) {
                    rememberedOffset = Animatable(if (!shown) 24.0f else 0.0f)
                    composer.d0(rememberedOffset)
                }
                @Suppress("UNCHECKED_CAST")
                val offset = rememberedOffset as Animatable<Float, AnimationVector1D>
                if (!shown) {
                    composer.T(-861655920)
                    val delayIndex = count
                    // Kotlin's Boolean or does not short-circuit, so all three checks run every
                    // time, and any one of them returning true rebuilds the effect.
                    val invalid = composer.d(delayIndex) or composer.h(alpha) or composer.h(offset)
                    var effect = composer.J()
                    if (invalid || effect == empty) {
                        effect = EntranceEffect(delayIndex, alpha, offset, null)
                        composer.d0(effect)
                    }
                    r0.d_2.g(Unit, composer, effect as Function2<*, *, *>)
                } else {
                    composer.T(-950212036)
                }
                composer.p(false)
                // The layer block is rebuilt when either check returns true or nothing is stored
                // yet; the 1 passed to FadeSlideLayer is a fixed argument.
                val layerInvalid = composer.h(alpha) or composer.h(offset)
                var layerBlock = composer.J()
                if (layerInvalid || layerBlock == empty) {
                    layerBlock = FadeSlideLayer(alpha, 1, offset)
                    composer.d0(layerBlock)
                }
                // The value a_2.a builds from the scope modifier and the layer block is what
                // branch 7 returns, after the closing composer.p(false).
                val result = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as Function1<*, *>)
                composer.p(false)
                result
            }
            8 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // Only a positive count adds the suffix; for example, 2 gives "Make more
                    // animations ✨ (2 to go)", while 0 or less shows the bare label.
                    m6_2.b(if (count > 0) "Make more animations ✨ (" + count + " to go)" else "Make more animations ✨", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            9 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // The text comes wholly from CountLabels.label(count), and the else branch
                    // below gives the same output for any variant not listed.
                    m6_2.b(CountLabels.label(count), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            else -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    m6_2.b(CountLabels.label(count), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
        }
    }
}
