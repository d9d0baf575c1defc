package com.tellevel.agent;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dispatch.PaymentGuard;
import app.ui.ActivityContentLambda;
import app.ui.ScreenId;
import app.ui.UiPrefs;

import com.tellevel.agent.agent.AgentService;
import com.tellevel.agent.overlay.OverlayService;

import kotlin.jvm.functions.Function2;

/**
 * The app's only activity. It starts the agent service, restores the saved overlay style and shows
 * the root content; started with the extra {@code com.tellevel.agent.open=schedule} it opens the
 * scheduled-tasks screen.
 */
public final class MainActivity extends ComponentActivity {
    /** The screen the launching intent asked for (a ScreenId ordinal), or -1 once it is shown. */
    public final MutableIntState requestedScreen = SnapshotIntStateKt.mutableIntStateOf(-1);
    /** What the last permission request came to, until it is read. */
    public final MutableState statusText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    /** Whether the user allowed screen capture the last time this activity asked (the settings screen shows it). */
    public boolean screenCaptureAllowed;
    private String requestedPermission;
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            granted -> statusText.setValue(label(requestedPermission) + (granted ? " allowed" : " not allowed")));
    private final ActivityResultLauncher<Intent> captureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                screenCaptureAllowed = result.getResultCode() == RESULT_OK;
                statusText.setValue(screenCaptureAllowed ? "Screen capture allowed" : "Screen capture not allowed");
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiPrefs.appContext = getApplicationContext();
        SharedPreferences prefs = getSharedPreferences("axon_ui_prefs", MODE_PRIVATE);
        String savedStyle = prefs.getString("collapsed_style", null);
        if (savedStyle != null) {
            UiPrefs.overlayStyle.setValue(savedStyle);
        }
        startService(new Intent(this, AgentService.class));
        openRequestedScreen(getIntent());
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1001862744, true,
                new ActivityContentLambda(ComposableLambdaKt.composableLambdaInstance(1586336318, true, new ActivityContentLambda(this, 2)), 1)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openRequestedScreen(intent);
    }

    /** The overlay shows only while the app is in the background. */
    @Override
    protected void onStart() {
        super.onStart();
        stopService(new Intent(this, OverlayService.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (UiPrefs.isOverlayEnabled()) {
            startService(new Intent(this, OverlayService.class));
        }
    }

    private void openRequestedScreen(Intent intent) {
        if ("schedule".equals(intent.getStringExtra("com.tellevel.agent.open"))) {
            requestedScreen.setIntValue(ScreenId.SCHEDULED.ordinal());
        }
    }

    public void openAccessibilitySettings() {
        startActivity(PaymentGuard.accessibilitySettingsIntent());
    }

    public void requestScreenCapture() {
        captureLauncher.launch(((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent());
    }

    public void requestPermission(String permission) {
        requestedPermission = permission;
        permissionLauncher.launch(permission);
    }

    private static String label(String permission) {
        return Manifest.permission.RECORD_AUDIO.equals(permission) ? "Microphone" : "Notifications";
    }
}
