// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (the last kind), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package m4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 implements kotlinx.coroutines.flow.FlowCollector {
    public a_2(androidx.compose.runtime.MutableState p0, int p1) { throw null; }
    public java.lang.Object emit(java.lang.Object p0, kotlin.coroutines.Continuation p1) { throw null; }
}
