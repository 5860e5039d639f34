package app.ui2;

import d1.ColorSet;
import d1.ModifierChain;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import x.Shape;
import z0.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures every ToneSurface argument so that the composer can run the surface again later with
 * the same values.
 */
public final class FullScreenRenderer implements Function2 {
    public final ModifierChain state;
    public final Function0 onClick;
    public final PalTint theme;
    public final boolean enabled;
    public final boolean visible;
    public final float weight;
    public final Shape shape;
    public final float elevation;
    public final ColorSet colors;
    public final ComposableLambda border;
    public final int flags;
    public final int changed;

    public FullScreenRenderer(ModifierChain state, Function0 onClick, PalTint theme,
                               boolean enabled, boolean visible, float weight,
                               Shape shape, float elevation, ColorSet colors,
                               ComposableLambda border, int flags, int changed) {
        this.state = state;
        this.onClick = onClick;
        this.theme = theme;
        this.enabled = enabled;
        this.visible = visible;
        this.weight = weight;
        this.shape = shape;
        this.elevation = elevation;
        this.colors = colors;
        this.border = border;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Only flags is adjusted, with bit 1 forced on. changed is passed through as the second
        // mask, and the incoming changed argument is not read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        shims.PalUiMangled.toneSurface(
                this.state, this.onClick, this.theme, this.enabled, this.visible,
                this.weight, this.shape, this.elevation, this.colors,
                this.border, (Composer) composerArg, changedFlags, this.changed
        );
        return Unit.INSTANCE;
    }
}
