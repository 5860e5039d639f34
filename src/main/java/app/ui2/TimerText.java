/*
 * Two-argument callback that shows the stored duration, formatted by AppUsageUtils.formatDuration
 * in a style read from composer, followed by the fixed line "on your phone so far".
 */
package app.ui2;

public final class TimerText implements z9.e_2 {
    public final long timeMillis;

    public TimerText(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        r0.o_2 composer = (r0.o_2) p1;
        int intValue = ((Integer) p2).intValue();
        // When p2 & 3 equals 2 and composer.A() is true, composer.O() is called and nothing is
        // drawn.
        if ((((intValue & 3) == 2) && composer.A())) {
            composer.O();
        } else {
            String formatDuration = AppUsageUtils.formatDuration(this.timeMillis);
            l2.j0_2 titleStyle = ((o0.g7_2) composer.k(o0.h7_2.a)).c;
            o0.m6_2.b(formatDuration, null, 0L, 0L, q2.s_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
            o0.m6_2.b("on your phone so far", null, ((o0.z0_2) composer.k(o0.b1_2.a)).s, 0L, null, null, 0L, null, null, 0L,  0, false, 0, 0,  null, composer, 6, 0, 131066);
        }
        return l9.n_2.a;
    }
}
