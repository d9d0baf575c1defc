/*
 * Supplies three composable bodies chosen by kind: kind 0 shows the captured String as text, kind
 * 1 wraps the captured content function in a MaterialTheme built from AgentPalette colors and
 * TypeKt.Typography, and any other kind builds the activity screen from a captured MainActivity.
 * Each body first checks the flags and the composer and may skip to the end of its group without
 * emitting anything. The screen body remembers six MainActivityAction callbacks, reads the
 * activity's requested screen and status text, and passes all of them to
 * ActivityContentKt.ActivityContent.
 */
package app.ui;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;

import app.host.MainActivityAction;
import app.theme.AgentPalette;
import app.theme.TypeKt;
import app.util.ActivityContentKt;

import com.tellevel.agent.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each kind must be paired with the captured type its branch casts to; a mismatch fails with
 * ClassCastException only when invoke() runs.
 */
public final class ActivityContentLambda implements Function2 {
    public final int kind;
    /**
     * A String for kind 0, a Function2 content body for kind 1, and a MainActivity for any other
     * kind.
     */
    public final Object activity;

    public ActivityContentLambda(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object rawComposer, Object flags) {
        Unit unit = Unit.INSTANCE;
        Object captured = this.activity;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) rawComposer;
                // Skip rule shared by every branch: when the low two bits of flags equal 2 and the
                // composer reports skipping, skipToGroupEnd() keeps the previous output; flags 6
                // with skipping true skips, while flags 0 or 3 always runs the body.
                if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeJvm.Text((String) captured, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Palette values are read into locals so they can be passed to
                    // darkColorScheme; onError alone comes from a literal passed to ColorKt.Color.
                    long accent = AgentPalette.accent;
                    long onAccent = AgentPalette.onAccent;
                    long accentContainer = AgentPalette.accentContainer;
                    long foreground = AgentPalette.foreground;
                    long secondary = AgentPalette.secondary;
                    long tertiary = AgentPalette.tertiary;
                    long background = AgentPalette.background;
                    long surface = AgentPalette.surface;
                    long surfaceVariant = AgentPalette.surfaceVariant;
                    long mutedForeground = AgentPalette.mutedForeground;
                    long outline = AgentPalette.outline;
                    long outlineVariant = AgentPalette.outlineVariant;
                    long error = AgentPalette.error;
                    long onError = ColorKt.Color(4279895558L);
                    // The scheme reuses entries: onAccent fills three positions, foreground fills
                    // three and accent fills two, so changing one palette field recolors several
                    // roles at once; the captured Function2 becomes the themed content.
                    MaterialThemeKt.MaterialTheme(ComposeJvm.darkColorScheme(accent, onAccent, accentContainer, foreground, secondary, onAccent, tertiary, onAccent, background, foreground, surface, foreground, surfaceVariant, mutedForeground, accent, error, onError, outline, outlineVariant), null, TypeKt.Typography, (Function2) captured, composer2, 384, 2);
                }
                return unit;
            default:
                Composer composer3 = (Composer) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Each callback gets its own replace group with a distinct key so the six
                    // remembered slots stay apart; every start must be closed by endReplaceGroup()
                    // before the next one opens.
                    composer3.startReplaceGroup(1152864971);
                    MainActivity mainActivity = (MainActivity) captured;
                    // The action is rebuilt when changedInstance() sees a different MainActivity
                    // object than last time, or when the slot is still empty on first composition,
                    // so no callback keeps an older activity.
                    boolean accessibilityChanged = composer3.changedInstance(mainActivity);
                    Object rememberedAccessibility = composer3.rememberedValue();
                    if (accessibilityChanged || rememberedAccessibility == Composer.Companion.getEmpty()) {
                        // Kinds 0 to 5 go to MainActivityAction in the same order as the
                        // ActivityContent parameters they fill; swapping a number swaps the action
                        // that parameter receives.
                        rememberedAccessibility = new MainActivityAction(mainActivity, 0);
                        composer3.updateRememberedValue(rememberedAccessibility);
                    }
                    Function0 onAccessibility = (Function0) rememberedAccessibility;
                    composer3.endReplaceGroup();
                    composer3.startReplaceGroup(1152867044);
                    boolean screenCaptureChanged = composer3.changedInstance(mainActivity);
                    Object rememberedScreenCapture = composer3.rememberedValue();
                    if (screenCaptureChanged || rememberedScreenCapture == Composer.Companion.getEmpty()) {
                        rememberedScreenCapture = new MainActivityAction(mainActivity, 1);
                        composer3.updateRememberedValue(rememberedScreenCapture);
                    }
                    Function0 onScreenCapture = (Function0) rememberedScreenCapture;
                    composer3.endReplaceGroup();
                    composer3.startReplaceGroup(1152870363);
                    boolean microphoneChanged = composer3.changedInstance(mainActivity);
                    Object rememberedMicrophone = composer3.rememberedValue();
                    if (microphoneChanged || rememberedMicrophone == Composer.Companion.getEmpty()) {
                        rememberedMicrophone = new MainActivityAction(mainActivity, 2);
                        composer3.updateRememberedValue(rememberedMicrophone);
                    }
                    Function0 onMicrophone = (Function0) rememberedMicrophone;
                    composer3.endReplaceGroup();
                    composer3.startReplaceGroup(1152878136);
                    boolean notificationsChanged = composer3.changedInstance(mainActivity);
                    Object rememberedNotifications = composer3.rememberedValue();
                    if (notificationsChanged || rememberedNotifications == Composer.Companion.getEmpty()) {
                        rememberedNotifications = new MainActivityAction(mainActivity, 3);
                        composer3.updateRememberedValue(rememberedNotifications);
                    }
                    Function0 onNotifications = (Function0) rememberedNotifications;
                    composer3.endReplaceGroup();
                    // Read on every run of this body and passed by value, so ActivityContent gets
                    // the number current at this composition.
                    int requestedScreen = mainActivity.requestedScreen.getIntValue();
                    composer3.startReplaceGroup(1152883425);
                    boolean screenOpenedChanged = composer3.changedInstance(mainActivity);
                    Object rememberedScreenOpened = composer3.rememberedValue();
                    if (screenOpenedChanged || rememberedScreenOpened == Composer.Companion.getEmpty()) {
                        rememberedScreenOpened = new MainActivityAction(mainActivity, 4);
                        composer3.updateRememberedValue(rememberedScreenOpened);
                    }
                    Function0 onScreenOpened = (Function0) rememberedScreenOpened;
                    composer3.endReplaceGroup();
                    String statusText = (String) mainActivity.statusText.getValue();
                    composer3.startReplaceGroup(1152886562);
                    boolean statusReadChanged = composer3.changedInstance(mainActivity);
                    Object rememberedStatusRead = composer3.rememberedValue();
                    if (statusReadChanged || rememberedStatusRead == Composer.Companion.getEmpty()) {
                        rememberedStatusRead = new MainActivityAction(mainActivity, 5);
                        composer3.updateRememberedValue(rememberedStatusRead);
                    }
                    Function0 onStatusRead = (Function0) rememberedStatusRead;
                    composer3.endReplaceGroup();
                    // Arguments follow ActivityContent's order: four callbacks, the requested
                    // screen and its opened callback, the status text and its read callback, then
                    // the composer and zero flags.
                    ActivityContentKt.ActivityContent(onAccessibility, onScreenCapture, onMicrophone, onNotifications, requestedScreen, onScreenOpened, statusText, onStatusRead, composer3, 0);
                }
                return unit;
        }
    }
}
