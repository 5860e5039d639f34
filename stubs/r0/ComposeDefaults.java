// Compile-time name of androidx.compose.runtime.Composer.Companion (second name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposeDefaults {
    public static java.lang.Object empty;
}
