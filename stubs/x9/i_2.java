// Compile-time name of kotlin.io.FilesKt (writeText), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2 {
    public static void t(java.io.File p0, java.lang.String p1) { throw null; }
}
