// Compile-time name of androidx.compose.runtime.Composer.Companion, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class l_2 {
    public static java.lang.Object a;
}
