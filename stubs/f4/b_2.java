// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 20), a Firebase Sessions internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package f4;

@SuppressWarnings({"rawtypes", "unchecked"})
public class b_2 {
    public java.util.Map a;
    public b_2(java.util.Map p0, boolean p1) { throw null; }
}
