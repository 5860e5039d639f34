/*
 * Restart lambda that draws a VerticalSpacer of the captured size with a forced changed mask; the
 * changed constructor argument is ignored.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class SpacerRenderer implements Function2 {
    public final float size;

    public SpacerRenderer(float size, int changed) {
        this.size = size;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        RewardsScreenKtKt.VerticalSpacer(this.size, (Composer) composerArg, changedFlags);
        return Unit.INSTANCE;
    }
}
