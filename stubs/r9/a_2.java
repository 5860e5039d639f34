// Compile-time name of kotlin.coroutines.intrinsics.CoroutineSingletons, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static r9.a_2 COROUTINE_SUSPENDED;
}
