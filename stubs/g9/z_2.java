// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 13), a Firebase Sessions internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package g9;

@SuppressWarnings({"rawtypes", "unchecked"})
public class z_2 {
    public android.content.Context a;
    public static z_2 f;
    public z_2 a(android.content.Context p0, java.lang.Object p1) { throw null; }
    public java.lang.Object c(java.lang.Object p0) { throw null; }
}
