// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 3), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package d2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a2_2 {
    public static kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> e;
}
