package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import W1.Intrinsics;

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

    public static final k2.H_2 autoApproveEnabled = k2.g_2.b(false);
    public static final k2.H_2 killSwitchEngaged = k2.g_2.b(false);
    public static final k2.r_2 overlayStyleReadOnly;
    /**
     * Starts as "bar" until a stored value is loaded.
     */
    public static final k2.H_2 overlayStyle = k2.g_2.b("bar");
    public static final k2.r_2 killSwitchEngagedReadOnly = new k2.r_2(killSwitchEngaged);

    public static boolean isOverlayEnabled() {
        // Any style other than "off", including an unknown one, counts as enabled.
        return !Intrinsics.areEqual(overlayStyle.getValue(), "off");
    }

    public static void saveOverlayStyle(String value) {
        // The flow is updated first, so the UI changes even when no context is present.
        overlayStyle.i(null, value);
        Context context = appContext;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("axon_ui_prefs", 0);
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
        overlayStyleReadOnly = new k2.r_2(overlayStyle);
    }
}
