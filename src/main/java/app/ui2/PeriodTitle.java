/*
 * Passes "week" or "today", chosen by the week flag, to r0.d_2.K together with r0.n0_2.j, and
 * returns the result.
 */
package app.ui2;

public final class PeriodTitle implements z9.a_2 {
    public final boolean week;

    public PeriodTitle(boolean pal) {
        this.week = pal;
    }

    @Override
    public final Object invoke() {
        return r0.d_2.K(this.week ? "week" : "today", r0.n0_2.j);
    }
}
