// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 17), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package d2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j2_2 {
    public static java.lang.Object a(h0.p_2 p0, androidx.lifecycle.j0_2 p1) { throw null; }
}
