/*
 * Adds one to a counter state for each ON_RESUME event passed to b and ignores every other event;
 * both kind branches behave the same.
 */
package app.ui2;

public final class ResumeCounterObserver implements androidx.lifecycle.r_2 {
    public final int kind;
    public final r0.w0_2 counter;

    public ResumeCounterObserver(int kind, r0.w0_2 counter) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final void b(androidx.lifecycle.t_2 source, androidx.lifecycle.n_2 event) {
        switch (kind) {
            case 0:
                if (event == androidx.lifecycle.n_2.ON_RESUME) {
                    r0.w0_2 state = this.counter;
                    // The value from g() plus one is passed to i(), so 3 becomes 4.
                    state.i(state.g() + 1);
                }
                break;
            default:
                if (event == androidx.lifecycle.n_2.ON_RESUME) {
                    r0.w0_2 state = this.counter;
                    state.i(state.g() + 1);
                }
                break;
        }
    }
}
