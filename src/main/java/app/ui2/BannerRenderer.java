/*
 * Restart lambda that redraws the animation thumbnail for one Redeemed value. Both kinds make the
 * same call, so kind has no visible effect here.
 */
package app.ui2;

import app.pal.Redeemed;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class BannerRenderer implements Function2 {
    public final int kind;
    public final Redeemed source;

    /**
     * The changed argument is accepted but never stored.
     */
    public BannerRenderer(Redeemed source, int changed, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0: {
                // Passing only the low bit marks the call as a forced recomposition, so
                // AnimationThumbnail redraws even when its input is unchanged.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PalsScreens.AnimationThumbnail(this.source, composer, changedFlags);
                return Unit.INSTANCE;
            }

            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PalsScreens.AnimationThumbnail(this.source, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
