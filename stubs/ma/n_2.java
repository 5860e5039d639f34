// Compile-time name of the flow that kotlinx.coroutines.flow.combine(flows, transform) builds over an
// array of flows (R8 kept the array, a kind and the transform), mapped by the build to a shim
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ma;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 implements kotlinx.coroutines.flow.Flow {
    public n_2(ma.e_2[] p0, int p1, java.lang.Object p2) { throw null; }
    public java.lang.Object collect(kotlinx.coroutines.flow.FlowCollector p0, kotlin.coroutines.Continuation p1) { throw null; }
}
