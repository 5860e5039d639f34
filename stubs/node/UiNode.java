// Compile-time name of androidx.compose.ui.node.ComposeUiNode, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package node;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class UiNode {
    public static node.UiNodeSetters COMPANION;
}
