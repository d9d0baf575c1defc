/*
 * On a long click, marks the overlay suppressed, makes the bar unfocusable, unpauses and redraws,
 * returning true so the long click counts as consumed.
 */
package overlay;

import android.view.View;

import com.tellevel.agent.overlay.OverlayService;

public final class OverlayLongClickListener implements android.view.View.OnLongClickListener {
    public final OverlayService service;

    public OverlayLongClickListener(OverlayService overlayService) {
        this.service = overlayService;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        service.suppressed = true;
        service.setBarFocusable(false);
        service.paused = false;
        service.refreshOverlay();
        return true;
    }
}
