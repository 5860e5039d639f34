// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 13), a Firebase Sessions internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package f4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 {
    public c_2(java.lang.Object p0, kotlin.coroutines.Continuation p1, int p2) { throw null; }
}
