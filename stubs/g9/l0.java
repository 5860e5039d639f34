// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 14), a Firebase Sessions internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package g9;

@SuppressWarnings({"rawtypes", "unchecked"})
public class l0 implements java.util.Comparator {
    public l0() { throw null; }
    public int compare(java.lang.Object p0, java.lang.Object p1) { throw null; }
}
