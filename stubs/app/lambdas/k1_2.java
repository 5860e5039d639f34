// Compile-time name of the flow that kotlinx.coroutines.flow.combine(flow, flow2, transform) builds,
// mapped by the build (new k1_2(a, b, f) is FlowKt.combine(a, b, f))
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package app.lambdas;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class k1_2 implements kotlinx.coroutines.flow.Flow {
    public k1_2(kotlinx.coroutines.flow.Flow p0, kotlinx.coroutines.flow.Flow p1, kotlin.jvm.functions.Function3 p2) { throw null; }
    public java.lang.Object collect(kotlinx.coroutines.flow.FlowCollector p0, kotlin.coroutines.Continuation p1) { throw null; }
}
