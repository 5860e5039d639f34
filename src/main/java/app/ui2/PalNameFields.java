/*
 * Two-argument callback that renders either two text fields bound to two string states (variant 0)
 * or a button that builds a PlanAction from both states (any other variant). Each branch fetches
 * its callback with J(). When that returns the r0.l_2.a marker, it creates the callback once and
 * hands it to d0, so later calls reuse the stored object. The fields read their current text from
 * the states and receive StateCallback objects built on those same states as their second
 * argument.
 */
package app.ui2;

import app.billing.StateCallback;

public final class PalNameFields implements z9.e_2 {

    public final int variant;

    public final r0.s0_2 firstState;

    public final r0.s0_2 secondState;

    public PalNameFields(int variant, r0.s0_2 firstState, r0.s0_2 secondState) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int i = this.variant;
        r0.s0_2 mutableState = this.secondState;
        r0.s0_2 mutableState2 = this.firstState;
        switch (i) {
            case 0:
                r0.o_2 composer = (r0.o_2) obj;
                int changed = ((Integer) changedArg).intValue();
                // Rendering is skipped, and O() called instead, only when the low two bits of
                // changed are 2 and A() returns true.
                if ((changed & 3) != 2 || !composer.A()) {
                    String firstValue = (String) mutableState2.getValue();
                    androidx.compose.ui.Modifier baseModifier = d1.n_2.a;
                    androidx.compose.ui.Modifier firstModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f);
                    Object firstCallback = composer.J();
                    Object emptyMarker = r0.l_2.a;
                    // No f() input check is made here, unlike in FieldContent. A callback is
                    // created only when J() returns the marker and is otherwise reused.
                    if (firstCallback == emptyMarker) {
                        // Tag 2 with the first state here, and tag 3 with the second state below,
                        // give the two fields separate StateCallback objects.
                        firstCallback = new StateCallback(mutableState2, 2);
                        composer.d0(firstCallback);
                    }
                    // The first field passes true in the thirteenth position followed by 0, 0,
                    // while the second passes false followed by 0, 2. Their trailing integer
                    // arguments also differ, so each call's argument list stands on its own.
                    o0.k3_2.a(firstValue, (z9.c_2) firstCallback, firstModifier, false, null, ImageHolder.firstFieldLabel, null, null, null, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                    String secondValue = (String) mutableState.getValue();
                    androidx.compose.ui.Modifier secondModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f);
                    Object secondCallback = composer.J();
                    if (secondCallback == emptyMarker) {
                        secondCallback = new StateCallback(mutableState, 3);
                        composer.d0(secondCallback);
                    }
                    // Only this second field is given ImageHolder.secondFieldPlaceholder in
                    // addition to its label.
                    o0.k3_2.a(secondValue, (z9.c_2) secondCallback, secondModifier, false, null, ImageHolder.secondFieldLabel, ImageHolder.secondFieldPlaceholder, null, null, null, null, null, false, 0, 2, null, null, composer, 14156208, 805306368, 7864120);
                } else {
                    composer.O();
                }
                return l9.n_2.a;
            default:
                r0.o_2 composer2 = (r0.o_2) obj;
                int changed2 = ((Integer) changedArg).intValue();
                if ((changed2 & 3) != 2 || !composer2.A()) {
                    Object buttonAction = composer2.J();
                    if (buttonAction == r0.l_2.a) {
                        // PlanAction gets tag 1 and both states, the first state before the
                        // second.
                        buttonAction = new PlanAction(1, mutableState2, mutableState);
                        composer2.d0(buttonAction);
                    }
                    o0.h2_2.k((z9.a_2) buttonAction, null, false, null, null, null, ImageHolder.buttonContent, composer2, 805306374, 510);
                } else {
                    composer2.O();
                }
                return l9.n_2.a;
        }
    }
}
