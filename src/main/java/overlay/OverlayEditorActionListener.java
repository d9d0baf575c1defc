/*
 * Submits the overlay's text when the keyboard's send action fires: type 0 calls submitVoiceTask
 * and any other type calls submitTypedTask.
 */
package overlay;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tellevel.agent.overlay.OverlayService;

public final class OverlayEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final int type;
    public final OverlayService service;

    public OverlayEditorActionListener(OverlayService overlayService, int type) {
        this.type = type;
        this.service = overlayService;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // True only for IME_ACTION_SEND, marking the action consumed; any other action returns
        // false so the editor's default handling still runs.
        boolean result = false;
        switch (type) {
            case 0:
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    service.submitVoiceTask();
                    result = true;
                }
                else {
                    result = false;
                }

                break;
            default:
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    service.submitTypedTask();
                    result = true;
                }
                else {
                    result = false;
                }

                break;
        }
        return result;
    }
}
