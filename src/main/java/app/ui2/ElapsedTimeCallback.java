/*
 * One-argument callback that takes a Long, subtracts the stored timestamp and writes the
 * difference into elapsedState through i(). An argument of 1500 with timestamp 1000 stores 500.
 * Any argument that is not a Long throws ClassCastException.
 */
package app.ui2;

import java.util.List;

public final class ElapsedTimeCallback implements z9.c_2 {

    public final long timestamp;

    public final r0.x0_2 elapsedState;

    public ElapsedTimeCallback(long timestamp, r0.x0_2 elapsedState) {
        this.timestamp = timestamp;
        this.elapsedState = elapsedState;
    }

    @Override
    public final Object invoke(final Object o) {
        final long elapsed = (Long) o - this.timestamp;
        List items = PalViews.palColors;
        this.elapsedState.i(elapsed);
        return l9.n_2.a;
    }
}
