// Compile-time name of androidx.compose.runtime.Composer (second name, real member names), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Composer extends r0.o_2 {
    public abstract void endReplaceableGroup(boolean p0);
    public abstract boolean getSkipping();
    public abstract void skipToGroupEnd();
    public abstract boolean changedInstance(java.lang.Object p0);
    public abstract java.lang.Object rememberedValue();
    public abstract void updateRememberedValue(java.lang.Object p0);
}
