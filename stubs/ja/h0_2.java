// Compile-time name of kotlinx.coroutines.Dispatchers (b = IO), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ja;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class h0_2 {
    public static kotlinx.coroutines.CoroutineDispatcher b;
    public static kotlinx.coroutines.CoroutineDispatcher a;
}
