// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 16), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package h0;

@SuppressWarnings({"rawtypes", "unchecked"})
public class h_2 {
    public FloatSlot b;

    /** The float state the cursor blink writes (its setter shortened to i). */
    public static class FloatSlot {
        public void i(float value) { throw null; }
    }
}
