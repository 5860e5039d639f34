// Compile-time name of kotlin.jvm.functions.Function0 (second name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package z9;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface ClickAction extends z9.a_2 {
}
