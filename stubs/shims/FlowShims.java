// Shims (GUIDE.md §4.4): StateFlowImpl's private updateState, which R8 made reachable and called
// from the inlined value setter (ma.l0.j). Real code; stubs/obf.map points the member here.
package shims;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowShims {
    private FlowShims() {
    }

    /**
     * ma.l0.j(expected, value): with no expected state this is the value setter (the inlined
     * {@code value = x}); otherwise it sets the value only while the state equals expected.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean updateState(MutableStateFlow flow, Object expected, Object value) {
        if (expected == null) {
            flow.setValue(value);
            return true;
        }
        return flow.compareAndSet(expected, value);
    }
}
