package com.tellevel.agent;

import static com.tellevel.agent.AgentFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.speech.RecognitionService;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.test.platform.app.InstrumentationRegistry;

import app.dispatch.AgentState;
import app.dispatch.PaymentGuard;
import app.link.LinkState;
import app.ui.UiPrefs;

import com.tellevel.agent.accessibility.AxonAccessibilityService;
import com.tellevel.agent.agent.AgentService;
import com.tellevel.agent.link.Envelope;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlinx.serialization.json.JsonElementKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen and the app shell, through MainActivity, against the desktop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   private final Application app = RuntimeEnvironment.getApplication();

   /** Starts the desktop stand-in and the agent service, with accessibility on, before the activity. */
   private final AgentFixture agent = new AgentFixture(() -> {
      // The fixture runs this before the activity starts, so the home screen opens without the
      // "Accessibility is off" notice.
      accessibility(true);
      // commit, not apply, so the style is written before the activity reads it; the shell test
      // expects "bubble".
      app.getSharedPreferences("axon_ui_prefs", Context.MODE_PRIVATE).edit().putString("collapsed_style", "bubble").commit();
   });
   private final AndroidComposeTestRule<?, MainActivity> ui = AndroidComposeTestRule_androidKt.createAndroidComposeRule(MainActivity.class);
   @Rule
   public final RuleChain rules = RuleChain.outerRule(agent).around(ui);

   @Test
   public void typedTaskShowsItsEchoStepsAndResult() throws Exception {
      shown("Welcome to Sandhi");
      pair();
      type("Open the calculator");
      ActionsKt.performClick(described("Send"));
      // The target starts at "auto" when no target is picked.
      assertEquals("auto", text(agent.next("task.request"), "target"));
      await(() -> exists("Task complete"));
      shown("Open the calculator");
      shown("Planning: Open the calculator");
      shown("Done: Open the calculator");
   }

   @Test
   public void blankInputSendsNothing() throws Exception {
      pair();
      type("   ");
      TextActionsKt.performImeAction(field());
      ui.waitForIdle();
      // pair() emptied the queue, so any envelope here would have come from the blank input.
      assertNull(agent.desktop.received.poll(1, TimeUnit.SECONDS));
      assertTrue(exists("What should I do?"));
   }

   @Test
   public void examplePromptFillsTheInputAndScheduleWordingGoesToReview() throws Exception {
      pair();
      ActionsKt.performClick(node("Reply to Mom on WhatsApp"));
      AssertionsKt.assertTextEquals(field(), new String[] {"Reply to Mom on WhatsApp"}, true);
      TextActionsKt.performTextReplacement(field(), "remind me tomorrow at 9 to call mom");
      ActionsKt.performClick(described("Send"));
      assertEquals("remind me tomorrow at 9 to call mom", text(agent.next("schedule.parse"), "instruction"));
      // The draft waits in the schedule form for review: task, target, repeat and time filled in.
      await(() -> exists("Scheduled task detected") && count("Scheduled tasks") == 3);
      // The schedule form has taken the draft, leaving none pending.
      assertNull(AgentState.pendingDraft.getValue());
      shown("remind me to call mom");
      AssertionsKt.assertIsSelected(node("Phone"));
      AssertionsKt.assertIsSelected(node("Once"));
      // The form shows the day in US English, e.g. "Tue 3 Jun".
      shown(day(tomorrowAt9(), "EEE d MMM"));
      shown("9:00 AM");
      // While the draft waits for review, no task goes to the desktop.
      assertTrue(agent.desktop.received.stream().noneMatch(e -> e.type.equals("task.request")));
      // Sent with Send, it can also run now instead.
      ActionsKt.performClick(node("Run now"));
      assertEquals("remind me to call mom", text(agent.next("task.request"), "instruction"));
      await(() -> !exists("Scheduled task detected"));
   }

   @Test
   public void scheduleButtonNeedsATaskAndAConnectedDesktop() throws Exception {
      ActionsKt.performClick(described("Scheduled tasks"));
      type("Water the plants");
      AssertionsKt.assertIsNotEnabled(node("Schedule"));
      String notice = "Connect to your desktop (Pairing tab) to schedule — the desktop runs scheduled tasks.";
      shown(notice);
      // Once connected, the screen asks the desktop for its schedules.
      connect();
      await(() -> !exists(notice));
      ui.waitForIdle();
      // Consumes the list request sent on connecting.
      agent.next("schedule.list");
      AssertionsKt.assertIsEnabled(node("Schedule"));
      // Whitespace alone counts as no task.
      TextActionsKt.performTextReplacement(field(), "  ");
      AssertionsKt.assertIsNotEnabled(node("Schedule"));
   }

   @Test
   public void dailyTaskForTomorrowIsScheduledListedAndCancelled() throws Exception {
      pair();
      ActionsKt.performClick(described("Scheduled tasks"));
      type("Water the plants");
      click("Daily");
      click("tomorrow");
      click("Schedule");
      Envelope create = agent.next("schedule.create");
      assertEquals("Water the plants", text(create, "instruction"));
      // The "tomorrow" chip with the default 9:00 AM gives tomorrowAt9() in the default zone, to
      // the millisecond.
      assertEquals(String.valueOf(tomorrowAt9().getTimeInMillis()), text(create, "at_ms"));
      assertEquals("daily", text(JsonElementKt.getJsonObject(create.payload.get("repeat")), "kind"));
      // Substring match, since the row's repeat text holds more than the word.
      await(() -> exists("Water the plants") && exists("daily", true));
      // The first listed schedule is the one just made; nothing else was scheduled.
      String id = AgentState.schedules.getValue().get(0).id;
      click("Cancel");
      assertEquals(id, text(agent.next("schedule.cancel"), "id"));
      await(() -> !exists("Water the plants"));
   }

   @Test
   public void dateAndTimePickedWestOfUtcKeepTheirDay() {
      TimeZone zone = TimeZone.getDefault();
      // The default zone is process-wide, so it is put back in finally for the tests that follow.
      TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
      try {
         ActionsKt.performClick(described("Scheduled tasks"));
         click("tomorrow");
         Calendar picked = tomorrowAt9();
         click(day(picked, "EEE d MMM"));
         // Day 28 exists in every month, so the day changes but the month never rolls over.
         picked.set(Calendar.DAY_OF_MONTH, 28);
         // The picker's days are UTC midnights, the evening before in New York.
         ActionsKt.performClick(node(day(picked, "EEEE, MMMM d, yyyy"), true));
         ActionsKt.performClick(node("OK"));
         shown(day(picked, "EEE d MMM"));
         click("9:00 AM");
         // The clock face's hour is picked by its content description.
         ActionsKt.performClick(described("10 o'clock"));
         ActionsKt.performClick(node("Set"));
         shown("10:00 AM");
         // Setting the time leaves the picked day as it was.
         shown(day(picked, "EEE d MMM"));
      } finally {
         TimeZone.setDefault(zone);
      }
   }

   @Test
   public void confirmationDialogApprovesAndStopEndsAWaitingTask() throws Exception {
      pair();
      type("send the report to Ana");
      ActionsKt.performClick(described("Send"));
      await(() -> exists("Approve action?"));
      shown("Allow the agent to send the report to Ana?");
      ActionsKt.performClick(node("Approve"));
      Envelope response = agent.next("confirm.response");
      // The approval goes out as the text "true".
      assertEquals("true", text(response, "approved"));
      await(() -> exists("Task complete") && !exists("Approve action?"));

      TextActionsKt.performTextInput(field(), "delete the old photos");
      ActionsKt.performClick(described("Send"));
      await(() -> exists("Approve action?"));
      ActionsKt.performClick(described("Stop"));
      // Stop while the dialog waits cancels the task on the desktop.
      agent.next("task.cancel");
      await(() -> exists("Task stopped") && exists("Cancelled: delete the old photos"));
   }

   @Test
   public void voiceInputShowsTheListeningStripUntilStopped() throws Exception {
      // Voice input needs the permission and a RecognitionService the package manager can resolve;
      // both are set up here.
      shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
      ResolveInfo recognizer = new ResolveInfo();
      recognizer.serviceInfo = new ServiceInfo();
      recognizer.serviceInfo.packageName = "com.example.speech";
      recognizer.serviceInfo.name = "Recognizer";
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
      pair();
      ActionsKt.performClick(described("Speak"));
      await(() -> exists("Tap to stop"));
      assertTrue(AgentState.listening.getValue());
      ActionsKt.performClick(node("Tap to stop"));
      await(() -> !exists("Tap to stop"));
      assertFalse(AgentState.listening.getValue());
   }

   @Test
   public void accessibilityNoticeOpensSettingsUntilDesktopIsPicked() throws Exception {
      pair();
      accessibility(false);
      await(() -> exists("Accessibility is off", true));
      // Invoking onClick directly works even when the node is not in view.
      ActionsKt.performSemanticsAction(node("Accessibility is off", true), SemanticsActions.INSTANCE.getOnClick());
      assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(ui.getActivity()).getNextStartedActivity().getAction());

      ActionsKt.performClick(node("Auto"));
      ActionsKt.performClick(node("Desktop"));
      // With the desktop as target the phone's accessibility service is not needed, so the notice
      // goes.
      await(() -> "desktop".equals(AgentState.taskTarget.getValue()));
      await(() -> !exists("Accessibility is off", true));
      type("Open the calculator");
      ActionsKt.performClick(described("Send"));
      assertEquals("desktop", text(agent.next("task.request"), "target"));
   }

   @Test
   public void pausedAgentBannerNamesTheAppAndOpensSettings() {
      accessibility(false);
      // With accessibility off, a paused app stays paused; turning accessibility back on clears
      // the pause.
      PaymentGuard.pauseFor("com.example.bank");
      await(() -> exists("Agent paused for com.example.bank"));
      ActionsKt.performClick(node("Agent paused for com.example.bank"));
      assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(ui.getActivity()).getNextStartedActivity().getAction());
      accessibility(true);
      await(() -> !exists("Agent paused for com.example.bank"));
      assertNull(PaymentGuard.pausedApp.getValue());
   }

   @Test
   public void activityStartsTheAgentAndOpensScreensFromTheDrawerAndTheScheduleExtra() {
      // Launching the activity started the agent service.
      assertEquals(AgentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
      assertEquals("bubble", UiPrefs.overlayStyle.getValue());
      ui.getActivity().statusText.setValue("Microphone allowed");
      ActionsKt.performClick(node("OK"));
      await(() -> !exists("Microphone allowed"));
      // OK clears the status text to "", not null.
      assertEquals("", ui.getActivity().statusText.getValue());

      for (String screen : new String[] {"Pairing", "Scheduled tasks", "Settings", "Home"}) {
         ActionsKt.performClick(described("Menu"));
         // Takes the last match, since the open screen can show the same name.
         ActionsKt.performClick(SelectorsKt.onLast(FindersKt.onAllNodesWithText(ui, screen, false, false, false)));
         ui.waitForIdle();
         // A screen's name stands in the drawer, and on its screen in the top bar and the title too.
         assertTrue(screen, screen.equals("Home") ? exists("Welcome to Sandhi") : count(screen) == 3);
      }
      // Back on Home, only one node with this name is left.
      assertEquals(1, count("Scheduled tasks"));
      // A copy of the launch intent keeps what ActivityScenario knows its activity by.
      Intent open = new Intent(ui.getActivity().getIntent()).putExtra("com.tellevel.agent.open", "schedule");
      InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(ui.getActivity(), open);
      await(() -> count("Scheduled tasks") == 3);
      // The requested screen is reset to -1 once it has been opened.
      assertEquals(-1, ui.getActivity().requestedScreen.getIntValue());
   }

   private void pair() throws Exception {
      connect();
      await(() -> exists("What should I do?"));
      // Later checks see only what the test itself sends.
      agent.desktop.received.clear();
   }

   private void connect() throws Exception {
      AgentState.instance.connectFromQr(agent.desktop.qrText(true, false), "");
      // Waits for the roster too, not only for the link state.
      await(() -> AgentState.connectionState.getValue() == LinkState.CONNECTED && !AgentState.roster.getValue().isEmpty());
   }

   /** Taps the node with this text, wherever the screen is scrolled. */
   private void click(String text) {
      ActionsKt.performSemanticsAction(node(text), SemanticsActions.INSTANCE.getOnClick());
   }

   private static Calendar tomorrowAt9() {
      // Tomorrow at 09:00:00.000 in the default zone; zeroed seconds and millis let at_ms compare
      // exactly.
      Calendar day = Calendar.getInstance();
      day.add(Calendar.DAY_OF_MONTH, 1);
      day.set(Calendar.HOUR_OF_DAY, 9);
      day.set(Calendar.MINUTE, 0);
      day.set(Calendar.SECOND, 0);
      day.set(Calendar.MILLISECOND, 0);
      return day;
   }

   private static String day(Calendar day, String pattern) {
      // Locale.US so day and month names match the English screen whatever the host locale.
      return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
   }

   private void accessibility(boolean on) {
      // An empty list of enabled services turns accessibility off.
      String service = on ? new ComponentName(app, AxonAccessibilityService.class).flattenToString() : "";
      Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service);
   }

   private void type(String text) {
      TextActionsKt.performTextInput(field(), text);
   }

   private SemanticsNodeInteraction field() {
      // The task input is the only node that accepts text.
      return ui.onNode(FiltersKt.hasSetTextAction(), false);
   }

   private SemanticsNodeInteraction node(String text) {
      return node(text, false);
   }

   private SemanticsNodeInteraction node(String text, boolean substring) {
      return FindersKt.onNodeWithText(ui, text, substring, false, false);
   }

   private SemanticsNodeInteraction described(String description) {
      return FindersKt.onNodeWithContentDescription(ui, description, false, false, false);
   }

   private void shown(String text) {
      node(text).assertExists(null);
   }

   private boolean exists(String text) {
      return exists(text, false);
   }

   private boolean exists(String text, boolean substring) {
      return !FindersKt.onAllNodesWithText(ui, text, substring, false, false).fetchSemanticsNodes(false, null).isEmpty();
   }

   private int count(String text) {
      return FindersKt.onAllNodesWithText(ui, text, false, false, false).fetchSemanticsNodes(false, null).size();
   }

   private void await(BooleanSupplier condition) {
      // Waits up to 15 s for the condition.
      ui.waitUntil(15000, condition::getAsBoolean);
   }
}
