/*
 * Restart lambda for two row components: the first constructor (kind 0) replays a ToneLabel call
 * and the second (kind 1) a RewardRow call. value and extra are typed Object because they hold a
 * PalTint and a Modifier in one case and two strings in the other.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ScreenContentBuilder implements Function2 {
    public final int kind;
    public final String name;
    public final Object value;
    public final boolean enabled;
    public final Object extra;
    public final int flags;
    public final int changed;

    public ScreenContentBuilder(String name, PalTint value, boolean enabled, Modifier extra, int flags, int changed) {
        this.kind = 0;
        this.name = name;
        this.value = value;
        this.enabled = enabled;
        this.extra = extra;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
            // Here flags is the changed mask, forced with the low bit, and changed goes in as the
            // second mask.
            ToneComponentsKt.ToneLabel(this.name, (PalTint) this.value, this.enabled, (Modifier) this.extra, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
            break;
            default:
            // The roles swap in this kind: flags goes in as an ordinary int argument, and changed
            // is the mask that gets the force bit.
            RewardsScreenKtKt.RewardRow(this.name, (String) this.value, (String) this.extra, this.flags, this.enabled, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        }
        return Unit.INSTANCE;
    }

    public ScreenContentBuilder(String name, String value, String extra, int flags, boolean enabled, int changed) {
        this.kind = 1;
        this.name = name;
        this.value = value;
        this.extra = extra;
        this.flags = flags;
        this.enabled = enabled;
        this.changed = changed;
    }
}
