package desktop;

import com.tellevel.agent.link.Envelope;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * Part of the desktop stand-in (see {@link DesktopStandIn}): the agent's side of the wire protocol,
 * as handlers by envelope type. Every reply is computed from what the phone sent: a task runs as a
 * plan step, an act step and a result naming the instruction; an instruction that sends, pays or
 * deletes asks the phone to confirm first (unless it came with autopilot) and waits for the answer
 * or a cancel; an instruction that asks to look at or read the screen gets the phone's accessibility
 * tree and app state first, and one that says what to tap has the phone tap it, the result telling
 * what the phone answered; one that asks for a screenshot or a file on the phone gets a PNG this desktop
 * renders, sent as a file with the result; schedules are kept in a list in memory; a parse request gets a draft with
 * the same req_id; each session opens with the roster.
 */
public final class AgentReplies {
   private static final Pattern RISKY = Pattern.compile("\\b(send|pay|delete)\\b", Pattern.CASE_INSENSITIVE);
   private static final Pattern IN = Pattern.compile("\\bin (\\d+) (minute|hour)s?\\b", Pattern.CASE_INSENSITIVE);
   private static final Pattern TOMORROW = Pattern.compile("\\btomorrow\\b", Pattern.CASE_INSENSITIVE);
   private static final Pattern EVERY = Pattern.compile("\\bevery (hour|day|weekday|week)\\b", Pattern.CASE_INSENSITIVE);
   private static final Pattern LOOK = Pattern.compile("\\b(look at|read|see)\\b.*\\bscreen\\b", Pattern.CASE_INSENSITIVE);
   private static final Pattern TAP = Pattern.compile("\\b(?:tap|click)(?: on)? (.+)$", Pattern.CASE_INSENSITIVE);
   private static final Pattern REMIND = Pattern.compile("\\bremind me\\b", Pattern.CASE_INSENSITIVE);
   /** A task that asks for a screenshot or a file on this phone; the phone's user gets it, so it needs no confirmation. */
   private static final Pattern TO_PHONE = Pattern.compile("^(?=.*\\b(screenshot|file)\\b)(?=.*\\b(send me|to my phone|to me)\\b)", Pattern.CASE_INSENSITIVE);
   /** The size of a file.chunk's bytes. */
   public static final int CHUNK = 1024;
   private static final Pattern AT = Pattern.compile("\\bat (\\d{1,2})(?::(\\d{2}))? ?(am|pm)?\\b", Pattern.CASE_INSENSITIVE);

   private final DesktopStandIn desktop;
   /** Tasks waiting for the phone's confirm.response, by task id: their request. */
   private final Map<String, Envelope> waiting = new ConcurrentHashMap<>();
   /** Tasks waiting for the phone's observation or action result, by task id: their request. */
   private final Map<String, Envelope> onPhone = new ConcurrentHashMap<>();
   public final List<JsonObject> schedules = new CopyOnWriteArrayList<>();

   private AgentReplies(DesktopStandIn desktop) {
      this.desktop = desktop;
   }

   /** Sets the handlers on the stand-in. */
   public static AgentReplies install(DesktopStandIn desktop) {
      AgentReplies a = new AgentReplies(desktop);
      Map<String, java.util.function.Function<Envelope, List<Envelope>>> h = desktop.handlers;
      h.put("hello", a::roster);
      h.put("pair.auth", e -> List.of());
      h.put("task.request", a::task);
      h.put("confirm.response", a::confirmed);
      h.put("task.cancel", a::cancel);
      h.put("observation", a::observed);
      h.put("action.result", a::tapped);
      h.put("schedule.create", e -> {
         Map<String, JsonElement> s = new LinkedHashMap<>(e.payload);
         s.put("id", JsonElementKt.JsonPrimitive(UUID.randomUUID().toString()));
         s.put("next_run_ms", s.remove("at_ms"));
         s.put("created_at", JsonElementKt.JsonPrimitive(System.currentTimeMillis()));
         s.put("creator_device", JsonElementKt.JsonPrimitive(e.from));
         a.schedules.add(new JsonObject(s));
         return a.scheduleList(e);
      });
      h.put("schedule.list", a::scheduleList);
      h.put("schedule.cancel", e -> {
         a.schedules.removeIf(s -> str(s, "id").equals(str(e.payload, "id")));
         return a.scheduleList(e);
      });
      h.put("schedule.parse", a::parse);
      return a;
   }

