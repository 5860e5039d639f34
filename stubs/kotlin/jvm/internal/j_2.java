// Compile-time name of kotlin.jvm.internal.FunctionReferenceImpl (the base of a function
// reference, PlayPalAction), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package kotlin.jvm.internal;

@SuppressWarnings({"rawtypes", "unchecked"})
public class j_2 {
    public j_2(int p0, java.lang.Class p1, java.lang.String p2, java.lang.String p3, int p4) { throw null; }
}
