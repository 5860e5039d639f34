// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 4), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package c0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface a_2 {
    void I(java.lang.Object p0, b0.i_2 p1);
}
