// Shims (GUIDE.md §4.4) for Crashlytics' default settings (OverlayHelper.samplePlan, R8-merged
// DefaultSettingsJsonTransform.defaultSettings): real code where R8 dropped constant arguments;
// stubs/obf.map points each one here. The constants are those of defaultSettings in the real library.
package shims;

import com.google.firebase.crashlytics.internal.settings.Settings;

public final class CrashlyticsShims {
    private CrashlyticsShims() {
    }

    /** new app.plan.Plan(..): Settings with settingsVersion 0 and cacheDuration 3600 s. */
    public static Settings settings(long expiresAtMillis, Settings.SessionData sessionData, Settings.FeatureFlagData featureFlagData,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        return new Settings(expiresAtMillis, sessionData, featureFlagData, 0, 3600,
                onDemandUploadRatePerMinute, onDemandBackoffBase, onDemandBackoffStepDurationSeconds);
    }

    /** new app.plan.PlanLevel(n): SessionData with maxCompleteSessionsCount 4. */
    public static Settings.SessionData sessionData(int maxCustomExceptionEvents) {
        return new Settings.SessionData(maxCustomExceptionEvents, 4);
    }
}
