/*
 * Dispatches a click to one overlay command. The target is cast to OverlayService for types 0 to 4
 * and to a Kotlin Function0 for any other type, so caller must pair type and target to match.
 * Types cover enabling accessibility, toggling voice input, submitting the voice task, removing
 * the bar view and shutting the overlay down; anything else runs the given function, such as an
 * OverlayAction.
 */
package overlay;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.view.View;
import android.widget.Toast;

import com.tellevel.agent.overlay.OverlayService;

import app.dispatch.PaymentGuard;

import kotlin.jvm.functions.Function0;

// The type selects which overlay control this listener serves.
public final class OverlayButtonClickListener implements android.view.View.OnClickListener {
    public final int type;
    /**
     * Declared as Object because its real type depends on type; a mismatched pair fails with
     * ClassCastException on click.
     */
    public final Object target;

    public OverlayButtonClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                OverlayService overlayService = (OverlayService) target;
                // With accessibility on, the click only makes the bar focusable; otherwise it
                // tries to open the accessibility settings screen.
                if (overlayService.isAccessibilityEnabled()) {
                    overlayService.setBarFocusable(true);
                    return;
                } else {
                    Object tryResult;
                    try {
                        overlayService.startActivity(PaymentGuard.accessibilitySettingsIntent());
                        tryResult = Unit.INSTANCE;
                    } catch (Throwable e) {
                        tryResult = ResultKt.createFailure(e);
                    }
                    // If the settings screen could not be started, a long toast names where to
                    // turn the setting on by hand.
                    if (tryResult instanceof Result.Failure) {
                        Toast.makeText(overlayService, "Open Settings → Accessibility → Sandhi", Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                }
            case 1:
                if (((OverlayService) target).listening) {
                    ((OverlayService) target).stopVoiceInput();
                    return;
                } else {
                    ((OverlayService) target).startVoiceInput();
                    return;
                }
            case 2:
                ((OverlayService) target).submitVoiceTask();
                return;
            case 3:
                ((OverlayService) target).removeBarView();
                return;
            // Shutdown order: remove the bubble window, stop listening, then stop the service.
            case 4:
                OverlayService service = (OverlayService) target;
                service.removeBubble();
                service.stopVoiceInput();
                service.stopSelf();
                return;
            // Every type other than 0 to 4 runs the target as a function.
            default:
                ((Function0) target).invoke();
                return;
        }
    }
}
