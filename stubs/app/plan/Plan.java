// Compile-time name of com.google.firebase.crashlytics.internal.settings.Settings (R8 dropped the
// constant settingsVersion and cacheDuration; built by shims.CrashlyticsShims), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package app.plan;

public final class Plan {
    public Plan(long p0, app.plan.PlanLevel p1, app.plan.PlanFlags p2, double p3, double p4, int p5) { throw null; }
}
