// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 27), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package app.ui2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MultiLambda implements kotlin.jvm.functions.Function1 {
    public MultiLambda(java.lang.Object p0, int p1, java.lang.Object p2) { throw null; }
    public java.lang.Object invoke(java.lang.Object p0) { throw null; }
}
