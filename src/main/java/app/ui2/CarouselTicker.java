/*
 * No-argument action that vibrates, advances a counter state, shows the next entry of the list in
 * a cycle, and appends six randomly sized SizeSpec entries stamped with the current time to items.
 * When enabled is false, it also launches a BadgeAnimation on scope through ja.b0_2.p.
 */
package app.ui2;

import android.content.Context;
import app.util.ScreenPalsUtils;

import java.util.List;

public final class CarouselTicker implements z9.a_2 {

    public final Context context;

    public final List list;

    public final boolean enabled;

    public final oa.e_2 scope;

    public final r0.w0_2 indexState;

    public final r0.s0_2 textState;

    public final b1.v_2 items;

    public final r.c_2 pulseHandler;

    public CarouselTicker(Context context, List list, boolean enabled, oa.e_2 scope, r0.w0_2 indexState, r0.s0_2 textState, b1.v_2 items, r.c_2 pulseHandler) {
        this.context = context;
        this.list = list;
        this.enabled = enabled;
        this.scope = scope;
        this.indexState = indexState;
        this.textState = textState;
        this.items = items;
        this.pulseHandler = pulseHandler;
    }

    @Override
    public Object invoke() {
        ScreenPalsUtils.vibrateForLevel(this.context);
        r0.w0_2 mutableIntState = this.indexState;
        // After the increment, g() - 1 is the old counter value, so the list is walked in a cycle.
        // With three entries and a counter at 4, the counter becomes 5 and entry 4 % 3 = 1 is
        // shown. An empty list makes the modulo throw ArithmeticException.
        mutableIntState.i(mutableIntState.g() + 1);
        this.textState.setValue((String) this.list.get((mutableIntState.g() - 1) % this.list.size()));
        // These milliseconds come from the monotonic nanosecond clock, not from wall-clock time,
        // so they only compare with values taken the same way.
        long nowMillis = System.nanoTime() / 1000000;
        int i = 0;
        while (i < 6) {
            ca.a_2 source = ca.e_2.f;
            // Each b() call is a separate draw, so the three arguments vary independently. The
            // first is 0.4 * b() + 0.3, so a draw of 0.5 gives 0.5.
            this.items.add(new SizeSpec(source.b() * 0.4f + 0.3f, (source.b() - 0.5f) * 0.3f, source.b() * 10.0f + 14.0f, nowMillis));
            i++;
        }
        if (!this.enabled) {
            ja.b0_2.p(this.scope, null, new BadgeAnimation(this.pulseHandler, null, 4), 3);
        }
        return l9.n_2.a;
    }
}
