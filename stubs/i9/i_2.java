// Name from a decompiled library copy folded by R8 into app classes (MediaUploadJob case 3,
// PalsSuspendLambda kind 20): Firebase Sessions' preferences-based settings cache of an older
// release (edit a key, then updateSessionConfigs); firebase-sessions 3.0.6 in the build keeps its
// settings another way, so this is a declaration only (not mapped, never run).
package i9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2 {
    public i_2 a;
    public kotlinx.coroutines.flow.Flow f() { throw null; }
    public static void a(i_2 p0, androidx.datastore.preferences.core.MutablePreferences p1) { throw null; }
    public static void a(i_2 p0, f4.b_2 p1) { throw null; }
}
