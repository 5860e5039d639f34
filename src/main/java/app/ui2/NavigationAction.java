/*
 * No-argument action that calls the stored callback with a fixed route string chosen by variant,
 * so one class serves many buttons. Several variants share a route: 0, 1, 4, 7 and 11 all pass
 * "store", and any value below 0 or above 28 falls to "week". Variant 24 passes null, so the
 * callback must accept null.
 */
package app.ui2;

public final class NavigationAction implements z9.a_2 {

    public final int variant;

    public final z9.c_2 callback;

    /**
     * The int named flags is used as a plain case index, not tested bit by bit; each value picks
     * exactly one case.
     */
    public NavigationAction(z9.c_2 function1, int flags) {
        this.variant = flags;
        this.callback = function1;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0:
                callback.invoke("store");
                return l9.n_2.a;
            case 1:
                callback.invoke("store");
                return l9.n_2.a;
            case 2:
                // Variants 2 and 16 both send "aiprocess".
                callback.invoke("aiprocess");
                return l9.n_2.a;
            case 3:
                // Variants 3, 8 and 19 through 23 all send "ai".
                callback.invoke("ai");
                return l9.n_2.a;
            case 4:
                callback.invoke("store");
                return l9.n_2.a;
            case 5:
                callback.invoke("messages");
                return l9.n_2.a;
            case 6:
                // Variants 6, 12 and 18 all send "credits".
                callback.invoke("credits");
                return l9.n_2.a;
            case 7:
                callback.invoke("store");
                return l9.n_2.a;
            case 8:
                callback.invoke("ai");
                return l9.n_2.a;
            case 9:
                callback.invoke("wellbeing");
                return l9.n_2.a;
            case 10:
                callback.invoke("help");
                return l9.n_2.a;
            case 11:
                callback.invoke("store");
                return l9.n_2.a;
            case 12:
                callback.invoke("credits");
                return l9.n_2.a;
            case 13:
                callback.invoke("mypals");
                return l9.n_2.a;
            case 14:
                // Variants 14, 25 and 28 all send "quicksetup", and variants 5 and 27 both send
                // "messages".
                callback.invoke("quicksetup");
                return l9.n_2.a;
            case 15:
                callback.invoke("privacy");
                return l9.n_2.a;
            case 16:
                callback.invoke("aiprocess");
                return l9.n_2.a;
            case 17:
                callback.invoke("terms");
                return l9.n_2.a;
            case 18:
                callback.invoke("credits");
                return l9.n_2.a;
            case 19:
                callback.invoke("ai");
                return l9.n_2.a;
            case 20:
                callback.invoke("ai");
                return l9.n_2.a;
            case 21:
                callback.invoke("ai");
                return l9.n_2.a;
            case 22:
                callback.invoke("ai");
                return l9.n_2.a;
            case 23:
                callback.invoke("ai");
                return l9.n_2.a;
            case 24:
                // This is the only case that gives the callback null instead of a route string.
                callback.invoke(null);
                return l9.n_2.a;
            case 25:
                callback.invoke("quicksetup");
                return l9.n_2.a;
            case 26:
                callback.invoke("apps");
                return l9.n_2.a;
            case 27:
                callback.invoke("messages");
                return l9.n_2.a;
            case 28:
                callback.invoke("quicksetup");
                return l9.n_2.a;
            // Reached for negative values and for anything above 28.
            default:
                callback.invoke("week");
                return l9.n_2.a;
        }
    }
}
