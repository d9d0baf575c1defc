package tasks;

import com.tellevel.agent.overlay.OverlayService;

import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * The bubble's long press ("hold to speak"): marks the gesture as taken, so the release does not
 * count as a tap, and starts voice input.
 */
public final class LongPressTask implements Runnable {
    public final BooleanRef longPressed;
    public final OverlayService service;

    public LongPressTask(BooleanRef longPressed, OverlayService overlayService) {
        this.longPressed = longPressed;
        this.service = overlayService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The ref is shared with the touch handling that posted this task; setting it first is
        // what makes the coming release skip the tap.
        longPressed.element = true;
        service.startVoiceInput();
    }
}
