/*
 * Reacts to values emitted by flows on behalf of the overlay service. b runs once per emitted
 * value, updates the service's fields in place, and returns unit. Timer updates only refresh the
 * notification. Preference updates either switch to a different pal or adjust the current pal's
 * settings and size. The remaining kind re-fetches the shown pal by id and resets the session's
 * actions and label.
 */
package app.overlay;

import com.teldalix.screenpals.PalsApp;
import com.teldalix.screenpals.overlay.OverlayService;

import app.aijob.StatsSuspendLambda;
import app.model.PetController;
import app.model.Config;
import app.pal.Pal;
import app.pal.TimerState;
import app.pal.PalPrefs;
import app.services.AppServices;
import ma.f_2;

/**
 * A flow collector chosen by kind. Kind 0 takes a TimerState, kind 1 takes PalPrefs, and any
 * other kind takes an int that reloads the current pal.
 */
public final class OverlayCollector implements f_2 {
    /**
     * Set at construction and fixed for the collector's life.
     */
    public final int kind;
    public final OverlayService service;

    public OverlayCollector(OverlayService overlayService, int i) {
        this.kind = i;
        this.service = overlayService;
    }

    @Override
    public final Object b(Object obj, q9.c_2 continuation) {
        l9.n_2 unit = l9.n_2.a;
        int i = this.kind;
        String str = null;
        OverlayService overlayService = this.service;
        switch (i) {
            case 0:
                TimerState timerState = (TimerState) obj;
                // The notification is refreshed only while isRunningFlow holds true. Otherwise the
                // timer value causes no change.
                if (((Boolean) OverlayService.isRunningFlow.getValue()).booleanValue()) {
                    overlayService.startForegroundNotification();
                }
                return unit;
            case 1:
                PalPrefs userSettings = (PalPrefs) obj;
                // While palView is null, preference updates are ignored entirely.
                if (overlayService.palView != null) {
                    String palId = userSettings.palId;
                    Pal shownPal = overlayService.currentPal;
                    if (shownPal != null) {
                        str = shownPal.id;
                    }
                    // When no pal is shown, str stays null, so equals is false and showPal runs.
                    if (!palId.equals(str)) {
                        overlayService.showPal();
                    } else {
                        PetController session = overlayService.session;
                        if (session != null) {
                            session.settings = userSettings.toWidget();
                        }
                        // Resizing is skipped while a menu panel is open. Otherwise a new computed
                        // size, for example 96 against a current 120, calls resizePal(96), and an
                        // unchanged size does nothing.
                        if (overlayService.menuPanel == null) {
                            int newSize = overlayService.computePalSize();
                            if (newSize != overlayService.palSize) {
                                overlayService.resizePal(newSize);
                            }
                        }
                    }
                }
                return unit;
            default:
                ((Number) obj).intValue();
                // The reload happens only when a pal is currently shown.
                Pal currentPal = overlayService.currentPal;
                if (currentPal != null) {
                    Pal updatedPal = AppServices.from(overlayService).getPalGroups().find(currentPal.id);
                    if (updatedPal == null) {
                        // The shown pal no longer resolves by its id, so showPal picks what to
                        // display.
                        overlayService.showPal();
                    } else {
                        overlayService.currentPal = updatedPal;
                        // Pending tasks and the last label are cleared before the session is
                        // updated, so neither carries over from the old pal data.
                        overlayService.pendingTasks.clear();
                        overlayService.lastLabel = null;
                        PetController petController = overlayService.session;
                        if (petController != null) {
                            // This recomputed set is what OverlayAction kind 1 filters statusKeys
                            // against when it builds the activity menu.
                            petController.enabledActions = overlayService.getAllowedActivities(updatedPal);
                            Config state = petController.state;
                            // The session's state keeps its title but gets the label that
                            // resolveAction maps that title to.
                            petController.state = state.withLabel(petController.resolveAction(state.getTitle()));
                        }
                        // StatsSuspendLambda kind 4 is handed the updated pal through ja.b0_2.p on
                        // the service scope before the notification is refreshed.
                        ja.b0_2.p(overlayService.scope, ja.h0_2.b, new StatsSuspendLambda(overlayService, updatedPal, null, 4), 2);
                        overlayService.startForegroundNotification();
                    }
                }
                return unit;
        }
    }
}
