// Compile-time name of androidx.compose.foundation.pager.PagerState, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package b0;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class d_2 {
    public final int getSettledPage() { throw null; }
}