   private List<Envelope> roster(Envelope hello) {
      List<JsonElement> devices = new ArrayList<>();
      devices.add(obj("device_id", desktop.deviceId, "name", "Desktop", "device_type", "desktop"));
      for (String phone : desktop.pinned.keySet()) {
         devices.add(obj("device_id", phone, "device_type", "phone"));
      }
      return List.of(desktop.reply(hello, "roster", obj("devices", new JsonArray(devices))));
   }

   private List<Envelope> task(Envelope request) {
      String instruction = str(request.payload, "instruction");
      Matcher risky = RISKY.matcher(instruction);
      Envelope plan = step(request, 1, "plan", "Planning: " + instruction, null);
      JsonElement autopilot = request.payload.get("autopilot");
      if (risky.find() && !TO_PHONE.matcher(instruction).find() && (autopilot == null || !JsonElementKt.getBoolean(JsonElementKt.getJsonPrimitive(autopilot)))) {
         waiting.put(request.taskId, request);
         return List.of(plan, desktop.reply(request, "confirm.request",
               obj("reason", risky.group(1).toLowerCase(Locale.ROOT), "description", "Allow the agent to " + instruction + "?")));
      }
      List<Envelope> out = new ArrayList<>(List.of(plan));
      out.addAll(run(request, null));
      return out;
   }

   /**
    * Carries out an approved task: first asks the phone for its screen when the instruction wants to
    * look at it ({@code seen} is then what it showed), then has it tap what the instruction names;
    * an instruction that does neither runs as one step.
    */
   private List<Envelope> run(Envelope request, String seen) {
      String instruction = str(request.payload, "instruction");
      Matcher tap = TAP.matcher(instruction);
      if (seen == null && LOOK.matcher(instruction).find()) {
         onPhone.put(request.taskId, request);
         return List.of(desktop.reply(request, "observation.request",
               obj("want", new JsonArray(List.of(JsonElementKt.JsonPrimitive("a11y_tree"), JsonElementKt.JsonPrimitive("app_state"))))));
      }
      if (seen == null && TO_PHONE.matcher(instruction).find()) {
         return sendFile(request);
      }
      if (tap.find()) {
         onPhone.put(request.taskId, request);
         JsonObject action = obj("type", "tap", "target", target(tap));
         return List.of(step(request, 2, "act", seen, action), desktop.reply(request, "action", action));
      }
      return seen != null ? List.of(step(request, 2, "observe", seen, null), result(request, true, seen, 2))
            : List.of(act(request), result(request, true, "Done: " + instruction, 2));
   }

   /** The phone's screen: what its nodes say, in order, or a failed result when it sent no tree. */
   private List<Envelope> observed(Envelope observation) {
      Envelope request = onPhone.remove(observation.taskId);
      if (request == null) {
         return List.of();
      }
      JsonElement tree = observation.payload.get("a11y_tree");
      if (tree == null) {
         return List.of(result(request, false, "Could not read the screen: accessibility is off", 1));
      }
      List<String> shown = new ArrayList<>();
      JsonElement nodes = JsonElementKt.getJsonObject(tree).get("nodes");
      for (JsonElement node : nodes == null ? List.<JsonElement>of() : JsonElementKt.getJsonArray(nodes)) {
         String text = str(JsonElementKt.getJsonObject(node), "text");
         String label = text.isEmpty() ? str(JsonElementKt.getJsonObject(node), "desc") : text;
         if (!label.isEmpty()) {
            shown.add(label);
         }
      }
      return run(request, "On " + str(JsonElementKt.getJsonObject(tree), "package") + ": " + String.join(", ", shown));
   }

