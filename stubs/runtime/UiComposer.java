// Compile-time name of androidx.compose.runtime.Composer (third name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package runtime;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class UiComposer extends r0.o_2 {
    public abstract boolean canSkip();
    public boolean inserting;
    public int compoundKeyHash;
    public abstract androidx.compose.runtime.CompositionLocalMap currentLocalMap();
    public abstract void end(boolean p0);
    public abstract java.lang.Object consume(java.lang.Object p0);
}
