/*
 * Restart lambda that captures every argument of one toneSurface call and replays it when Compose
 * redraws this scope. The constructor sets the twelve fields once, and invoke forwards them in the
 * same order, with the composer supplied by whoever calls invoke.
 */
package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import z0.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FullScreenRenderer implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final PalTint tint;
    public final boolean isSelected;
    public final boolean isActive;
    public final float cornerRadius;
    public final PaddingValues contentPadding;
    public final float spacing;
    public final Alignment.Horizontal horizontalAlignment;
    public final ComposableLambda content;
    /**
     * First changed mask of the captured call; invoke ORs in 1 so the replay counts as forced.
     */
    public final int flags;
    /**
     * Second changed mask, passed on as it is; only the first mask gets the force bit.
     */
    public final int changed;

    public FullScreenRenderer(Modifier modifier, Function0 onClick, PalTint tint,
                               boolean isSelected, boolean isActive, float cornerRadius,
                               PaddingValues contentPadding, float spacing, Alignment.Horizontal horizontalAlignment,
                               ComposableLambda content, int flags, int changed) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.tint = tint;
        this.isSelected = isSelected;
        this.isActive = isActive;
        this.cornerRadius = cornerRadius;
        this.contentPadding = contentPadding;
        this.spacing = spacing;
        this.horizontalAlignment = horizontalAlignment;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The argument order below must match toneSurface's parameters. Swapping the two floats or
        // the two booleans would still compile but would pass the wrong values.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        shims.PalUiMangled.toneSurface(
                this.modifier, this.onClick, this.tint, this.isSelected, this.isActive,
                this.cornerRadius, this.contentPadding, this.spacing, this.horizontalAlignment,
                this.content, (Composer) composerArg, changedFlags, this.changed
        );
        return Unit.INSTANCE;
    }
}
