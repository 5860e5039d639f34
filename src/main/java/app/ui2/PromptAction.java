/*
 * No-argument action that builds a route string from the pal's id and passes it to onNavigate.
 * Variants 1 and 4 send "pal:" plus the id, variant 2 sends "ai:" plus the id plus ":weather", and
 * variants 0 and 3 and any other value send "ai:" plus the id. For example, id 42 in variant 2
 * yields "ai:42:weather". A null pal throws NullPointerException when id is read.
 */
package app.ui2;

import app.pal.Pal;

public final class PromptAction implements z9.a_2 {

    public final int variant;

    public final z9.c_2 onNavigate;

    public final Pal pal;

    public PromptAction(z9.c_2 onNavigate, Pal pal, int variant) {
        this.variant = variant;
        this.onNavigate = onNavigate;
        this.pal = pal;
    }

    @Override
    public final Object invoke() {
        Object result;
        int i = this.variant;
        Pal pal = this.pal;
        z9.c_2 function1 = this.onNavigate;
        switch (i) {
            case 0:
                String aiRoute = "ai:" + pal.id;
                function1.invoke(aiRoute);
                result = l9.n_2.a;
                break;
            case 1:
                String palRoute = "pal:" + pal.id;
                function1.invoke(palRoute);
                result = l9.n_2.a;
                break;
            case 2:
                String weatherRoute = "ai:" + pal.id + ":weather";
                function1.invoke(weatherRoute);
                result = l9.n_2.a;
                break;
            case 3:
                String aiRoute2 = "ai:" + pal.id;
                function1.invoke(aiRoute2);
                result = l9.n_2.a;
                break;
            case 4:
                String palRoute2 = "pal:" + pal.id;
                function1.invoke(palRoute2);
                result = l9.n_2.a;
                break;
            default:
                String aiRoute3 = "ai:" + pal.id;
                function1.invoke(aiRoute3);
                result = l9.n_2.a;
                break;
        }
        return result;
    }
}
