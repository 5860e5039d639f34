// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 10), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package u;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class t1_2 {
    public static java.lang.Object d(w1.a0_2 p0, java.lang.Object p1, java.lang.Object p2) { throw null; }
}
