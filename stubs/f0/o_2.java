// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 10), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package f0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class o_2 {
    public o_2(j0.i0_2 p0, int p1) { throw null; }
}
