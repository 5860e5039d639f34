// Compile-time name of androidx.compose.ui.text.font.FontWeight, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class s_2 {
    public static q2.s_2 i;
    public static q2.s_2 j;
    public static q2.s_2 k;
    public static q2.s_2 l;
    public static q2.s_2 m;
    public static q2.s_2 n;
}
