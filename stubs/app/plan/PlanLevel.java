// Compile-time name of com.google.firebase.crashlytics.internal.settings.Settings.SessionData (R8 dropped
// the constant maxCompleteSessionsCount; built by shims.CrashlyticsShims), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package app.plan;

public final class PlanLevel {
    public PlanLevel(int p0) { throw null; }
}
