// Variants 7 and 9 and the catch-all of PalUiContent.invoke moved here unchanged: the entrance
// fade-slide modifier (LocalEntranceAnimation, LocalEntranceShown, EntranceEffect, FadeSlideLayer)
// and the CountLabels text, which the first commit does not hold; nothing builds these variants.
// This file is not built (README's not-built list).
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

private fun PalUiContent.unreachedVariants(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            7 -> {
                // Entrance animation modifier; runs only while the content is not yet shown
                val modifier = scope as d1.q_2
                val composer = composerArg as o_2
                composer.T(1731390075)
                val shown: Boolean
                // With entrance animation turned off, the content counts as already shown, so it
                // starts fully visible and in place.
                if (!(composer.k(LocalEntranceAnimation) as Boolean)) {
                    composer.T(-941728587)
                    composer.p(false)
                    shown = true
                } else {
                    composer.T(-861661043)
                    shown = composer.k(LocalEntranceShown) as Boolean
                    composer.p(false)
                }
                var rememberedAlpha = composer.J()
                val empty = l_2.a
                // Created only when the stored slot holds the empty value.
                if (rememberedAlpha == empty) {
                    // Not shown: alpha starts at 0 and offset at 24. Shown: alpha starts at 1 and
                    // offset at 0.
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
                // Already-shown content starts no EntranceEffect, so alpha and offset stay at 1
                // and 0.
                if (!shown) {
                    composer.T(-861655920)
                    // count serves as the delayIndex handed to EntranceEffect.
                    val delayIndex = count
                    val invalid = composer.d(delayIndex) or composer.h(alpha) or composer.h(offset)
                    var effect = composer.J()
                    // A new EntranceEffect replaces the stored one when any check on delayIndex,
                    // alpha or offset is true, or when the slot still holds the empty value.
                    if (invalid || effect == empty) {
                        effect = EntranceEffect(delayIndex, alpha, offset, null)
                        composer.d0(effect)
                    }
                    r0.d_2.g(Unit, composer, effect as Function2<*, *, *>)
                } else {
                    composer.T(-950212036)
                }
                composer.p(false)
                val layerInvalid = composer.h(alpha) or composer.h(offset)
                var layerBlock = composer.J()
                // Rebuilt on the same rule without delayIndex, since only alpha and offset go into
                // FadeSlideLayer.
                if (layerInvalid || layerBlock == empty) {
                    layerBlock = FadeSlideLayer(alpha, 1, offset)
                    composer.d0(layerBlock)
                }
                val result = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as Function1<*, *>)
                composer.p(false)
                result
            }
            9 -> {
                val composer = composerArg as o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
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
                    // Any variant other than 0–9 shows the same CountLabels text as variant 9.
                    m6_2.b(CountLabels.label(count), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
        }
}
