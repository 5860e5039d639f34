// Compile-time name of com.google.firebase.crashlytics.internal.settings.Settings.FeatureFlagData, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package app.plan;

public final class PlanFlags {
    public PlanFlags(boolean p0, boolean p1, boolean p2) { throw null; }
}
