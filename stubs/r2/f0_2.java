// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 7), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package r2;

@SuppressWarnings({"rawtypes", "unchecked"})
public class f0_2 {
    public f0_2(d2.x0_2 p0, f0_2 p1) { throw null; }
    public void b() { throw null; }
}
