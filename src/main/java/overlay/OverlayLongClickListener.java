package overlay;

import android.view.View;

import com.tellevel.agent.overlay.OverlayService;

/**
 * A long press hides the overlay by marking it suppressed and giving focus back to the underlying
 * app.
 */
public final class OverlayLongClickListener implements android.view.View.OnLongClickListener {
    public final OverlayService service;

    public OverlayLongClickListener(OverlayService overlayService) {
        this.service = overlayService;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        OverlayService overlayService = service;
        overlayService.suppressed = true;
        overlayService.setBarFocusable(false);
        overlayService.paused = false;
        overlayService.refreshOverlay();
        // Returning true consumes the event, so no click follows the long press.
        return true;
    }
}
