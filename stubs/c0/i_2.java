// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 4), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package c0;

@SuppressWarnings({"rawtypes", "unchecked"})
public class i_2 implements a_2 {
    public i_2(h_2 p0) { throw null; }
    public void I(java.lang.Object p0, b0.i_2 p1) { throw null; }
}