   private List<Envelope> tapped(Envelope answer) {
      Envelope request = onPhone.remove(answer.taskId);
      if (request == null) {
         return List.of();
      }
      Matcher tap = TAP.matcher(str(request.payload, "instruction"));
      String target = tap.find() ? target(tap) : "";
      boolean ok = JsonElementKt.getBoolean(JsonElementKt.getJsonPrimitive(answer.payload.get("ok")));
      return List.of(result(request, ok, ok ? "Tapped " + target : "Could not tap " + target + ": " + str(answer.payload, "error"), 2));
   }

   private List<Envelope> confirmed(Envelope response) {
      Envelope request = waiting.remove(response.taskId);
      if (request == null) {
         return List.of();
      }
      String instruction = str(request.payload, "instruction");
      if (JsonElementKt.getBoolean(JsonElementKt.getJsonPrimitive(response.payload.get("approved")))) {
         return run(request, null);
      }
      return List.of(result(request, false, "Declined: " + instruction, 1));
   }

   private List<Envelope> cancel(Envelope cancel) {
      Envelope request = waiting.containsKey(cancel.taskId) ? waiting.remove(cancel.taskId) : onPhone.remove(cancel.taskId);
      return request == null ? List.of() : List.of(result(request, false, "Cancelled: " + str(request.payload, "instruction"), 1));
   }

   /**
    * Sends the phone a screenshot, a PNG this desktop renders of its screen, as file.offer, file.chunks
    * of {@link #CHUNK} bytes and file.complete, then the result naming it as an artifact.
    */
   private List<Envelope> sendFile(Envelope request) {
      BufferedImage screen = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = screen.createGraphics();
      g.setPaint(new GradientPaint(0, 0, new Color(0x1E3A5F), 160, 100, new Color(0x8E5BA8)));
      g.fillRect(0, 0, 160, 100);
      g.setColor(Color.WHITE);
      g.fillRect(30, 14, 100, 62);
      g.setColor(new Color(0x3D7BD9));
      g.fillRect(30, 14, 100, 9);
      g.setColor(Color.DARK_GRAY);
      g.fillRect(0, 90, 160, 10);
      g.dispose();
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      byte[] bytes;
      String sha;
      try {
         ImageIO.write(screen, "png", png);
         bytes = png.toByteArray();
         sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }
      String id = UUID.randomUUID().toString();
      String name = "screenshot.png";
      List<Envelope> out = new ArrayList<>(List.of(step(request, 2, "act", "Taking a screenshot", null),
            desktop.reply(request, "file.offer", obj("transfer_id", id, "name", name, "mime", "image/png", "size", bytes.length, "sha256", sha))));
      for (int seq = 0; seq * CHUNK < bytes.length; seq++) {
         byte[] chunk = Arrays.copyOfRange(bytes, seq * CHUNK, Math.min(bytes.length, (seq + 1) * CHUNK));
         out.add(desktop.reply(request, "file.chunk", obj("transfer_id", id, "seq", seq, "b64", Base64.getEncoder().encodeToString(chunk))));
      }
      out.add(desktop.reply(request, "file.complete", obj("transfer_id", id, "ok", true)));
      JsonObject artifact = obj("kind", "file", "name", name, "mime", "image/png", "size", bytes.length, "transfer_id", id);
      out.add(desktop.reply(request, "task.result", obj("success", true, "summary", "Sent " + name + " to your phone", "steps_used", 2,
            "artifacts", new JsonArray(List.of(artifact)))));
      return out;
   }

   private Envelope act(Envelope request) {
      JsonObject action = obj("type", "run", "target", str(request.payload, "target"), "text", str(request.payload, "instruction"));
      return step(request, 2, "act", null, action);
   }

