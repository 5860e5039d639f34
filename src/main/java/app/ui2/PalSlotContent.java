/*
 * Renders one of four PalsScreens screens, giving each the same stored callback and flags made
 * from r0.d_2.Y(1). Variant 0 shows the pals screen, 1 the store, 2 the edit screen, and any other
 * variant the report screen. The changedObject argument is never read.
 */
package app.ui2;

public final class PalSlotContent implements z9.e_2 {
    public final z9.c_2 callback;
    // Selects which screen this instance renders.
    public final int variant;

    /**
     * Only variant and callback are stored; the first int is not kept.
     */
    public PalSlotContent(int ignored, int variant, z9.c_2 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        r0.o_2 composer = (r0.o_2) composerObject;
        switch (this.variant) {
            case 0: {
                int changed = r0.d_2.Y(1);
                PalsScreens.showPalsScreen(this.callback, composer, changed);
                break;
            }
            case 1: {
                int changed = r0.d_2.Y(1);
                PalsScreens.StoreScreen(this.callback, composer, changed);
                break;
            }
            case 2: {
                int changed = r0.d_2.Y(1);
                PalsScreens.PalEditScreen(this.callback, composer, changed);
                break;
            }
            // Every variant other than 0 to 2, including negative ones, shows the report screen.
            default: {
                int changed = r0.d_2.Y(1);
                PalsScreens.reportScreen(this.callback, composer, changed);
                break;
            }
        }
        return l9.n_2.a;
    }
}
