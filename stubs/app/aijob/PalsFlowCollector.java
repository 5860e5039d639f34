// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kinds 9 and 15), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package app.aijob;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PalsFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public PalsFlowCollector(int p0, java.lang.Object p1) { throw null; }
    public java.lang.Object emit(java.lang.Object p0, kotlin.coroutines.Continuation p1) { throw null; }
}
