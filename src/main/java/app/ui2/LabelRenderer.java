/*
 * Renders one of three labels, chosen by which constructor built it. Kind 0 shows a string with an
 * optional fixed prefix, kind 1 draws a PlanToggle bound to a click action, and kind 2 shows a
 * PalInfo title in either the accent or the body text style. The value field holds the string, the
 * action or the PalInfo to match, and invoke casts it back according to kind.
 */
package app.ui2;

import app.lambdas.HashUtil;
import l2.TextContent;
import kotlin.Unit;
import o0.AppTypography;
import o0.LocalAppTypography;
import o0.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelRenderer implements Function2 {
    public final int kind;
    public final Object value;
    public final boolean flag;

    public LabelRenderer(PalInfo info, boolean flag) {
        this.kind = 2;
        this.value = info;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        TextContent style;
        switch (this.kind) {
            case 0: {
                String text = (String) this.value;
                Composer composer = (Composer) composerArg;
                if (((Integer) changedArg & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // When flag is true the fixed prefix is joined in front of the text; otherwise
                    // the text is shown unchanged.
                    TextKt.Text(this.flag ? HashUtil.concat("\ud83d\udd12 ", text) : text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 action = (Function0) this.value;
                Composer composer = (Composer) composerArg;
                // Kind 1 forces recomposition and ignores the changed mask it is given.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                PalsScreens.PlanToggle(this.flag, action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                PalInfo pal = (PalInfo) this.value;
                Composer composer = (Composer) composerArg;
                if (((Integer) changedArg & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = pal.title;
                    if (this.flag) {
                        // Each branch opens a replaceable group with its own key, so Compose keeps
                        // the two style lookups apart when flag flips. The single end call below
                        // closes whichever group was opened.
                        composer.startReplaceableGroup(-3093750);
                        style = ((AppTypography) composer.consume(LocalAppTypography.current)).accent;
                    } else {
                        composer.startReplaceableGroup(-3092407);
                        style = ((AppTypography) composer.consume(LocalAppTypography.current)).body;
                    }
                    composer.endReplaceableGroup();
                    TextKt.Text(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public LabelRenderer(boolean flag, String text) {
        this.kind = 0;
        this.flag = flag;
        this.value = text;
    }

    /**
     * The int argument only tells this constructor apart from the others; it is not stored.
     */
    public LabelRenderer(boolean flag, Function0 action, int changed) {
        this.kind = 1;
        this.flag = flag;
        this.value = action;
    }
}
