/*
 * Keeps the owning delegate's list of enabled accessibility services current by refetching it each
 * time touch exploration is switched on or off.
 */
package app.screen;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityDelegate owner;
    public TouchExplorationListener(AccessibilityDelegate owner){
        this.owner = owner;
    }
    // Refreshes the list of enabled accessibility services.
    @Override
    public final void onTouchExplorationStateChanged(boolean enabled){
        // The enabled flag is not read. Passing -1 sets every feedback-type bit, so services of
        // all feedback types are returned, and the list is written straight into the owner's
        // field.
        owner.enabledServices = owner.accessibilityManager.getEnabledAccessibilityServiceList(-1);
    }
}
