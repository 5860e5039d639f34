// Shims (GUIDE.md §4.4): an exception class R8 gave a kind argument. Real code; stubs/obf.map
// points each member here.
package shims;

public final class ShimExceptions {
    private ShimExceptions() {
    }

    /** new e1_2(0): what collecting a never-ending flow throws if it ever returns. */
    public static kotlin.KotlinNothingValueException nothingValue(int kind) {
        return new kotlin.KotlinNothingValueException();
    }
}
