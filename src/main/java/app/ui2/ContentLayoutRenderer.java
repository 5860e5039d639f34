/*
 * Restart lambda that calls PalsScreens.unlockSteps with the captured width and flags. ORing 1
 * into the flags marks the call as forced, so it is not skipped.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ContentLayoutRenderer implements Function2 {
    public final int width;
    public final int flags;

    public ContentLayoutRenderer(int width, int flags) {
        this.width = width;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PalsScreens.unlockSteps(this.width, changedFlags, (Composer) composerArg);
        return Unit.INSTANCE;
    }
}
