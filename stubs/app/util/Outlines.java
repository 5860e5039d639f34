// Compile-time name of R8 outlines used by app/ui2/ScreenContentLambda.kt (key-hash update, string building), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package app.util;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Outlines {
    public static void applyKeyHash(int p0, androidx.compose.runtime.Composer p1, int p2, kotlin.jvm.functions.Function2 p3) { throw null; }
    public static java.lang.String withSuffix(int p0, java.lang.String p1) { throw null; }
}
