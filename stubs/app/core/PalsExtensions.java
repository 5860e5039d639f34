// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kinds 1 and 11), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package app.core;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PalsExtensions {
    public static java.lang.Object awaitGestures(w1.a0_2 p0, java.lang.Object p1) { throw null; }
}
