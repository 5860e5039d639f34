// Shims (GUIDE.md §4.4) for the animation members whose shape R8 changed: tween, fadeIn and
// fadeOut called with their default masks (the defaults filled in here, as the real $default
// methods do) and TransitionData without its always-default hold flag. The inlined offset lambdas
// of slideInHorizontally/slideOutHorizontally are in AnimOffsets.kt.
package shims;

import androidx.compose.animation.ChangeSize;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.Fade;
import androidx.compose.animation.Scale;
import androidx.compose.animation.Slide;
import androidx.compose.animation.TransitionData;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.TweenSpec;
import java.util.Collections;
import java.util.Map;

public final class AnimShims {
    private AnimShims() {
    }


    /** q.b0_2.b: fadeIn(animationSpec, initialAlpha) with the default mask (alpha 0, medium-low spring). */
    public static EnterTransition fadeIn(FiniteAnimationSpec spec, int mask) {
        return EnterExitTransitionKt.fadeIn((mask & 1) != 0 ? AnimationSpecKt.spring(1f, 400f, null) : spec, 0f);
    }

    /** q.b0_2.c: fadeOut(animationSpec, targetAlpha) with the default mask. */
    public static ExitTransition fadeOut(FiniteAnimationSpec spec, int mask) {
        return EnterExitTransitionKt.fadeOut((mask & 1) != 0 ? AnimationSpecKt.spring(1f, 400f, null) : spec, 0f);
    }

    /** q.r0_2: TransitionData(fade, slide, changeSize, scale, effects) whose hold flag R8 dropped (always false). */
    public static TransitionData transitionData(Object fade, Slide slide, Object changeSize, Object scale, Object effects, int mask) {
        Map map = effects == null ? Collections.emptyMap() : (Map) effects;
        return new TransitionData((Fade) fade, slide, (ChangeSize) changeSize, (Scale) scale, false, map);
    }

    /** q.p0_2: new Slide(slideOffset, animationSpec). */
    public static Slide slide(kotlin.jvm.functions.Function1 slideOffset, FiniteAnimationSpec spec) {
        return new Slide(slideOffset, spec);
    }

    /** new q.g0_2(data): the slide-only enter transition (EnterTransitionImpl itself is package-private). */
    public static androidx.compose.animation.EnterTransition enter(androidx.compose.animation.TransitionData data) {
        return androidx.compose.animation.EnterExitTransitionKt.slideIn(data.getSlide().getAnimationSpec(), data.getSlide().getSlideOffset());
    }

    /** new q.h0_2(data): the slide-only exit transition. */
    public static androidx.compose.animation.ExitTransition exit(androidx.compose.animation.TransitionData data) {
        return androidx.compose.animation.EnterExitTransitionKt.slideOut(data.getSlide().getAnimationSpec(), data.getSlide().getSlideOffset());
    }
}
