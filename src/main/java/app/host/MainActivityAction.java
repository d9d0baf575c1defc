package app.host;

import android.Manifest;

import com.tellevel.agent.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The main activity's callbacks to its content: kinds 0 to 3 ask for the accessibility service,
 * screen capture, the microphone and notifications; kind 4 marks the requested screen as shown,
 * kind 5 the status message as read.
 */
public final class MainActivityAction implements Function0<Unit> {
    public final MainActivity activity;
    public final int kind;

    public MainActivityAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.activity.openAccessibilitySettings();
                break;
            case 1:
                this.activity.requestScreenCapture();
                break;
            case 2:
                this.activity.requestPermission(Manifest.permission.RECORD_AUDIO);
                break;
            case 3:
                this.activity.requestPermission(Manifest.permission.POST_NOTIFICATIONS);
                break;
            case 4:
                this.activity.requestedScreen.setIntValue(-1);
                break;
            default:
                this.activity.statusText.setValue("");
                break;
        }
        return Unit.INSTANCE;
    }
}
