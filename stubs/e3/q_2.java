// Compile-time name of androidx.core.app.NotificationManagerCompat, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package e3;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class q_2 {
    public q_2(android.content.Context p0) { throw null; }
    public void cancel(java.lang.String p0, int p1) { throw null; }
}
