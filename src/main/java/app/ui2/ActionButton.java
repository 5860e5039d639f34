/*
 * Two-argument callback that, depending on kind, renders one of three UI functions with the stored
 * onClick and flags: kind 0 calls PalsScreens.CanVisitScreen, kind 1
 * ToneComponentsKt.AddCommentButton and any other value ToneComponentsKt.RatingButton.
 */
package app.ui2;

public final class ActionButton implements z9.e_2 {
    public final int kind;
    public final int flags;
    public final z9.a_2 onClick;

    public ActionButton(int flags, z9.a_2 onClick, int changed, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                r0.o_2 composer = (r0.o_2) p1;
                ((Integer) p2).getClass();
                // Kind 0 sets the lowest bit of flags before passing it through r0.d_2.Y, so flags
                // 4 becomes 5; the other kinds pass flags unchanged as their first argument and
                // give Y the constant 1.
                PalsScreens.CanVisitScreen(this.onClick, composer, r0.d_2.Y(this.flags | 1));
                return l9.n_2.a;
            case 1:
                r0.o_2 composer2 = (r0.o_2) p1;
                ((Integer) p2).getClass();
                ToneComponentsKt.AddCommentButton(this.flags, this.onClick, composer2, r0.d_2.Y(1));
                return l9.n_2.a;
            default:
                r0.o_2 composer3 = (r0.o_2) p1;
                ((Integer) p2).getClass();
                ToneComponentsKt.RatingButton(this.flags, this.onClick, composer3, r0.d_2.Y(1));
                return l9.n_2.a;
        }
    }

    /**
     * Shortcut constructor that fixes kind to 0, so invoke always takes the CanVisitScreen branch.
     */
    public ActionButton(z9.a_2 onClick, int flags) {
        this.kind = 0;
        this.onClick = onClick;
        this.flags = flags;
    }
}
