/*
 * Draws one of two weekly charts for the `Week` stored at construction, and `variant` chooses
 * which. Variant 0 plots each day's water against a target of 8 in the Sky tint. Any other variant
 * plots each day's phone minutes as hours, with no target, in the Grape tint. Both paths turn
 * `week.days` into a float list in day order, reuse a formatter held by the composer, call
 * `PalsScreens.WeekChart`, and then add a caption in a style read from the composer.
 */
package app.ui2;

import app.pal.Week;
import app.pal.WeekDay;

import java.util.ArrayList;

public final class ChartContent implements z9.e_2 {
    public final int variant;
    public final Week $this_ChartPane;

    public ChartContent(Week thisChartPane, int variant) {
        this.variant = variant;
        this.$this_ChartPane = thisChartPane;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        r0.o_2 composer = (r0.o_2) obj;
        switch (variant) {
            case 0:
                // When the low two bits of the second argument equal 2 and `A()` returns true,
                // nothing is drawn and `O()` is called instead. The default branch applies the
                // same test.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    Week week = this.$this_ChartPane;
                    ArrayList days = week.days;
                    // The list is given an initial size from `m9.m_2.Z(days)` and receives one
                    // float per day, so `vals` matches `days` in length and order.
                    ArrayList vals = new ArrayList<>(m9.m_2.Z(days));
                    int size = days.size();
                    int index = 0;
                    while (index < size) {
                        Object day = days.get(index);
                        index++;
                        vals.add(Float.valueOf(((WeekDay) day).water));
                    }
                    // This matches the caption below: the target value for the water chart is 8.
                    Float target = 8.0F;
                    // The formatter is built only once. `J()` returns the held value, and only
                    // when that equals `r0.l_2.a` is a new `LambdaDispatcher(16)` made and stored
                    // with `d0`, so later calls reuse it.
                    Object formatter = composer.J();
                    if (formatter == r0.l_2.a) {
                        formatter = new LambdaDispatcher(16);
                        composer.d0(formatter);
                    }
                    PalsScreens.WeekChart(week, vals, target, (z9.c_2) formatter, PalTint.Sky, composer, 27648);
                    l2.j0_2 style = ((o0.g7_2) composer.k(o0.h7_2.a)).l;
                    o0.m6_2.b("The dashed line is 8 glasses.", null, ((o0.z0_2) composer.k(o0.b1_2.a)).s, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530);
                }
                return l9.n_2.a;
            default:
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    Week week = this.$this_ChartPane;
                    ArrayList days = week.days;
                    ArrayList vals = new ArrayList<>(m9.m_2.Z(days));
                    int size = days.size();
                    int index = 0;
                    while (index < size) {
                        Object day = days.get(index);
                        index++;
                        // `phoneMin` may be null for a day and then counts as 0. For example, null
                        // gives 0.0 hours and 90 gives 1.5.
                        Integer phoneMin = ((WeekDay) day).phoneMin;
                        // Minutes to hours.
                        vals.add(Float.valueOf((phoneMin != null ? phoneMin.intValue() : 0) / 60.0F));
                    }
                    Object formatter = composer.J();
                    if (formatter == r0.l_2.a) {
                        formatter = new LambdaDispatcher(15);
                        composer.d0(formatter);
                    }
                    // Unlike the water chart, no target is passed, and the formatter is a
                    // `LambdaDispatcher(15)` cached the same way.
                    PalsScreens.WeekChart(week, vals, null, (z9.c_2) formatter, PalTint.Grape, composer, 28032);
                    l2.j0_2 style = ((o0.g7_2) composer.k(o0.h7_2.a)).l;
                    o0.m6_2.b("Hours on your phone each day (not counting Screen Pals or the home screen).", null,
                            ((o0.z0_2) composer.k(o0.b1_2.a)).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 6,
                            0, 65530);
                }
                return l9.n_2.a;
        }
    }
}
