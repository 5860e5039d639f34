// Compile-time name of androidx.compose.ui.node.LayoutNodeDrawScope (the ContentDrawScope of drawWithContent), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package c2;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class g0_2 implements m1.d_2 {
    public m1.d_2 e;
    public void a() { throw null; }
}
