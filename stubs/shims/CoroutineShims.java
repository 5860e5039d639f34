// Shims (GUIDE.md §4.4): coroutine and flow code whose shape R8 changed (a combine flow kept with
// its array and a kind, an exception class given a kind argument). Real code; stubs/obf.map points
// each member here.
package shims;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class CoroutineShims {
    private CoroutineShims() {
    }

    /** new ma.n_2(flows, kind, transform): combine over the array (the kind is not used by combine). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Flow combineAll(Flow[] flows, int kind, Object transform) {
        return FlowKt.combine(flows, (kotlin.jvm.functions.Function2) transform);
    }

    /** new e1_2(0): what collecting a never-ending flow throws if it ever returns. */
    public static kotlin.KotlinNothingValueException nothingValue(int kind) {
        return new kotlin.KotlinNothingValueException();
    }
}
