package app.ui2;

import app.pal.Pal;

/**
 * Moved unchanged from PalSettingsContent.java: its variant 0, the two-argument constructor and the
 * body that calls PalsScreens.PalScreen(pal, composer, changed), a form the first commit does not
 * hold. Nothing constructs this variant; not built.
 */
public final class PalSettingsContentUnreached implements z9.e_2 {
    public final int variant;
    public final Pal pal;

    /**
     * The int is ignored; this form always uses variant 0.
     */
    public PalSettingsContentUnreached(Pal pal, int ignored) {
        this.variant = 0;
        this.pal = pal;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        r0.o_2 composer = (r0.o_2) composerObject;
        switch (this.variant) {
            case 0:
                PalsScreens.PalScreen(this.pal, composer, r0.d_2.Y(1));
                break;
        }
        return l9.n_2.a;
    }
}
