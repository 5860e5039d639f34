package app.ui2;

import l9.Unit;
import r0.Composer;
import r0.Composables;
import z9.Function2;

public final class ContentLayoutRenderer implements Function2 {
    public final int width;
    public final int flags;

    public ContentLayoutRenderer(int width, int flags) {
        this.width = width;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The stored flags get bit 1 set before use, and the composer's own changed argument is
        // not read.
        int changedFlags = Composables.changedFlags(this.flags | 1);
        PalsScreens.unlockSteps(this.width, changedFlags, (Composer) composerArg);
        return Unit.INSTANCE;
    }
}
