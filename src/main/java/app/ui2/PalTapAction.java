/*
 * Handles a tap in one of two modes fixed by the constructor used. The first constructor sets
 * branch 0 and sends the text held in a state; the one at the end sets branch 1 and acts on a
 * chosen Pal. The Object fields input and onSelect hold different types in each mode, and invoke
 * casts them by branch.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;

import app.pal.Pal;
import com.teldalix.screenpals.PalsApp;

public final class PalTapAction implements z9.a_2 {
    public final int branch;
    public final Object input;
    public final boolean comingSoon;
    public final PalsApp app;
    public final Context ctx;
    public final Object onSelect;

    public PalTapAction(r0.s0_2 input, boolean comingSoon, PalsApp app, Context ctx, r0.s0_2 onSelect) {
        branch = 0;
        this.input = input;
        this.comingSoon = comingSoon;
        this.app = app;
        this.ctx = ctx;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0: {
                    r0.s0_2 textState = (r0.s0_2) this.input;
                    r0.s0_2 otherState = (r0.s0_2) this.onSelect;
                    String text = (String) textState.getValue();
                    PalsScreens.sendMessage(ctx, app, text, otherState, textState, comingSoon);
                    return l9.n_2.a;
            }
            default: {
                    Pal pal = (Pal) this.input;
                    z9.c_2 select = (z9.c_2) this.onSelect;
                    if (comingSoon) {
                        // Toast duration 0 is Toast.LENGTH_SHORT; for a coming-soon pal nothing
                        // else happens, so settings and the callback are left alone.
                        String message = pal.name + " is coming soon";
                        Toast.makeText(ctx, message, 0).show();
                    } else {
                        // Settings are updated before the callback is invoked with the id prefixed
                        // by "pal:", e.g. id 7 gives "pal:7".
                        app.getAppSettings().updateSettings(new PalCopyUpdater(pal, 1));
                        select.invoke("pal:" + pal.id);
                    }
                    return l9.n_2.a;
            }
        }
    }

    public PalTapAction(boolean comingSoon, Context ctx, Pal pal, PalsApp app, z9.c_2 onSelect) {
        branch = 1;
        this.comingSoon = comingSoon;
        this.ctx = ctx;
        this.input = pal;
        this.app = app;
        this.onSelect = onSelect;
    }
}
