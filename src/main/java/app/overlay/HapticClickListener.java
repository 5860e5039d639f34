/*
 * Click listener that can give haptic feedback before running an action. Kind 0 treats target as a
 * callback, and any other kind treats target as a MenuItem and runs its action. Both branches cast
 * owner.hapticsCheck to OverlayAction, so a check of another type throws ClassCastException on
 * click.
 */
package app.overlay;

import android.view.View;

public final class HapticClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewStyleCache owner;
    public final Object target;

    public HapticClickListener(ViewStyleCache viewStyleCache, Object obj, int i) {
        this.kind = i;
        this.owner = viewStyleCache;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                z9.a_2 clickAction = (z9.a_2) this.target;
                // The owner's check decides whether a click gives haptic feedback.
                if (((Boolean) ((OverlayAction) this.owner.hapticsCheck).invoke()).booleanValue()) {
                    view.performHapticFeedback(1);
                }
                clickAction.invoke();
                return;
            default:
                MenuItem menuItem = (MenuItem) this.target;
                if (((Boolean) ((OverlayAction) this.owner.hapticsCheck).invoke()).booleanValue()) {
                    // The feedback is played before the item's action runs, so it happens even if
                    // the action closes the menu.
                    view.performHapticFeedback(1);
                }
                menuItem.action.invoke();
                return;
        }
    }
}
