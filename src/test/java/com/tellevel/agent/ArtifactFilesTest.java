package com.tellevel.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;

import app.dispatch.AgentState;
import app.dispatch.ArtifactView;
import app.dispatch.EnvelopeDispatcher;
import app.link.LinkState;

import com.tellevel.agent.accessibility.AxonAccessibilityService;
import com.tellevel.agent.link.Envelope;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Files the desktop sends with a task result: stored, shown on the result card, opened and shared. */
@RunWith(RobolectricTestRunner.class)
public class ArtifactFilesTest {
   private static final String ASK = "Send a screenshot to my phone";
   private final Application app = RuntimeEnvironment.getApplication();

   private final AgentFixture agent = new AgentFixture(() -> {
      // The input takes tasks that run on the phone only with the accessibility service on.
      Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            new ComponentName(app, AxonAccessibilityService.class).flattenToString());
   });
   private final AndroidComposeTestRule<?, MainActivity> ui = AndroidComposeTestRule_androidKt.createAndroidComposeRule(MainActivity.class);
   @Rule
   public final RuleChain rules = RuleChain.outerRule(agent).around(ui);

   @Test
   public void askedScreenshotIsStoredWithTheSentBytesAndItsCardOpensAndSharesIt() throws Exception {
      // Filled from the desktop's handler while the test reads it, hence a copy-on-write list.
      List<Envelope> sent = new CopyOnWriteArrayList<>();
      Function<Envelope, List<Envelope>> task = agent.desktop.handlers.get("task.request");
      // Wraps the desktop's own handler: its replies go out unchanged and are also recorded.
      agent.desktop.handlers.put("task.request", e -> {
         List<Envelope> out = task.apply(e);
         sent.addAll(out);
         return out;
      });
      AgentState.instance.connectFromQr(agent.desktop.qrText(true, false), "");
      // Waits for the link and for the task input to appear.
      await(() -> AgentState.connectionState.getValue() == LinkState.CONNECTED && exists("What should I do?"));
      TextActionsKt.performTextInput(ui.onNode(FiltersKt.hasSetTextAction(), false), ASK);
      ActionsKt.performClick(FindersKt.onNodeWithContentDescription(ui, "Send", false, false, false));
      // No confirmation: the file goes to the phone's own user.
      await(() -> exists("Task complete") && exists("Open"));
      assertTrue(exists("screenshot.png"));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // The chunks are joined in the order sent; the stored file must match them byte for byte.
      for (Envelope chunk : of(sent, "file.chunk")) {
         bytes.write(Base64.getDecoder().decode(JsonElementKt.getJsonPrimitive(chunk.payload.get("b64")).getContent()));
      }
      File stored = artifact().file;
      assertEquals(new File(app.getFilesDir(), "received/screenshot.png"), stored);
      assertArrayEquals(bytes.toByteArray(), Files.readAllBytes(stored.toPath()));

      Uri uri = Uri.parse("content://com.tellevel.agent.files/files/received/screenshot.png");
      // Cleared so the next started activity is the one Share starts.
      shadowOf(app).clearNextStartedActivities();
      click("Share");
      Intent chooser = shadowOf(app).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, share.getAction());
      // The share carries the file's content URI, not a file path.
      assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
      click("Open");
      // Open also goes through a chooser; the view intent is inside it.
      Intent view = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_VIEW, view.getAction());
      assertEquals(uri, view.getData());
      // image/png matches the .png file.
      assertEquals("image/png", view.getType());
   }

   @Test
   public void chunkOutOfOrderOrWrongSha256FailsTheTransferAndStoresNothing() {
      // Envelopes go straight to the dispatcher; the link is not involved.
      EnvelopeDispatcher dispatcher = agent.service.get().dispatcher;
      // The result comes before the file here, and a chunk comes out of order.
      List<Envelope> first = screenshotTask();
      of(first, "task.result").forEach(dispatcher::handle);
      // A result whose file has not come yet is not a failure.
      assertFalse(artifact().failed);
      of(first, "file.offer").forEach(dispatcher::handle);
      List<Envelope> chunks = of(first, "file.chunk");
      // Chunk 1 comes before chunk 0, and the log line below names chunk 1 as out of order.
      for (int i : new int[] {1, 0, 2}) {
         dispatcher.handle(chunks.get(i));
      }
      of(first, "file.complete").forEach(dispatcher::handle);
      assertTrue(artifact().failed);
      // A failed transfer leaves no file on the artifact.
      assertNull(artifact().file);
      assertTrue(AgentState.log.getValue().contains("ERROR: file screenshot.png failed: chunk 1 out of order"));

      // The whole file comes before the result here, with another sha256 in the offer.
      for (Envelope e : screenshotTask()) {
         // Copied, since the payload is edited and a new JsonObject is built from it.
         Map<String, JsonElement> payload = new HashMap<>(e.payload);
         // Only envelopes carrying sha256, the offer, change: 64 zero hex digits, which differ
         // from the file's real digest.
         payload.computeIfPresent("sha256", (k, v) -> JsonElementKt.JsonPrimitive("00".repeat(32)));
         dispatcher.handle(new Envelope(e.id, e.type, e.ts, e.from, e.to, e.taskId, new JsonObject(payload)));
      }
      assertTrue(artifact().failed);
      assertNull(artifact().file);
      // Neither transfer left anything behind, not even the received directory.
      assertFalse(new File(app.getFilesDir(), "received").exists());
   }

   /** What the desktop stand-in sends for the task, without the link. */
   private List<Envelope> screenshotTask() {
      JsonObject payload = new JsonObject(Map.of("instruction", JsonElementKt.JsonPrimitive(ASK)));
      // A hand-built request from "phone" to the desktop's device, with fixed ids and ts 0.
      return agent.desktop.handlers.get("task.request").apply(new Envelope("r", "task.request", 0, "phone", agent.desktop.deviceId, "t", payload));
   }

   private static List<Envelope> of(List<Envelope> envelopes, String type) {
      return envelopes.stream().filter(e -> e.type.equals(type)).collect(Collectors.toList());
   }

   private static ArtifactView artifact() {
      // Always the current result's first artifact.
      return AgentState.taskResult.getValue().artifacts.get(0);
   }

   /** Scrolls the result card's button into view and taps it. */
   private void click(String text) {
      // Scrolled to first, since the card's buttons can be off screen.
      ActionsKt.performClick(ActionsKt.performScrollTo(FindersKt.onNodeWithText(ui, text, false, false, false)));
   }

   private boolean exists(String text) {
      return !FindersKt.onAllNodesWithText(ui, text, false, false, false).fetchSemanticsNodes(false, null).isEmpty();
   }

   private void await(BooleanSupplier condition) {
      ui.waitUntil(15000, condition::getAsBoolean);
   }
}
