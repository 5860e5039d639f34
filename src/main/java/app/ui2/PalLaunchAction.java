/*
 * A no-argument callback that, chosen by variant, passes a task built from its fields, together
 * with the scope, to ja.b0_2.p or to PalsScreens.launchWithStatus. Variants 0 to 2 each build an
 * androidx.lifecycle.j0_2 with a different trailing selector. Variant 3 runs an AccountTask
 * through launchWithStatus with a message. Any other variant first updates the weather preferences
 * and then hands over a StatefulCoroutine. What target, first and second hold changes with the
 * variant, and each dedicated constructor fixes a variant that matches the casts in invoke.
 */
package app.ui2;

import android.content.Context;

import com.teldalix.screenpals.PalsApp;
import app.tasks.StatefulCoroutine;
import app.pal.City;
import app.pal.Pal;

public final class PalLaunchAction implements z9.a_2 {
    // Selects which action runs on invoke.
    public final int variant;
    public final PalsApp app;
    public final Object target;
    public final oa.e_2 scope;
    public final Object first;
    public final Object second;

    /**
     * Takes the variant explicitly, so target must match that variant's cast: a Context for 3, and
     * a City for the default case.
     */
    public PalLaunchAction(PalsApp app, Object target, oa.e_2 scope, r0.s0_2 first, r0.s0_2 second, int variant) {
        this.variant = variant;
        this.app = app;
        this.target = target;
        this.scope = scope;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes variant 2 and puts context into second and text into first, the slots that case 2
     * reads them from.
     */
    public PalLaunchAction(oa.e_2 scope, Context context, Pal pal, PalsApp app, String text) {
        this.variant = 2;
        this.scope = scope;
        this.second = context;
        this.target = pal;
        this.app = app;
        this.first = text;
    }

    /**
     * Fixes variant 0, storing the list in second and the state in first.
     */
    public PalLaunchAction(oa.e_2 scope, PalsApp app, Pal pal, b1.v_2 list, r0.s0_2 state) {
        this.variant = 0;
        this.scope = scope;
        this.app = app;
        this.target = pal;
        this.second = list;
        this.first = state;
    }

    /**
     * Fixes variant 1; the two states keep their order in first and second.
     */
    public PalLaunchAction(oa.e_2 scope, PalsApp app, Pal pal, r0.s0_2 first, r0.s0_2 second) {
        this.variant = 1;
        this.scope = scope;
        this.app = app;
        this.target = pal;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Pal pal = (Pal) this.target;
                b1.v_2 list = (b1.v_2) this.second;
                r0.s0_2 state = (r0.s0_2) this.first;
                androidx.lifecycle.j0_2 task = new androidx.lifecycle.j0_2(this.app, pal, list, state, null, 9);
                ja.b0_2.p(this.scope, null, task, 3);
                break;
            }
            case 1: {
                Pal pal = (Pal) this.target;
                r0.s0_2 firstState = (r0.s0_2) this.first;
                r0.s0_2 secondState = (r0.s0_2) this.second;
                androidx.lifecycle.j0_2 task = new androidx.lifecycle.j0_2(this.app, pal, firstState, secondState, null, 10);
                ja.b0_2.p(this.scope, null, task, 3);
                break;
            }
            case 2: {
                Context context = (Context) this.second;
                Pal pal = (Pal) this.target;
                String text = (String) this.first;
                androidx.lifecycle.j0_2 task = new androidx.lifecycle.j0_2(context, pal, this.app, text, null, 15);
                ja.b0_2.p(this.scope, null, task, 3);
                break;
            }
            case 3: {
                Context context = (Context) this.target;
                r0.s0_2 firstState = (r0.s0_2) this.first;
                r0.s0_2 secondState = (r0.s0_2) this.second;
                AccountTask task = new AccountTask(this.app, context, null, 0);
                // Only this branch goes through launchWithStatus, which receives both states, the
                // task and the message string.
                PalsScreens.launchWithStatus(this.scope, firstState, secondState, task, "Signed in. Your purchases are now saved to your Google account.");
                break;
            }
            default: {
                City city = (City) this.target;
                r0.s0_2 input = (r0.s0_2) this.first;
                r0.s0_2 status = (r0.s0_2) this.second;
                PalsApp app = this.app;
                // Runs on the calling thread before anything is handed to the scope.
                app.getWeatherPrefs().replaceLocation(city);
                // Clears the input state to an empty string once the city has been chosen.
                input.setValue("");
                StatefulCoroutine job = new StatefulCoroutine(app, status, null, 10);
                ja.b0_2.p(this.scope, null, job, 3);
                break;
            }
        }
        return l9.n_2.a;
    }
}
