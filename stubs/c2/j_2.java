// Compile-time name of androidx.compose.ui.node.ComposeUiNode.Companion, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package c2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 {
    public static kotlin.jvm.functions.Function0 b;
    public static kotlin.jvm.functions.Function2 f;
    public static kotlin.jvm.functions.Function2 e;
    public static kotlin.jvm.functions.Function2 g;
    public static kotlin.jvm.functions.Function2 d;
}
