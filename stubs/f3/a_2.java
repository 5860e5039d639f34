// Compile-time name of androidx.core.content.ContextCompat (a = checkSelfPermission, b = registerReceiver with flags), mapped
// by the build (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at
// run time.
package f3;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static int a(android.content.Context p0, java.lang.String p1) { throw null; }
    public static android.content.Intent b(android.content.Context p0, android.content.BroadcastReceiver p1, android.content.IntentFilter p2, int p3) { throw null; }
}
