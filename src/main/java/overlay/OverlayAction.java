/*
 * Runs one overlay command chosen by an integer type when invoked as a Kotlin Function0, returning
 * Unit in every case. Type 0 opens the app's launch activity with an open extra, type 1 makes the
 * bar focusable and toggles voice input, type 2 submits the typed task, and any other type makes
 * the bar unfocusable, unpauses and redraws the overlay.
 */
package overlay;

import kotlin.ResultKt;
import kotlin.Unit;

import android.content.Intent;

import com.tellevel.agent.overlay.OverlayService;

import kotlin.jvm.functions.Function0;

public final class OverlayAction implements Function0 {
    public final int type;
    public final OverlayService service;

    public OverlayAction(OverlayService overlayService, int type) {
        this.type = type;
        this.service = overlayService;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
                Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
                // Without a launch intent, startActivity gets null and the failure is caught
                // rather than thrown.
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // The open extra, valued schedule, is added only when an intent exists.
                    launchIntent.putExtra("com.tellevel.agent.open", "schedule");
                }
                else {
                    launchIntent = null;
                }

                try {
                    service.startActivity(launchIntent);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                return Unit.INSTANCE;
            case 1:
                // Focusable is set before the toggle, whichever way it goes.
                service.setBarFocusable(true);
                if (service.listening) {
                    service.stopVoiceInput();
                } else {
                    service.startVoiceInput();
                }
                return Unit.INSTANCE;
            case 2:
                service.submitTypedTask();
                return Unit.INSTANCE;
            // Every type other than 0, 1 and 2 lands here.
            default:
                service.setBarFocusable(false);
                service.paused = false;
                service.refreshOverlay();
                return Unit.INSTANCE;
        }
    }
}
