/*
 * Two-argument callback that forwards its fields to PalsScreens.StepRow. sizeDp is OR-ed with 1
 * and passed through Y, so 2 becomes 3. spacing is passed unchanged as the last argument, after
 * the computed value.
 */
package app.ui2;

public final class StatusTextContent implements z9.e_2 {

    public final String pal;

    public final k1.h_2 style;

    public final boolean isBold;

    public final String text;

    public final z9.a_2 onClick;

    public final int sizeDp;

    public final int spacing;

    public StatusTextContent(final String pal, final k1.h_2 style, final boolean b, final String text, final z9.a_2 action0, final int n, final int n2) {
        this.pal = pal;
        this.style = style;
        this.isBold = b;
        this.text = text;
        this.onClick = action0;
        this.sizeDp = n;
        this.spacing = n2;
    }

    public final Object invoke(final Object o, final Object o2) {
        final int y = r0.d_2.Y(this.sizeDp | 0x1);
        PalsScreens.StepRow(this.pal, this.style, this.isBold, this.text, this.onClick, (r0.o_2) o, y, this.spacing);
        return l9.n_2.a;
    }
}
