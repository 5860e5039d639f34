/*
 * Wraps one ComposableLambda as a Function2. The one-argument constructor (kind 0) calls the
 * content directly, and the two-argument constructor (kind 1, variant ignored) runs it inside
 * AppTheme.ApplyTheme with a forced changed mask.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import z0.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final ComposableLambda content;

    public ComposableWrapper(ComposableLambda content) {
        this.kind = 0;
        this.content = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                // Skips when the mask's low bits report no changed input. Otherwise the content
                // runs with a zero changed mask, which gives it no change hints.
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            default:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                AppTheme.ApplyTheme(this.content, (r0.o_2) composer, changedFlags);
                return Unit.INSTANCE;
        }
    }

    public ComposableWrapper(ComposableLambda content, int variant) {
        this.kind = 1;
        this.content = content;
    }
}
