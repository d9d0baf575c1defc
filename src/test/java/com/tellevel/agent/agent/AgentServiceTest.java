package com.tellevel.agent.agent;

import com.tellevel.agent.AgentFixture;
import com.tellevel.agent.AgentStateReset;
import static com.tellevel.agent.AgentFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import app.dispatch.AgentState;
import app.dispatch.EnvelopeDispatcher;
import app.dispatch.PairedDevice;
import app.dispatch.TaskResult;
import app.dispatch.TaskStep;
import app.link.LinkState;

import com.tellevel.agent.link.Envelope;
import com.tellevel.agent.link.ScheduleDraftDto;
import com.tellevel.agent.link.ScheduledTaskDto;

import desktop.AgentReplies;
import desktop.DesktopStandIn;
import keystore.AndroidKeyStoreStandIn;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.serialization.json.JsonElementKt;

import pairing.QrPayload;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives AgentService under Robolectric against a desktop that records every envelope it receives.
 * AgentState is static, so each test resets it first.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentServiceTest {
   private final Application app = RuntimeEnvironment.getApplication();
   private DesktopStandIn desktop;
   private ServiceController<AgentService> controller;
   private AgentService service;

   @Before
   public void setUp() throws Exception {
      // The keystore and the desktop's replies are set up before start() creates the service.
      AndroidKeyStoreStandIn.install();
      desktop = new DesktopStandIn();
      AgentReplies.install(desktop);
      // Clears static AgentState left by an earlier test, before the new service can write to it.
      AgentStateReset.reset();
      start();
   }

   @After
   public void tearDown() throws Exception {
      // Destroys only while AgentState.instance is set, so a controller that a test already
      // destroyed is not destroyed again.
      if (AgentState.instance != null) {
         controller.destroy();
      }
      desktop.close();
   }

   @Test
   public void pairsFromTheQrWithAPasswordThenUnpairs() throws Exception {
      // A first pairing shows a different toast from a reconnect. The password typed with the QR
      // travels in pair.auth.
      assertEquals("Paired successfully \u00b7 connected over Wi-Fi", connect(() -> service.connectFromQr(desktop.qrText(true, false), "hunter2")));
      assertEquals("hunter2", text(next("pair.auth"), "password"));
      assertEquals(List.of(new PairedDevice(desktop.deviceId, desktop.lanAddress())), AgentState.pairedDevices.getValue());
      // The roster arrives from the desktop some time after the connection, so it is awaited
      // rather than asserted.
      await(() -> AgentState.roster.getValue().stream().anyMatch(r -> r.deviceId.equals(desktop.deviceId)));

      // Unpairing takes effect at once: the state and the paired list are checked without waiting.
      service.unpair(desktop.deviceId);
      assertEquals(LinkState.DISCONNECTED, AgentState.connectionState.getValue());
      assertTrue(AgentState.pairedDevices.getValue().isEmpty());
      assertTrue(logged("unpaired " + desktop.deviceId));
   }

   @Test
   public void reconnectsOnRequestAndAtStartWithoutResendingThePassword() throws Exception {
      pair();
      // An unknown device id only logs; no connection is attempted.
      service.reconnect("nobody");
      assertTrue(logged("no known address for nobody; re-scan the QR"));
      // A password typed with a QR that does not decode is not sent on the next connection.
      service.connectFromQr("not a qr", "secret");
      assertTrue(logged("invalid QR"));
      // The desktop's next envelope is polled without skipping, so anything that reaches it ahead
      // of schedule.list fails here.
      assertEquals("Connected over Wi-Fi", connect(() -> service.reconnect(desktop.deviceId)));
      service.requestSchedules();
      assertEquals("schedule.list", desktop.received.poll(10, TimeUnit.SECONDS).type);

      // Destroying the service drops the link. A new service then restores the connection from the
      // stored pairing on its own.
      controller.destroy();
      assertEquals(LinkState.DISCONNECTED, AgentState.connectionState.getValue());
      assertEquals("Connected over Wi-Fi", connect(this::start));
      assertTrue(logged("restoring connection to " + desktop.deviceId));
   }

   @Test
   public void reconnectAfterAnUnfinishedPairingUsesNoneOfItsValues() throws Exception {
      pair();
      int deadPort;
      // Port 0 lets the OS pick a free port. The socket is closed at once, so nothing listens on
      // deadPort and this pairing never completes.
      try (ServerSocket socket = new ServerSocket(0)) {
         deadPort = socket.getLocalPort();
      }
      QrPayload dead = new QrPayload(desktop.publicKey(), List.of("127.0.0.1:" + deadPort), "psk", "other-desktop", null, null);
      service.connectFromQr(QrPayload.json.encodeToString(QrPayload.Companion.serializer(), dead), "secret");
      // The unfinished pairing is left retrying before the known desktop is reconnected.
      await(() -> AgentState.connectionState.getValue() == LinkState.RECONNECTING);
      assertEquals("Connected over Wi-Fi", connect(() -> service.reconnect(desktop.deviceId)));
      // The paired list still holds only the known desktop; nothing from the dead QR was stored.
      assertEquals(List.of(new PairedDevice(desktop.deviceId, desktop.lanAddress())), AgentState.pairedDevices.getValue());
      assertEquals("Connected over Wi-Fi", connect(() -> service.reconnect(desktop.deviceId)));
      service.requestSchedules();
      // Skips envelopes up to schedule.list and fails on any pair.auth, so the dead QR's password
      // is never sent. A poll that times out returns null and fails the loop.
      for (Envelope e; !(e = desktop.received.poll(10, TimeUnit.SECONDS)).type.equals("schedule.list"); ) {
         assertFalse(e.type.equals("pair.auth"));
      }
   }

   @Test
   public void submittedTaskShowsItsStepsThenItsResult() throws Exception {
      service.submitTask("open the calendar", "auto", "text");
      assertTrue(logged("not connected to a paired device"));
      assertEquals("Not connected to your desktop", spoken());
      int logSize = AgentState.log.getValue().size();
      // A blank instruction is dropped without even a log line.
      service.submitTask("  ", "auto", "text");
      assertEquals(logSize, AgentState.log.getValue().size());

      pair();
      service.submitTask("open the calendar", "auto", "text");
      Envelope request = next("task.request");
      assertEquals("text", text(request, "source"));
      TaskResult result = awaitResult();
      // The reported step count, 2, matches the two steps listed below.
      assertEquals(new TaskResult(true, "Done: open the calendar", 2, List.of()), result);
      assertEquals(List.of(new TaskStep(1, 2, "plan", "Planning: open the calendar", null, null),
            new TaskStep(2, 2, "act", null, "run auto \"open the calendar\"", null)), AgentState.taskSteps.getValue());
      assertFalse(AgentState.agentRunning.getValue());
   }

   @Test
   public void killSwitchRefusesTasksAndShowsInTheForegroundNotification() {
      // The foreground notification uses id 1 and is updated in place when the kill-switch
      // changes.
      assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
      assertEquals("Agent ready", text(shadowOf(service).getLastForegroundNotification()));
      // Passing false engages the kill-switch; true releases it.
      service.setKillSwitch(false);
      assertEquals("Kill-switch engaged", text(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1)));
      service.submitTask("open the calendar", "auto", "text");
      assertTrue(logged("kill-switch is engaged; task refused"));
      service.setKillSwitch(true);
      assertEquals("Agent ready", text(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1)));
   }

   @Test
   public void stopActionCancelsTheRunningTask() throws Exception {
      pair();
      service.submitTask("delete the old photos", "auto", "text");
      String taskId = next("task.request").taskId;
      // Waiting for the confirmation holds the task mid-run, so the stop lands on a running task.
      await(() -> AgentState.pendingConfirm.getValue() != null);
      controller.withIntent(new Intent(app, AgentService.class).setAction(AgentService.ACTION_STOP_TASK)).startCommand(0, 2);
      // The running flag drops before the desktop answers; the cancel result comes back later.
      assertFalse(AgentState.agentRunning.getValue());
      assertEquals(taskId, next("task.cancel").taskId);
      assertEquals(new TaskResult(false, "Cancelled: delete the old photos", 1, List.of()), awaitResult());
   }

   @Test
   public void confirmationIsApprovedOrDeclinedFromItsNotification() throws Exception {
      pair();
      // Action 0 approves. The prompt is spoken as well, possibly after the response, so it is
      // awaited.
      assertEquals(true, answerConfirmation("send the report to Ana", 0));
      await(() -> "Allow the agent to send the report to Ana?".equals(spoken()));
      assertTrue(awaitResult().success);
      assertEquals(false, answerConfirmation("pay the electricity bill", 1));
      assertEquals(new TaskResult(false, "Declined: pay the electricity bill", 1, List.of()), awaitResult());
   }

   @Test
   public void voiceCaptureSubmitsTheRecognisedPhraseOrLogsTheMissingPermission() throws Exception {
      // With the permission denied, capture only logs. The main looper is idled so work posted to
      // it runs.
      shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
      service.startVoiceCapture("auto");
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(logged("microphone permission not granted"));

      shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
      ResolveInfo recognizer = new ResolveInfo();
      recognizer.serviceInfo = new ServiceInfo();
      recognizer.serviceInfo.packageName = "com.example.speech";
      recognizer.serviceInfo.name = "Recognizer";
      // Registers a recognition service, so that the speech recognizer has one to resolve.
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
      pair();
      service.startVoiceCapture("auto");
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(AgentState.listening.getValue());
      // The recognizer's RMS dB becomes a meter level in 0..1: quiet speech stays low, loud speech fills it.
      ShadowSpeechRecognizer speech = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
      // Below the range the meter clamps to 0.
      speech.triggerOnRmsChanged(-5f);
      assertEquals(0f, AgentState.voiceLevel.getValue(), 0f);
      speech.triggerOnRmsChanged(0.8f);
      assertTrue(AgentState.voiceLevel.getValue() < 0.3f);
      // Above the range the meter clamps to 1.
      speech.triggerOnRmsChanged(15f);
      assertEquals(1f, AgentState.voiceLevel.getValue(), 0f);
      Bundle results = new Bundle();
      results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("open the calendar")));
      // A result ends listening and submits the first phrase with source "voice".
      speech.triggerOnResults(results);
      assertFalse(AgentState.listening.getValue());
      Envelope request = next("task.request");
      assertEquals("open the calendar", text(request, "instruction"));
      assertEquals("voice", text(request, "source"));
      awaitResult();
      await(() -> "Done: open the calendar".equals(spoken()));
   }

   @Test
   public void schedulesAreCreatedListedCancelledAndParsed() throws Exception {
      service.createSchedule("water the plants", "phone", 1234L, "daily", true);
      assertTrue(logged("cannot schedule: not connected to a desktop"));
      pair();
      service.createSchedule("water the plants", "phone", 1234L, "daily", true);
      await(() -> !AgentState.schedules.getValue().isEmpty());
      ScheduledTaskDto created = AgentState.schedules.getValue().get(0);
      assertEquals(List.of("water the plants", "phone", "1234", "daily", "true"), List.of(created.instruction, created.target,
            String.valueOf(created.nextRunMs), created.repeat.kind, String.valueOf(created.autopilot)));
      // The list is emptied locally, so a refill can only come from the desktop's answer to
      // requestSchedules.
      AgentState.schedules.setValue(CollectionsKt.emptyList());
      service.requestSchedules();
      await(() -> AgentState.schedules.getValue().size() == 1);
      service.cancelSchedule(created.id);
      await(() -> AgentState.schedules.getValue().isEmpty());

      // The draft is read against the given now: "tomorrow at 9pm" becomes the next day at 21:00,
      // and the time words are dropped from the task.
      service.parseSchedule("call mom tomorrow at 9pm", "2026-03-04T10:00", "r1");
      await(() -> AgentState.pendingDraft.getValue() != null);
      ScheduleDraftDto draft = AgentState.pendingDraft.getValue().draft;
      assertEquals(List.of("r1", "true", "call mom", "2026-03-05", "21:00"),
            List.of(draft.reqId, String.valueOf(draft.isSchedule), draft.task, draft.date, draft.time));
      // A draft someone waits for goes to them, not to the review form.
      AgentState.pendingDraft.setValue(null);
      BlockingQueue<ScheduleDraftDto> waited = new LinkedBlockingQueue<>();
      // Waiters are keyed by reqId. The callback returns Unit.INSTANCE because the map holds
      // Kotlin functions that return Unit.
      EnvelopeDispatcher.draftWaiters.put("r2", d -> {
         waited.add(d);
         return Unit.INSTANCE;
      });
      service.parseSchedule("remind me in 10 minutes", "2026-03-04T10:00", "r2");
      ScheduleDraftDto answer = waited.poll(10, TimeUnit.SECONDS);
      // A relative phrase gives inMinutes instead of a date and time: "in 10 minutes" becomes 10.
      assertEquals(Long.valueOf(10), answer.inMinutes);
      assertEquals("remind me", answer.task);
      assertNull(AgentState.pendingDraft.getValue());
   }

   /** Submits a risky task, taps the notification's action (0 approve, 1 decline); returns what the desktop got. */
   private boolean answerConfirmation(String instruction, int action) throws Exception {
      service.submitTask(instruction, "auto", "text");
      String taskId = next("task.request").taskId;
      NotificationManager nm = app.getSystemService(NotificationManager.class);
      // The confirmation uses notification id 2 and is posted asynchronously.
      await(() -> shadowOf(nm).getNotification(2) != null);
      Notification n = shadowOf(nm).getNotification(2);
      assertEquals("Approve action?", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
      // The action's PendingIntent is not sent. Its saved intent is delivered to the service as a
      // start command instead.
      controller.withIntent(shadowOf(n.actions[action].actionIntent).getSavedIntent()).startCommand(0, 3);
      Envelope response = next("confirm.response");
      assertEquals(taskId, response.taskId);
      // Answering removes the notification and clears the pending confirmation.
      assertNull(shadowOf(nm).getNotification(2));
      assertNull(AgentState.pendingConfirm.getValue());
      return JsonElementKt.getBoolean(JsonElementKt.getJsonPrimitive(response.payload.get("approved")));
   }

   private void start() {
      // Only create() runs, with no start command; the restart test relies on create() alone
      // restoring the link.
      controller = Robolectric.buildService(AgentService.class).create();
      service = controller.get();
   }

   private void pair() throws Exception {
      connect(() -> service.connectFromQr(desktop.qrText(true, false), ""));
   }

   /** Runs what connects and returns the toast the connection shows (posted after pair.auth is sent). */
   private String connect(Runnable action) throws InterruptedException {
      // Cleared, so a toast from an earlier connection is not taken for this one's.
      ShadowToast.reset();
      action.run();
      await(() -> ShadowToast.getTextOfLatestToast() != null);
      assertEquals(LinkState.CONNECTED, AgentState.connectionState.getValue());
      return ShadowToast.getTextOfLatestToast();
   }

   private TaskResult awaitResult() throws InterruptedException {
      await(() -> AgentState.taskResult.getValue() != null);
      TaskResult result = AgentState.taskResult.getValue();
      // Cleared, so the next awaitResult waits for a fresh result instead of returning this one
      // again.
      AgentState.taskResult.setValue(null);
      return result;
   }

   /** The next envelope of this type the desktop received, skipping others. */
   private Envelope next(String type) throws InterruptedException {
      return AgentFixture.next(desktop, type);
   }

   private static String text(Envelope e, String key) {
      return JsonElementKt.getJsonPrimitive(e.payload.get(key)).getContent();
   }

   private static boolean logged(String part) {
      // Matches a substring anywhere in the whole log, so entries from earlier in the test also
      // count.
      return AgentState.log.getValue().stream().anyMatch(line -> line.contains(part));
   }

   private static String spoken() {
      return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
   }

   private static String text(Notification n) {
      return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
   }
}
