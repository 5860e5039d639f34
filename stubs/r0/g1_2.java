// Compile-time name of androidx.compose.runtime.ScopeUpdateScope (restart scope from endRestartGroup), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class g1_2 {
    public kotlin.jvm.functions.Function2 d;
}
