/*
 * Runnable for two service tasks chosen by kind: kind 0 may stop the service, and any other kind
 * removes the menu panel.
 */
package app.overlay;

import com.teldalix.screenpals.overlay.OverlayService;


public final class ServiceTask implements Runnable {
    public final int kind;
    public final OverlayService service;

    public ServiceTask(OverlayService overlayService, int i) {
        this.kind = i;
        this.service = overlayService;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The service stops only when auto-dismiss is on and no interactive view exists.
                // If either check fails, nothing happens.
                if (this.service.autoDismissEnabled && this.service.interactiveView == null) {
                    this.service.stopSelf();
                    return;
                }
                return;
            default:
                var runningFlow = OverlayService.isRunningFlow;
                this.service.removeMenuPanel();
                return;
        }
    }
}
