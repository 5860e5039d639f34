// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 4), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package c0;

@SuppressWarnings({"rawtypes", "unchecked"})
public class h_2 {
    public boolean q_3;
    public h_2 e;
    public static java.lang.Object t;
}
