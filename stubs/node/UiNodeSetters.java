// Compile-time name of androidx.compose.ui.node.ComposeUiNode.Companion (renamed members), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package node;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class UiNodeSetters {
    public static kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> nodeConstructor;
    public static kotlin.jvm.functions.Function2 setMeasurePolicy;
    public static kotlin.jvm.functions.Function2 setLocalMap;
    public static kotlin.jvm.functions.Function2 setKeyHash;
    public static kotlin.jvm.functions.Function2 setModifier;
}
