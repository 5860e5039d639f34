/*
 * One class covers three row kinds, fixed by the constructor. Variant 0 renders
 * PalsScreens.ChoiceOption for a Pal, variant 1 renders PalScreensKt.SwitchRow with a description,
 * and variant 2 renders PalScreensKt.ReminderRow with a value callback and a click action. The
 * shared subject and callback fields hold different types in each variant, and invoke casts them
 * back. A variant must therefore always be paired with the constructor that set it.
 */
package app.ui2;

import app.pal.Pal;

public final class DialogContent implements z9.e_2 {

    /**
     * Picks the branch in invoke and decides how subject and callback are cast. Values 0 and 1 and
     * any other value map to the three constructors in order.
     */
    public final int variant;

    public final Object subject;

    public final String text;

    public final int number;

    public final boolean selected;

    public final l9.c_2 callback;

    /**
     * Variant 0: subject holds the Pal and callback holds a z9.a_2.
     */
    public DialogContent(Pal pal, String str, int i, boolean z, z9.a_2 action0, int i2) {
        this.variant = 0;
        this.subject = pal;
        this.text = str;
        this.number = i;
        this.selected = z;
        this.callback = action0;
    }

    /**
     * Variant 1: subject holds the description string, and the int named title goes into number,
     * which is OR-ed with 1 before Y.
     */
    public DialogContent(String option, String description, boolean selected, z9.c_2 action1, int title) {
        this.variant = 1;
        this.text = option;
        this.subject = description;
        this.selected = selected;
        this.callback = action1;
        this.number = title;
    }

    /**
     * Variant 2: subject holds the z9.c_2 callback and callback holds the z9.a_2 action, the
     * reverse of the other two variants.
     */
    public DialogContent(final String s, final boolean b, final int n, final z9.c_2 function1, final z9.a_2 action0, final int n2) {
        this.variant = 2;
        this.text = s;
        this.selected = b;
        this.number = n;
        this.subject = function1;
        this.callback = action0;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        int i = this.variant;
        Object pal = this.subject;
        String str = this.text;
        boolean selected = this.selected;
        l9.c_2 action1 = this.callback;
        int i2 = this.number;
        switch (i) {
            case 0: {
                Pal pal2 = (Pal) pal;
                z9.a_2 action0 = (z9.a_2) action1;
                r0.o_2 composer1 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                int changed = r0.d_2.Y(1);
                PalsScreens.ChoiceOption(pal2, str, i2, selected, action0, composer1, changed);
                return l9.n_2.a;
            }
            case 1: {
                String description = (String) pal;
                z9.c_2 action0 = (z9.c_2) action1;
                r0.o_2 composer2 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                // For example, number 4 gives Y(5).
                int changed2 = r0.d_2.Y(i2 | 1);
                PalScreensKt.SwitchRow(str, description, selected, action0, composer2, changed2);
                return l9.n_2.a;
            }
            default: {
                z9.c_2 function12 = (z9.c_2) pal;
                z9.a_2 action0 = (z9.a_2) action1;
                r0.o_2 composer3 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                // Variant 2 passes a fixed Y(7); number is passed to the row as an ordinary
                // argument instead.
                int changed3 = r0.d_2.Y(7);
                PalScreensKt.ReminderRow(str, selected, i2, function12, action0, composer3, changed3);
                return l9.n_2.a;
            }
        }
    }
}
