// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 14), a Firebase Sessions internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package h9;

@SuppressWarnings({"rawtypes", "unchecked"})
public class c_2 {
    public static c_2 a;
    public java.lang.Object b() { throw null; }
}
