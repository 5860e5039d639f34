package app.ui2;

import l9.Unit;
import r0.Composer;
import r0.Composables;
import z9.Function2;

public final class SpacerRenderer implements Function2 {
    public final float size;

    /**
     * The changed argument is accepted but not stored; invoke always passes a fixed mask.
     */
    public SpacerRenderer(float size, int changed) {
        this.size = size;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int changedFlags = Composables.changedFlags(7);
        RewardsScreenKtKt.VerticalSpacer(this.size, (Composer) composerArg, changedFlags);
        return Unit.INSTANCE;
    }
}
