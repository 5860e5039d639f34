// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 13), a Firebase Sessions internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package g9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class v_2 {
    public static java.lang.Object[] a;
}
