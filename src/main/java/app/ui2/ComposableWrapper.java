package app.ui2;

import l9.Unit;
import r0.Composer;
import r0.Composables;
import z0.ComposableLambda;
import z9.Function2;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final ComposableLambda content;

    /**
     * Kind 0 forwards to content directly; the two-argument constructor selects kind 1, which
     * wraps content in the app theme.
     */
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
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            default:
                int changedFlags = Composables.changedFlags(7);
                AppTheme.ApplyTheme(this.content, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * variant only selects this constructor; its value is not stored.
     */
    public ComposableWrapper(ComposableLambda content, int variant) {
        this.kind = 1;
        this.content = content;
    }
}
