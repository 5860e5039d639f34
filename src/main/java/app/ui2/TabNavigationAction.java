/*
 * Click action that passes a fixed route string to its callback. Kinds 0 to 4 send "rewards",
 * "wellbeing", "game", "credits" and "week", and any other kind falls back to "rewards".
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabNavigationAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public TabNavigationAction(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke("rewards");
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("wellbeing");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke("game");
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke("credits");
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke("week");
                return Unit.INSTANCE;
            default:
                // Example: kind 7 reaches here and sends "rewards", the same route as kind 0.
                this.callback.invoke("rewards");
                return Unit.INSTANCE;
        }
    }
}
