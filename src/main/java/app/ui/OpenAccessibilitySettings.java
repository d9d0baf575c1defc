package app.ui;

import android.content.Context;

import app.dispatch.PaymentGuard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the system Accessibility settings, where the agent's service is switched on. Kind 1 is the
 * input bar's notice, kind 0 the paused-agent banner; both do the same.
 */
public final class OpenAccessibilitySettings implements Function0<Unit> {
    public final Context context;
    public final int kind;

    public OpenAccessibilitySettings(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // No FLAG_ACTIVITY_NEW_TASK is added here, so the context must be an Activity unless the
        // intent already carries that flag.
        this.context.startActivity(PaymentGuard.accessibilitySettingsIntent());
        return Unit.INSTANCE;
    }
}
