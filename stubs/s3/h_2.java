// Compile-time name of merged statics (kotlin.jvm.JvmClassMappingKt getJavaClass, ...), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package s3;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class h_2 {
    public static java.lang.Class g(kotlin.jvm.internal.e_2 p0) { throw null; }
}
