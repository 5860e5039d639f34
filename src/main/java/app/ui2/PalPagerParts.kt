package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

// The pieces of the onboarding page PalPagerContent draws (OnboardingKt's intro pages).

/** The hue of [tint] in the theme's palette, read through [composer] (as colorsFor reads it). */
fun sceneColors(tint: PalTint, composer: r0.o_2): PalColors {
    val palette = composer.k(LocalPalette) as Palette
    return listOf(palette.leaf, palette.sky, palette.grape, palette.sun, palette.berry, palette.tangerine, palette.plain)[tint.ordinal]
}

/** rememberImageBitmap in the form called with the caller's composer: the asset at [path], null until loaded. */
@Suppress("UNCHECKED_CAST")
fun rememberAssetImage(path: String, composer: r0.o_2): ImageBitmap? {
    val load: @Composable () -> ImageBitmap? = { rememberImageBitmap(path) }
    return (load as (Composer, Int) -> ImageBitmap?)(composer, 1)
}

/** Once the pager settles, the page's pals spring to full size on the page shown and back to 0.75 elsewhere. */
class PageSettleEffect(private val state: PagerState, private val page: Int, private val scale: r.c_2, private val unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (scale as Animatable<Float, AnimationVector1D>).animateTo(if (state.settledPage == page) 1f else 0.75f, spring(dampingRatio = 0.6f))
    }
}

/** The row of pals: it follows the page [offset] sideways, bobs with [peek] (0..1) and takes [scale]. */
fun PalRowTransform(offset: Float, peek: Float, scale: r.c_2): GraphicsLayerScope.() -> Unit = {
    translationX = density * 40 * offset
    translationY = density * -12 * peek
    scaleX = (scale.d() as Number).toFloat()
    scaleY = (scale.d() as Number).toFloat()
}

/**
 * The page's two emojis: variant 0 (over the scene's top) bobs down with [peek], variant 1 (its
 * corner) up; both follow the page [offset] and fade one page away.
 */
fun CaptionTransform(peek: Float, offset: Float, variant: Int): GraphicsLayerScope.() -> Unit = {
    translationX = density * 30 * offset
    translationY = density * (if (variant == 0) 6 else -6) * peek
    alpha = 1f - abs(offset).coerceIn(0f, 1f)
}
