// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 4), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package c2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class f_2 {
    public static java.lang.Object j(java.lang.Object p0, java.lang.Object p1) { throw null; }
    public static java.lang.Object u(java.lang.Object p0) { throw null; }
}
