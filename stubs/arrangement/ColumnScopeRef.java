// Compile-time name of androidx.compose.foundation.layout.ColumnScope (the receiver of ComposableBlocks' column
// slots), mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package arrangement;

public interface ColumnScopeRef extends androidx.compose.foundation.layout.ColumnScope {
}
