// Compile-time name of androidx.compose.runtime.internal.ComposableLambdaKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package z0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class f_2 {
    public static z0.a_2 b(int p0, java.lang.Object p1, androidx.compose.runtime.Composer p2) { throw null; }
}
