// Compile-time name of androidx.compose.animation.core.Animatable, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 {
    public java.lang.Object d() { throw null; }
}
