package app.ui;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AccessibilityKt;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.material.icons.filled.ScreenshotKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.theme.AgentColors;
import app.ui2.AgentComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ui.text.TextJoiner;

/**
 * The OS grants the agent needs — accessibility, screen capture, microphone and
 * notifications — each shown as a card with its current state and toggle action.
 */
public final class PermissionsContent implements Function2 {
    public final AgentColors colors;
    public final boolean accessibilityEnabled;
    public final Function0 onAccessibilityToggle;
    public final boolean screenCaptureEnabled;
    public final Function0 onScreenCaptureToggle;
    public final boolean microphoneEnabled;
    public final Function0 onMicrophoneToggle;
    public final boolean notificationsEnabled;
    public final Function0 onNotificationsToggle;

    public PermissionsContent(AgentColors colors, boolean accessibilityEnabled, Function0 onAccessibilityToggle, boolean screenCaptureEnabled, Function0 onScreenCaptureToggle, boolean microphoneEnabled, Function0 onMicrophoneToggle, boolean notificationsEnabled, Function0 onNotificationsToggle) {
        this.colors = colors;
        this.accessibilityEnabled = accessibilityEnabled;
        this.onAccessibilityToggle = onAccessibilityToggle;
        this.screenCaptureEnabled = screenCaptureEnabled;
        this.onScreenCaptureToggle = onScreenCaptureToggle;
        this.microphoneEnabled = microphoneEnabled;
        this.onMicrophoneToggle = onMicrophoneToggle;
        this.notificationsEnabled = notificationsEnabled;
        this.onNotificationsToggle = onNotificationsToggle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The whole section is skipped only when the low bits equal 2 and the composer allows it.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            AgentComposablesKt.SectionTitle("Permissions", null, composer, 6);
            Modifier.Companion modifier = Modifier.Companion;
            SpacerKt.Spacer(ComposeJvm.height(modifier, 6), composer, 0);
            TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
            ComposeJvm.Text("Grant these once so Sandhi can see and act on your phone.", null, this.colors.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
            SpacerKt.Spacer(ComposeJvm.height(modifier, 14), composer, 0);
            // The column spaces its children with spacedBy(2), so the four cards sit 2 apart.
            MeasurePolicy vertical = ColumnKt.columnMeasurePolicy(ComposeJvm.spacedBy(2), Alignment.Companion.getStart(), composer, 6);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Cards can only be emitted into an Applier; any other composer aborts in the
            // else branch.
            if (composer.getApplier() instanceof Applier) {
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeJvm.set(composer, vertical, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeJvm.set(composer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is rewritten only on insert or when the stored value differs.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                    TextJoiner.updateNode(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                }
                ComposeJvm.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                ImageVector accessibilityIcon = AccessibilityKt.getAccessibility(Icons.Filled.INSTANCE);
                // The 432 flags mark the title and subtitle as static literals for the card.
                AgentComposablesKt.PermissionCard(accessibilityIcon, "Accessibility service", "Read the screen; tap, swipe, type", this.accessibilityEnabled, this.onAccessibilityToggle, composer, 432);
                ImageVector screenshotIcon = ScreenshotKt.getScreenshot(Icons.Filled.INSTANCE);
                AgentComposablesKt.PermissionCard(screenshotIcon, "Screen capture", "Screenshots for apps with poor metadata", this.screenCaptureEnabled, this.onScreenCaptureToggle, composer, 432);
                AgentComposablesKt.PermissionCard(MicKt.getMic(Icons.Filled.INSTANCE), "Microphone", "Voice commands", this.microphoneEnabled, this.onMicrophoneToggle, composer, 432);
                ImageVector notificationsIcon = NotificationsKt.getNotifications(Icons.Filled.INSTANCE);
                AgentComposablesKt.PermissionCard(notificationsIcon, "Notifications", "Kill-switch and confirmation prompts", this.notificationsEnabled, this.onNotificationsToggle, composer, 432);
                // Closes the card column started above.
                composer.endNode();
                return Unit.INSTANCE;
            } else {
                ComposablesKt.invalidApplier();
                throw null;
            }
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