   private Envelope step(Envelope request, int n, String phase, String thought, JsonObject action) {
      return desktop.reply(request, "task.step", obj("step", n, "max_steps", 2, "phase", phase, "thought", thought, "action", action));
   }

   private Envelope result(Envelope request, boolean success, String summary, int steps) {
      return desktop.reply(request, "task.result", obj("success", success, "summary", summary, "steps_used", steps));
   }

   private List<Envelope> scheduleList(Envelope e) {
      return List.of(desktop.reply(e, "schedule.update", obj("schedules", new JsonArray(new ArrayList<>(schedules)))));
   }

   /**
    * Finds a later time in the text ("in 10 minutes", "tomorrow", "every day", "at 9:30") and takes it
    * out of the task; a time with no "every" runs once, and a reminder runs on the phone.
    */
   private List<Envelope> parse(Envelope e) {
      String task = str(e.payload, "instruction");
      Long inMinutes = null;
      String date = null;
      String repeat = null;
      String time = null;
      Matcher m = IN.matcher(task);
      if (m.find()) {
         inMinutes = Long.parseLong(m.group(1)) * (m.group(2).equalsIgnoreCase("hour") ? 60 : 1);
         task = cut(task, m);
      }
      if ((m = TOMORROW.matcher(task)).find()) {
         date = today(str(e.payload, "now")).plusDays(1).toString();
         task = cut(task, m);
      }
      if ((m = EVERY.matcher(task)).find()) {
         String unit = m.group(1).toLowerCase(Locale.ROOT);
         repeat = unit.equals("day") ? "daily" : unit.equals("weekday") ? "weekdays" : unit + "ly";
         task = cut(task, m);
      }
      if ((m = AT.matcher(task)).find()) {
         int hour = Integer.parseInt(m.group(1));
         if (m.group(3) != null) {
            hour = hour % 12 + (m.group(3).equalsIgnoreCase("pm") ? 12 : 0);
         }
         time = String.format(Locale.ROOT, "%02d:%s", hour, m.group(2) != null ? m.group(2) : "00");
         task = cut(task, m);
      }
      boolean found = inMinutes != null || date != null || repeat != null || time != null;
      if (found && repeat == null) {
         repeat = "once";
      }
      return List.of(desktop.reply(e, "schedule.draft", obj("req_id", str(e.payload, "req_id"), "is_schedule", found,
            "task", task, "date", date, "time", time, "in_minutes", inMinutes, "repeat", repeat,
            "target", REMIND.matcher(task).find() ? "phone" : null)));
   }

   /** What a tap instruction names, without quotes. */
   private static String target(Matcher tap) {
      return tap.group(1).replace("\"", "").trim();
   }

   private static String cut(String text, Matcher m) {
      return (text.substring(0, m.start()) + text.substring(m.end())).replaceAll("\\s+", " ").trim();
   }

   /** The date the phone's "now" starts with (yyyy-MM-dd), else today. */
   private static LocalDate today(String now) {
      try {
         return LocalDate.parse(now.substring(0, 10));
      } catch (RuntimeException e) {
         return LocalDate.now();
      }
   }

   static String str(JsonObject o, String key) {
      JsonElement v = o.get(key);
      return v == null ? "" : JsonElementKt.getJsonPrimitive(v).getContent();
   }

   /** A JSON object from key, value pairs; null values are left out. */
   static JsonObject obj(Object... kv) {
      Map<String, JsonElement> m = new LinkedHashMap<>();
      for (int i = 0; i < kv.length; i += 2) {
         Object v = kv[i + 1];
         if (v != null) {
            m.put((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                  : v instanceof Number ? JsonElementKt.JsonPrimitive((Number) v)
                  : v instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) v)
                  : JsonElementKt.JsonPrimitive(v.toString()));
         }
      }
      return new JsonObject(m);
   }
}
