package com.tellevel.agent.accessibility;

import com.tellevel.agent.AgentFixture;
import static com.tellevel.agent.AgentFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.AgentState;
import app.dispatch.EnvelopeDispatcher;
import app.dispatch.PaymentGuard;
import app.dispatch.TaskResult;
import app.link.Constants;

import com.tellevel.agent.link.Action;
import com.tellevel.agent.link.Envelope;
import com.tellevel.agent.link.ObservationPayload;
import com.tellevel.agent.link.ObservationRequestPayload;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.json.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AxonAccessibilityServiceTest {
   /**
    * An array so the click listener's lambda can set it.
    */
   private final boolean[] clicked = {false};
   @Rule
   public final AgentFixture agent = new AgentFixture(() -> { });
   private ServiceController<AxonAccessibilityService> a11y;
   private EditText search;

   @Before
   public void setUp() throws Exception {
      // Cleared so the wait below sees only the toast from this pairing.
      ShadowToast.reset();
      agent.service.get().connectFromQr(agent.desktop.qrText(true, false), "");
      // The toast marks that pairing has finished.
      await(() -> ShadowToast.getTextOfLatestToast() != null);
      a11y = Robolectric.buildService(AxonAccessibilityService.class).create();
      // Called by reflection because Robolectric's build does not call it as a system bind would.
      ReflectionHelpers.callInstanceMethod(a11y.get(), "onServiceConnected");
      showActivity();
   }

   @After
   public void tearDown() throws Exception {
      a11y.destroy();
      // The property is set in showActivity and would otherwise carry into later tests.
      System.clearProperty("robolectric.useRealAni");
   }

   @Test
   public void desktopReadsTheScreenThenTapsWhatTheTaskNames() throws Exception {
      agent.service.get().submitTask("look at the screen and tap Continue", "auto", "text");
      String taskId = next("task.request").taskId;
      Envelope observation = next("observation");
      assertEquals(taskId, observation.taskId);
      ObservationPayload seen = observation(observation);
      assertTrue(seen.a11yTree.nodes.stream().anyMatch(n -> "Hello phone".equals(n.getText())));
      assertEquals("com.tellevel.agent", seen.appState.foreground);
      // No screenshot comes with the observation.
      assertNull(seen.screenshot);
      assertEquals(taskId, next("action.result").taskId);
      assertTrue(clicked[0]);
      await(() -> AgentState.taskResult.getValue() != null);
      // Two steps: reading the screen, then the tap.
      assertEquals(new TaskResult(true, "Tapped Continue", 2, List.of()), AgentState.taskResult.getValue());
      // Texts follow layout order: the label, the button's text in capitals, then the field's
      // hint.
      assertEquals("On com.tellevel.agent: Hello phone, CONTINUE, Search", AgentState.taskSteps.getValue().get(1).description);
   }

   @Test
   public void actionsAnswerOkOrWhatWentWrong() throws Exception {
      // "type" finds the field by its hint.
      assertEquals("{\"ok\":true}", act(new Action("type", "Search", "cats")));
      assertEquals("cats", search.getText().toString());
      assertEquals("{\"ok\":true}", act(new Action("back", null, null)));
      assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(a11y.get()).getGlobalActionsPerformed());
      assertEquals("{\"ok\":false,\"error\":\"no node matches Nowhere\"}", act(new Action("tap", "Nowhere", null)));
      // The text view has no click action, so the tap fails and the button's listener never runs.
      assertEquals("{\"ok\":false,\"error\":\"Hello phone is not clickable\"}", act(new Action("tap", "Hello phone", null)));
      assertFalse(clicked[0]);

      // Once unbound, actions fail and observations carry no tree and no foreground app.
      a11y.unbind();
      assertEquals("{\"ok\":false,\"error\":\"accessibility service not connected\"}", act(new Action("tap", "Continue", null)));
      agent.desktop.send(envelope("observation.request", EnvelopeDispatcher.toJsonObject(ObservationRequestPayload.Companion.serializer(),
            new ObservationRequestPayload(1, List.of("a11y_tree", "app_state")))));
      ObservationPayload unseen = observation(next("observation"));
      assertNull(unseen.a11yTree);
      assertNull(unseen.appState.foreground);
   }

   @Test
   public void stepsAsideWhenAPaymentAppComesToTheFront() {
      AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
      // A settings package does not pause the agent, so the service stays the instance.
      event.setPackageName("com.android.settings");
      a11y.get().onAccessibilityEvent(event);
      assertSame(a11y.get(), AxonAccessibilityService.getInstance());
      // This package pauses the agent and drops the service instance.
      event.setPackageName("com.phonepe.app");
      a11y.get().onAccessibilityEvent(event);
      assertEquals("com.phonepe.app", PaymentGuard.pausedApp.getValue());
      assertNull(AxonAccessibilityService.getInstance());
      // The pause is static and would carry into later tests.
      PaymentGuard.clearPause(a11y.get());
   }

   /** Brings an activity to the front and hands the service its window's root node. */
   private void showActivity() {
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      LinearLayout layout = new LinearLayout(activity);
      TextView text = new TextView(activity);
      text.setText("Hello phone");
      Button button = new Button(activity);
      button.setText("Continue");
      button.setOnClickListener(v -> clicked[0] = true);
      search = new EditText(activity);
      search.setHint("Search");
      layout.addView(text);
      layout.addView(button);
      layout.addView(search);
      activity.setContentView(layout);
      // The platform's part, which Robolectric leaves out: the window is shown to the user, and the
      // root node reaches the service linked to the window's view root, so its children and actions
      // are queried from the live views.
      View decor = activity.getWindow().getDecorView();
      Object viewRoot = ReflectionHelpers.callInstanceMethod(decor, "getViewRootImpl");
      ReflectionHelpers.callInstanceMethod(viewRoot, "handleAppVisibility", from(boolean.class, true));
      shadowOf(Looper.getMainLooper()).idle();
      // Set only now, so the node made next is a real AccessibilityNodeInfo tied to the live
      // views.
      System.setProperty("robolectric.useRealAni", "true");
      AccessibilityNodeInfo root = decor.createAccessibilityNodeInfo();
      // The view root's connection id ties the node to the window, so its children can be queried.
      int connection = ReflectionHelpers.callInstanceMethod(viewRoot, "getDirectAccessibilityConnectionId");
      ReflectionHelpers.callInstanceMethod(root, "setConnectionId", from(int.class, connection));
      shadowOf(a11y.get()).setRootInActiveWindow(root);
   }

   /** Sends the action as the desktop does and returns the phone's answer. */
   private String act(Action action) throws InterruptedException {
      agent.desktop.send(envelope("action", EnvelopeDispatcher.toJsonObject(Action.Companion.serializer(), action)));
      Envelope answer = next("action.result");
      // Every envelope from envelope() carries task id "t1".
      assertEquals("t1", answer.taskId);
      return answer.payload.toString();
   }

   private static ObservationPayload observation(Envelope e) {
      return (ObservationPayload) Constants.json.decodeFromJsonElement(ObservationPayload.Companion.serializer(), e.payload);
   }

   private Envelope envelope(String type, JsonObject payload) {
      return new Envelope(UUID.randomUUID().toString(), type, System.currentTimeMillis(), agent.desktop.deviceId, null, "t1", payload);
   }

   /** The next envelope of this type the desktop received; the main looper runs meanwhile, as node queries need it. */
   private Envelope next(String type) throws InterruptedException {
      // Up to 15 s; envelopes of other types are dropped on the way.
      for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
         shadowOf(Looper.getMainLooper()).idle();
         // Short polls keep the main looper running between checks.
         Envelope e = agent.desktop.received.poll(20, TimeUnit.MILLISECONDS);
         if (e != null && e.type.equals(type)) {
            return e;
         }
      }
      throw new AssertionError("no " + type);
   }
}
