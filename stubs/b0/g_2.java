// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kinds 1 and 11), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package b0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 {
    public g_2(java.lang.Object p0, kotlin.coroutines.Continuation p1, int p2) { throw null; }
}
