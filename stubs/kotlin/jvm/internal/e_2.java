// Compile-time name of kotlin.reflect.KClass, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package kotlin.jvm.internal;

public interface e_2 {
}
