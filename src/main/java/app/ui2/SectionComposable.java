/*
 * Draws PalsScreens.Card with a captured int value and content callback each time it is invoked
 * with a composer.
 */
package app.ui2;

public final class SectionComposable implements z9.e_2 {
    public final int branch;
    public final int $value;
    public final z9.c_2 $content;

    public SectionComposable(final int value, final z9.c_2 content, final int changed, final int branch) {
        this.branch = branch;
        this.$value = value;
        this.$content = content;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final int branch = this.branch;
        final r0.o_2 composer = (r0.o_2) object;
        ((Integer) object2).intValue();
        // Every branch, including any number outside 0 to 2 that lands in default, makes the same
        // Card call with r0.d_2.Y(1), so the output does not depend on branch.
        switch (branch) {
            case 0: {
                final int changed = r0.d_2.Y(1);
                PalsScreens.Card(this.$value, this.$content, composer, changed);
                break;
            }
            case 1: {
                final int changed = r0.d_2.Y(1);
                PalsScreens.Card(this.$value, this.$content, composer, changed);
                break;
            }
            case 2: {
                final int changed = r0.d_2.Y(1);
                PalsScreens.Card(this.$value, this.$content, composer, changed);
                break;
            }
            default: {
                final int changed = r0.d_2.Y(1);
                PalsScreens.Card(this.$value, this.$content, composer, changed);
                break;
            }
        }
        return l9.n_2.a;
    }
}
