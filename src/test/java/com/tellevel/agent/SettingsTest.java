package com.tellevel.agent;

import static com.tellevel.agent.AgentFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.rules.ActivityScenarioRule;

import app.dispatch.AgentState;
import app.link.LinkState;
import app.ui.UiPrefs;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The settings screen through MainActivity: kill switch, autopilot, overlay style, permissions. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
   private final Application app = RuntimeEnvironment.getApplication();

   private final AgentFixture agent = new AgentFixture(() -> {
      // The desktop target means tasks need no phone accessibility, which this fixture leaves off.
      AgentState.taskTarget.setValue("desktop");
      app.getSharedPreferences("axon_ui_prefs", Context.MODE_PRIVATE).edit().putString("collapsed_style", "bubble").commit();
   });
   private final AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> ui =
         AndroidComposeTestRule_androidKt.createAndroidComposeRule(MainActivity.class);
   @Rule
   public final RuleChain rules = RuleChain.outerRule(agent).around(ui);

   @Test
   public void killSwitchRefusesTasksUntilTurnedBackOn() throws Exception {
      pair();
      open("Settings");
      // Switches are taken by order on the screen: 0 is the kill switch, 1 autopilot.
      click(switchAt(0));
      await(() -> exists("Engaged \u2014 all tasks refused"));
      assertFalse(AgentState.agentEnabled.getValue());
      send("Open the calculator");
      // A refused task sends nothing to the desktop within a second.
      assertNull(agent.desktop.received.poll(1, TimeUnit.SECONDS));

      open("Settings");
      click(switchAt(0));
      await(() -> exists("Agent enabled \u2014 tasks will run"));
      send("Open the calculator");
      assertEquals("Open the calculator", text(agent.next("task.request"), "instruction"));
   }

   @Test
   public void autopilotGoesOutWithTheNextTaskRequest() throws Exception {
      pair();
      open("Settings");
      click(switchAt(1));
      // The cast is needed because getValue is seen from Java as Object.
      await(() -> (Boolean) UiPrefs.autoApproveEnabled.getValue());
      send("Open the calculator");
      // Autopilot goes out on the task request as "true".
      assertEquals("true", text(agent.next("task.request"), "autopilot"));
   }

   @Test
   public void chosenOverlayStyleIsSavedAndShownAfterARestart() {
      open("Settings");
      AssertionsKt.assertIsSelected(node("Floating bubble"));
      click(node("Nothing"));
      // "Nothing" is stored as "off".
      assertEquals("off", app.getSharedPreferences("axon_ui_prefs", Context.MODE_PRIVATE).getString("collapsed_style", null));
      // A new process starts with the default style; the activity restores the saved one.
      UiPrefs.overlayStyle.setValue("bar");
      // recreate restarts the activity in the same process, so only the activity's restore can
      // undo "bar".
      ui.getActivityRule().getScenario().recreate();
      await(() -> exists("Nothing"));
      AssertionsKt.assertIsSelected(node("Nothing"));
      AssertionsKt.assertIsNotSelected(node("Floating bubble"));
   }

   @Test
   public void bubbleOrBarOpensTheOverlayPermissionPageUntilItIsGranted() {
      open("Settings");
      click(node("Prompt bar"));
      Intent page = shadowOf(app).getNextStartedActivity();
      assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
      // The permission page is opened for this app's own package.
      assertEquals("package:com.tellevel.agent", page.getDataString());
      ShadowSettings.setCanDrawOverlays(true);
      click(node("Floating bubble"));
      // With overlays allowed, choosing a style opens no page.
      assertNull(shadowOf(app).getNextStartedActivity());
   }

   @Test
   public void microphoneCardAsksForRecordAudioAndShowsItGranted() {
      open("Settings");
      // Both texts sit on one merged node, the microphone card.
      ui.onNode(FiltersKt.hasText("Microphone", false, false).and(FiltersKt.hasText("Grant", false, false)), false).assertExists(null);
      click(node("Microphone"));
      assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(ui.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
      shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
      // The system's permission dialog pauses the activity; coming back resumes it.
      ActivityScenario<?> scenario = ui.getActivityRule().getScenario();
      scenario.moveToState(Lifecycle.State.STARTED);
      scenario.moveToState(Lifecycle.State.RESUMED);
      ui.onNode(FiltersKt.hasText("Microphone", false, false).and(FiltersKt.hasText("Granted", false, false)), false).assertExists(null);
   }

   private void pair() throws Exception {
      AgentState.instance.connectFromQr(agent.desktop.qrText(true, false), "");
      await(() -> AgentState.connectionState.getValue() == LinkState.CONNECTED && !AgentState.roster.getValue().isEmpty());
      await(() -> exists("What should I do?"));
      agent.desktop.received.clear();
   }

   private void open(String screen) {
      ActionsKt.performClick(FindersKt.onNodeWithContentDescription(ui, "Menu", false, false, false));
      ActionsKt.performClick(SelectorsKt.onLast(FindersKt.onAllNodesWithText(ui, screen, false, false, false)));
      ui.waitForIdle();
   }

   private void send(String task) {
      open("Home");
      // Replaces the field's text, so a draft left from before cannot join the task.
      TextActionsKt.performTextReplacement(ui.onNode(FiltersKt.hasSetTextAction(), false), task);
      ActionsKt.performClick(FindersKt.onNodeWithContentDescription(ui, "Send", false, false, false));
   }

   private void click(SemanticsNodeInteraction node) {
      // Scrolls first, since the settings list can put the node off screen.
      ActionsKt.performClick(ActionsKt.performScrollTo(node));
   }

   private SemanticsNodeInteraction switchAt(int index) {
      // Toggleable nodes in screen order.
      return ui.onAllNodes(FiltersKt.isToggleable(), false).get(index);
   }

   private SemanticsNodeInteraction node(String text) {
      return FindersKt.onNodeWithText(ui, text, false, false, false);
   }

   private boolean exists(String text) {
      return !FindersKt.onAllNodesWithText(ui, text, false, false, false).fetchSemanticsNodes(false, null).isEmpty();
   }

   private void await(BooleanSupplier condition) {
      ui.waitUntil(15000, condition::getAsBoolean);
   }
}
