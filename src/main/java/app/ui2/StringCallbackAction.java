/*
 * No-argument action that passes the stored string to the stored one-argument callback. Every case
 * of the switch makes the same call, so variant only labels the instance; FieldContent creates one
 * with variant 1 for its plan badge.
 */
package app.ui2;

public final class StringCallbackAction implements z9.a_2 {

    public final int variant;

    public final z9.c_2 callback;

    public final String value;

    public StringCallbackAction(int i, String str, z9.c_2 action1) {
        this.variant = i;
        this.callback = action1;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        z9.c_2 function1 = this.callback;
        String str = this.value;
        switch (i) {
            case 0:
                function1.invoke(str);
                break;
            case 1:
                function1.invoke(str);
                break;
            case 2:
                function1.invoke(str);
                break;
            case 3:
                function1.invoke(str);
                break;
            default:
                function1.invoke(str);
                break;
        }
        return l9.n_2.a;
    }
}
