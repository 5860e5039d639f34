// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 21), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package j0;

@SuppressWarnings({"rawtypes", "unchecked"})
public class u_2 {
    public u_2(z9.c_2 p0, kotlin.coroutines.Continuation p1, int p2) { throw null; }
}
