package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Process-wide UI state flows: two boolean flags and the overlay style.
 * The overlay style is also saved to SharedPreferences once a context is set.
 */
public abstract class UiPrefs {
    /**
     * Stays null until set elsewhere; until then, saveOverlayStyle only updates the flow and
     * writes nothing to disk.
     */
    public static Context appContext;

    public static final MutableStateFlow autoApproveEnabled = StateFlowKt.MutableStateFlow(false);
    public static final MutableStateFlow killSwitchEngaged = StateFlowKt.MutableStateFlow(false);
    public static final StateFlow autoApproveReadOnly = FlowKt.asStateFlow(autoApproveEnabled);
    public static final StateFlow overlayStyleReadOnly;
    /**
     * Starts as "bar" until a stored value is loaded.
     */
    public static final MutableStateFlow overlayStyle = StateFlowKt.MutableStateFlow("bar");
    public static final StateFlow killSwitchEngagedReadOnly = FlowKt.asStateFlow(killSwitchEngaged);

    public static boolean isOverlayEnabled() {
        // Any style other than "off", including an unknown one, counts as enabled.
        return !Intrinsics.areEqual(overlayStyle.getValue(), "off");
    }

    public static void saveOverlayStyle(String value) {
        // The flow is updated first, so the UI changes even when no context is present.
        overlayStyle.setValue(value);
        Context context = appContext;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("axon_ui_prefs", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (edit != null) {
                    SharedPreferences.Editor withStyle = edit.putString("collapsed_style", value);
                    if (withStyle != null) {
                        // apply() writes in the background and does not report failure.
                        withStyle.apply();
                    }
                }
            }
        }
    }

    static {
        // Built in the static block so overlayStyle is already set when its read-only view wraps
        // it.
        overlayStyleReadOnly = FlowKt.asStateFlow(overlayStyle);
    }
}
