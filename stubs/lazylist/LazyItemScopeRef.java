// Compile-time name of androidx.compose.foundation.lazy.LazyItemScope (the receiver of ComposableBlocks' lazy
// item slot), mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package lazylist;

public interface LazyItemScopeRef extends androidx.compose.foundation.lazy.LazyItemScope {
}
