// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kinds 6 and 14), a DataStore and Firebase Sessions internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package c9;

@SuppressWarnings({"rawtypes", "unchecked"})
public class z_2 {
    public java.lang.Object e;
    public java.lang.Object f;
    public java.lang.Object g;
    public java.lang.Object h;
    public static android.os.Message b(z_2 p0, java.util.ArrayList p1, int p2) { throw null; }
    public void w(android.os.Message p0) { throw null; }
}
