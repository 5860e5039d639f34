// Compile-time name of androidx.compose.material3.TimePickerKt (TimeInput), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b7_2 {
    public static void b(int p0, androidx.compose.ui.Modifier p1, androidx.compose.material3.TimePickerColors p2, o0.d7_2 p3, androidx.compose.runtime.Composer p4) { throw null; }
}
