package com.tellevel.agent.overlay;

import com.tellevel.agent.AgentStateReset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;
import app.link.LinkState;
import app.ui.UiPrefs;

import com.tellevel.agent.MainActivity;
import com.tellevel.agent.agent.AgentService;
import com.tellevel.agent.link.Envelope;

import desktop.DesktopStandIn;
import keystore.AndroidKeyStoreStandIn;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.json.JsonElementKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import overlay.DragBarLayout;
import overlay.ProgressBarsView;

/**
 * Runs OverlayService with AgentState.instance replaced by a proxy that records each call as its
 * name plus its argument list, e.g. "startVoiceCapture[auto]".
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private final List<String> commands = new ArrayList<>();
    private final List<ServiceController<OverlayService>> services = new ArrayList<>();

    @Before
    public void setUp() {
        AgentStateReset.reset();
        // Grants the overlay permission so the service can add windows.
        ShadowSettings.setCanDrawOverlays(true);
        AgentState.instance = (AgentCommands) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AgentCommands.class}, (proxy, method, args) -> {
                    commands.add(method.getName() + Arrays.asList(args == null ? new Object[0] : args));
                    return null;
                });
    }

    @After
    public void tearDown() {
        AgentState.instance = null;
        // A service left running keeps its windows, and their views, in the next tests.
        services.forEach(ServiceController::destroy);
    }

    private OverlayService start(String style) {
        UiPrefs.overlayStyle.setValue(style);
        return started(Robolectric.buildService(OverlayService.class));
    }

    private OverlayService started(ServiceController<OverlayService> controller) {
        // Every controller is kept so that tearDown can destroy it.
        services.add(controller);
        return controller.create().get();
    }

    private static List<View> windows(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Lists the views added through the WindowManager, which are the overlay's windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void withStyleBarSendingTheAppToTheBackgroundAddsTheBar() {
        UiPrefs.overlayStyle.setValue("bar");
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        // Sending the activity to the background only records a start of OverlayService. The test
        // then builds the service from that intent itself.
        activity.pause().stop();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent started = app.getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(OverlayService.class.getName())).findFirst().get();
        OverlayService service = started(Robolectric.buildService(OverlayService.class, started));
        assertTrue(service.overlayLayout instanceof DragBarLayout);
        assertTrue(windows(service).contains(service.overlayLayout));
        // Bringing the activity back stops the overlay service.
        activity.start();
        assertEquals(OverlayService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        activity.stop().destroy();
    }

    @Test
    public void styleOffAddsNothing() {
        OverlayService service = start("off");
        assertTrue(windows(service).isEmpty());
    }

    @Test
    public void typedTaskReachesTheDesktopOnImeSend() throws Exception {
        AndroidKeyStoreStandIn.install();
        try (DesktopStandIn desktop = new DesktopStandIn()) {
            ServiceController<AgentService> agent = Robolectric.buildService(AgentService.class).create();
            agent.get().connectFromQr(desktop.qrText(true, false), "");
            // Idles the main looper every 20 ms until connected, for at most 15 s, so that work
            // posted to it runs.
            for (long end = System.currentTimeMillis() + 15000; AgentState.connectionState.getValue() != LinkState.CONNECTED; Thread.sleep(20)) {
                assertTrue(System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
            }
            OverlayService service = start("bar");
            assertSame(service.overlayLayout, windows(service).get(0));
            EditText field = (EditText) ((DragBarLayout) service.overlayLayout).getChildAt(0);
            // The padded text is sent trimmed, and the field is then cleared.
            field.setText(" open the calendar ");
            field.onEditorAction(EditorInfo.IME_ACTION_SEND);
            Envelope request;
            // Skips other envelope types up to the task request.
            do {
                request = desktop.received.poll(10, TimeUnit.SECONDS);
            } while (!request.type.equals("task.request"));
            assertEquals("open the calendar", JsonElementKt.getJsonPrimitive(request.payload.get("instruction")).getContent());
            assertEquals("text", JsonElementKt.getJsonPrimitive(request.payload.get("source")).getContent());
            assertEquals("", field.getText().toString());
            agent.destroy();
        }
    }

    @Test
    public void micStartsVoiceAndTheMeterShowsTheLevelWhileListening() {
        OverlayService service = start("bar");
        DragBarLayout bar = (DragBarLayout) service.overlayLayout;
        // The bar's children are the field at 0, the meter at 1, the schedule button at 2, the mic
        // at 3 and close last. The tests rely on this order.
        ProgressBarsView meter = (ProgressBarsView) bar.getChildAt(1);
        assertEquals(View.GONE, meter.getVisibility());
        bar.getChildAt(3).performClick();
        assertEquals(List.of("startVoiceCapture[auto]"), commands);
        AgentState.setListening(true);
        AgentState.voiceLevel.setValue(0.5f);
        // Idled so the listening and level updates reach the overlay.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.listening);
        assertEquals(View.VISIBLE, meter.getVisibility());
        assertEquals(0.5f, meter.progress, 0f);
    }

    @Test
    public void draggingTheBubbleMovesItAndSavesThePosition() {
        OverlayService service = start("bubble");
        View bubble = windows(service).get(0);
        int x = service.bubbleParams.x;
        int y = service.bubbleParams.y;
        long t = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        // Moving from (200,200) to (150,260) shifts the bubble by -50 in x and +60 in y.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 260, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 150, 260, 0));
        assertEquals(x - 50, service.bubbleParams.x);
        assertEquals(y + 60, service.bubbleParams.y);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sandhi_overlay_prefs", Context.MODE_PRIVATE);
        assertEquals(x - 50, prefs.getInt("bubble_x", -1));
        assertEquals(y + 60, prefs.getInt("bubble_y", -1));
        // A drag sends no command.
        assertTrue(commands.isEmpty());
        // Held without moving: voice input starts, and the release is no tap that reopens the app.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 260, 0));
        // 400 ms without movement counts as a hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 150, 260, 0));
        assertEquals(List.of("startVoiceCapture[auto]"), commands);
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void holdingTheBarSwapsItForTheBubbleWhoseTapBringsItBackAndCloseStops() {
        OverlayService service = start("bar");
        DragBarLayout bar = (DragBarLayout) service.overlayLayout;
        // A long press on the field swaps the bar for the bubble, leaving only one window.
        bar.getChildAt(0).performLongClick();
        View bubble = windows(service).get(0);
        assertTrue(bubble instanceof ImageButton);
        assertEquals(1, windows(service).size());
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 90 ms apart is a tap, which restores the bar.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(List.of(bar), windows(service));
        // The last child closes the overlay: voice capture stops and the service stops itself.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(List.of("stopVoiceCapture[]"), commands);
    }
    @Test
    public void theScheduleButtonOpensTheAppOnTheSchedules() {
        DragBarLayout bar = (DragBarLayout) start("bar").overlayLayout;
        bar.getChildAt(2).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("schedule", started.getStringExtra("com.tellevel.agent.open"));
    }
}
