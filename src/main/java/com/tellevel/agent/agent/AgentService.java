/*
 * Runs as a foreground Android service that links the phone to a paired desktop peer through a
 * LinkClient, sends tasks, confirmation answers and schedule requests as envelopes, and hands each
 * incoming envelope to an EnvelopeDispatcher. UI-facing state is published through AgentState's
 * static values, and AgentState.instance points at this service from onCreate until onDestroy.
 * Pairing is two-phase: connectFromQr stages addresses, relay and password, and onState and
 * onPeerPinned apply them once the link reports back. Reconnects discard that staged data.
 * Notification buttons return as intents to onStartCommand, which routes them to the AgentCommands
 * methods; those methods rely on onCreate having built the store, speaker, dispatcher and link.
 */
package com.tellevel.agent.agent;

import app.ui.UiPrefs;

import app.speech.Speaker;
import app.speech.SpeechRecognizerHolder;
import voice.VoiceListener;

import tasks.ServiceRunnable;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleService;

import com.tellevel.agent.MainActivity;
import com.tellevel.agent.R;
import com.tellevel.agent.link.ConfirmRequestPayload;
import com.tellevel.agent.link.ConfirmResponsePayload;
import com.tellevel.agent.link.Envelope;
import com.tellevel.agent.link.LinkClient;
import com.tellevel.agent.link.TaskRequestPayload;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.KSerializer;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;
import app.dispatch.EnvelopeDispatcher;
import core.HandleEnvelopeBlock;
import app.dispatch.LogKind;
import app.dispatch.PairedDevice;
import app.dispatch.PendingConfirm;
import app.dispatch.ServiceAdapter;
import core.ServiceCompanion;
import app.dispatch.ServiceSupplier;
import app.dispatch.ServiceTask;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import app.link.Constants;
import app.link.LinkListener;
import app.link.LinkState;
import app.link.NetworkType;
import app.link.SecureStore;

import pairing.QrPayload;
import shared.VoiceCaptureCallback;

/**
 * Implements AgentCommands as the command surface and LinkListener to receive link state changes,
 * peer pinning and envelopes.
 */
public final class AgentService extends LifecycleService implements AgentCommands, LinkListener {

   /* ── Foreground + confirmation notifications ───────────────────────── */

   public static final String CHANNEL_AGENT = "axon_agent";
   /**
    * High-importance channel used only for approval prompts; the foreground notification uses the
    * low-importance agent channel.
    */
   public static final String CHANNEL_CONFIRM = "axon_confirm";
   /**
    * Fixed notification ids: each update of the foreground notification replaces the one shown,
    * and a new confirmation prompt replaces any earlier prompt under id 2.
    */
   private static final int NOTIF_FOREGROUND = 1;
   private static final int NOTIF_CONFIRM = 2;

   /**
    * Actions and extras carried by the Approve and Decline PendingIntents back into
    * onStartCommand, which reads the ids through respondFromIntent.
    */
   public static final String ACTION_CONFIRM_APPROVE = "com.tellevel.agent.CONFIRM_APPROVE";
   public static final String ACTION_CONFIRM_DECLINE = "com.tellevel.agent.CONFIRM_DECLINE";
   public static final String EXTRA_CONFIRM_ID = "confirm_id";
   public static final String EXTRA_TASK_ID = "task_id";

   // Sent by the notification's "Voice" action: starts speech capture for the current target.
   public static final String ACTION_MIC = "com.tellevel.agent.MIC";
   // Sent by the notification's "STOP" action: cancels the in-flight task.
   public static final String ACTION_STOP_TASK = "com.tellevel.agent.STOP_TASK";

   public static final ServiceCompanion Companion;

   /**
    * Main-thread handler used to post voice capture start and stop, so the recognizer is driven
    * from the main looper whatever thread calls in.
    */
   private final Handler main = new Handler(Looper.getMainLooper());

   private static final String TAG = "AxonAgentSvc";

   /**
    * Created in onCreate; its prefs hold per-peer keys "peer_", "addr_" and "relay_" plus
    * "last_connected", all read and edited directly here.
    */
   private SecureStore keyStore;
   private Speaker speaker;
   private SpeechRecognizerHolder voice;


   private LinkClient link;


   /**
    * Peer id to known addresses, filled from prefs in onCreate, from a scanned QR and on pinning;
    * reconnect, autoReconnect and refreshPaired read it. ConcurrentHashMap rejects null keys and
    * values, so a QR without any peer id makes put throw.
    */
   private final ConcurrentHashMap<String, List<String>> lastAddrs = new ConcurrentHashMap<>();

   /**
    * Addresses staged by connectFromQr for the peer pinned next; onPeerPinned copies them under
    * the pinned id, and dropPendingPairing empties them.
    */
   private volatile List<String> pendingAddrs = CollectionsKt.emptyList();

   /**
    * Relay staged by connectFromQr; null means onPeerPinned stores no relay.
    */
   private volatile String pendingRelay;

   /**
    * Non-null only while a password pairing is in progress; onState sends it once as pair.auth on
    * the next CONNECTED and clears it.
    */
   private volatile String pendingPairPassword;

   /**
    * Main-thread handler used by onState to post the connection message.
    */
   private final Handler mainHandler;

   /**
    * Id of the task last submitted; task.cancel is sent with it, and cancelCurrentTask clears it.
    */
   private String currentTaskId;

   /** Envelopes are handled one at a time, in the order they came (a file's chunks must stay in order). */
   private final CoroutineDispatcher inbox = Dispatchers.getDefault().limitedParallelism(1);

   /**
    * Built in onCreate; its buildEnvelope stamps outgoing envelopes, and its requestSources map
    * records which source each task id came from.
    */
   public EnvelopeDispatcher dispatcher;

   // ══════════════════════════════════════════════════════════════════════════
   // AgentCommands
   // ══════════════════════════════════════════════════════════════════════════

   @Override
   public void startVoiceCapture(String target) {
      // Only posts the start to the main looper; permission and recognizer handling run later on
      // that thread.
      main.post(new ServiceTask(this, target, 0));
   }

   @Override
   public void submitTask(String instruction, String target, String source) {
      // A blank instruction is dropped without a log entry or spoken feedback.
      if (StringsKt.isBlank(instruction)) {
         return;
      } else if (!AgentState.agentEnabledFlow.getValue().booleanValue()) {
         AgentState.appendLog(LogKind.ERROR, "kill-switch is engaged; task refused");
         return;
      } else if (!this.link.isConnected()) {
         AgentState.appendLog(LogKind.ERROR, "not connected to a paired device");
         this.speaker.speak("Not connected to your desktop");
         return;
      } else {
         // Each submission gets a fresh UUID, which replaces any earlier currentTaskId, so a later
         // STOP cancels only this newest task.
         String taskId = UUID.randomUUID().toString();
         this.currentTaskId = taskId;
         // Steps and result are cleared and running set before sending, so the UI shows no output
         // from the previous task.
         AgentState.taskSteps.setValue(CollectionsKt.emptyList());
         AgentState.taskResult.setValue(null);
         AgentState.agentRunning.setValue(Boolean.TRUE);
         AgentState.appendLog(LogKind.TASK, "[" + target + "] " + instruction);
         // The source is stored under the task id before the request goes out, so it is already in
         // place when envelopes for this task arrive.
         this.dispatcher.requestSources.put(taskId, source);
         // The auto-approve preference is read once here and travels with the request; changing it
         // later does not affect this task.
         TaskRequestPayload payload = new TaskRequestPayload(instruction, target, source, ((Boolean) UiPrefs.autoApproveReadOnly.getValue()).booleanValue());
         this.link.send(this.envelope("task.request", this.jsonOf(TaskRequestPayload.Companion.serializer(), payload), taskId));
         return;
      }
   }

   @Override
   public void respondConfirm(String confirmId, String taskId, boolean approved) {
      // The response carries only the approved flag; it is matched to the prompt through the task
      // id on the envelope.
      Envelope env = this.dispatcher.buildEnvelope("confirm.response",
            EnvelopeDispatcher.toJsonObject(ConfirmResponsePayload.Companion.serializer(), new ConfirmResponsePayload(approved)), taskId);
      this.dispatcher.link.send(env);
      // Clears the in-app prompt and the notification together, so answering from either place
      // removes both.
      AgentState.pendingConfirm.setValue(null);
      AgentState.appendLog(LogKind.CONFIRM, approved ? "approved" : "declined");
      this.cancelNotification(NOTIF_CONFIRM);
   }

   @Override
   public void setKillSwitch(boolean enabled) {
      // Writes agentEnabled, while submitTask and the notification read agentEnabledFlow.
      AgentState.agentEnabled.setValue(Boolean.valueOf(enabled));
      if (!enabled) {
         // Engaging the switch also stops the current task, so refusal covers in-flight work as
         // well as new tasks.
         cancelCurrentTask();
         AgentState.appendLog(LogKind.INFO, "kill-switch engaged: agent will refuse tasks");
      } else {
         AgentState.appendLog(LogKind.INFO, "agent enabled");
      }
      // The foreground notification is rebuilt so its text shows "Agent ready" or "Kill-switch
      // engaged".
      updateForegroundNotification();
   }

   @Override
   public void cancelCurrentTask() {
      String id = this.currentTaskId;
      // task.cancel is sent only with a known task id and a live link; the local running state is
      // reset either way.
      if (id != null && this.link.isConnected()) {
         this.link.send(this.envelope("task.cancel", new JsonObject(MapsKt.emptyMap()), id));
      }
      AgentState.agentRunning.setValue(Boolean.FALSE);
      AgentState.appendLog(LogKind.INFO, "task cancelled");
      this.currentTaskId = null;
   }

   @Override
   public void unpair(String deviceId) {
      SharedPreferences prefs = this.keyStore.prefs;
      // Removes the pin and stored addresses and relay for this peer in one edit.
      prefs.edit().remove("peer_" + deviceId).remove("addr_" + deviceId).remove("relay_" + deviceId).apply();
      // last_connected is cleared only when it names this peer, so autoReconnect at the next start
      // does not target a removed device.
      if (Objects.equals(prefs.getString("last_connected", null), deviceId)) {
         prefs.edit().remove("last_connected").apply();
      }
      this.lastAddrs.remove(deviceId);
      // The link is stopped only if it is currently talking to the unpaired peer; other
      // connections are left alone.
      if (Objects.equals(this.link.peerDeviceId, deviceId)) {
         this.link.stop();
      }
      this.refreshPaired();
      AgentState.appendLog(LogKind.INFO, "unpaired " + deviceId);
   }

   @Override
   public void reconnect(String deviceId) {
      // Reconnects only use addresses already in lastAddrs; with none, the user is told to scan
      // the QR again.
      List<String> addrs = this.lastAddrs.get(deviceId);
      if (addrs != null && !addrs.isEmpty()) {
         // Staged pairing data is discarded so onState and onPeerPinned do not treat this
         // reconnect as a pairing.
         this.dropPendingPairing();
         LinkClient.connectToPeer(this.link, deviceId, addrs);
      } else {
         AgentState.appendLog(LogKind.ERROR, "no known address for " + deviceId + "; re-scan the QR");
      }
   }

   @Override
   public void connectFromQr(String rawQr, String pairingPassword) {
      // A blank password becomes null, so the connection completes as a plain connect and no
      // pair.auth is sent.
      this.pendingPairPassword = StringsKt.isBlank(pairingPassword) ? null : pairingPassword;
      this.connectFromQr(rawQr);
   }

   public void connectFromQr(String rawQr) {
      try {
         // The raw text is trimmed first, so whitespace around the scanned JSON does not break
         // decoding.
         QrPayload qr = QrPayload.json.decodeFromString(QrPayload.Companion.serializer(), StringsKt.trim(rawQr).toString());
         String peerId = qr.peerId;
         // The QR's peerId wins; deviceId is the fallback. If both are null, the map put below
         // throws and the catch reports an invalid QR.
         if (peerId == null) {
            peerId = qr.deviceId;
         }
         // Addresses are saved under the QR's id right away and also staged, so onPeerPinned can
         // save them again under the id the link actually pins.
         this.lastAddrs.put(peerId, qr.addresses);
         this.pendingAddrs = qr.addresses;
         this.keyStore.saveAddresses(peerId, qr.addresses);
         String relay = qr.relay;
         if (relay != null) {
            this.keyStore.saveRelay(peerId, relay);
         }
         // Set even when the QR has no relay, so a relay left from an earlier scan is not applied
         // to this peer.
         this.pendingRelay = qr.relay;
         AgentState.appendLog(LogKind.INFO, "pairing with " + CollectionsKt.firstOrNull(qr.addresses));
         this.link.start(qr);
      } catch (Exception e) {
         this.pendingPairPassword = null;
         AgentState.appendLog(LogKind.ERROR, "invalid QR: " + e.getMessage());
      }
   }

   private final void autoReconnect() {
      // Runs at the end of onCreate, after lastAddrs has been restored from prefs; with no
      // remembered peer or no addresses it does nothing.
      String last = this.keyStore.prefs.getString("last_connected", null);
      if (last != null) {
         List<String> addrs = this.lastAddrs.get(last);
         if (addrs != null && !addrs.isEmpty()) {
            AgentState.appendLog(LogKind.INFO, "restoring connection to " + last);
            this.dropPendingPairing();
            LinkClient.connectToPeer(this.link, last, addrs);
         }
      }
   }

   /** A reconnect is not a pairing: what connectFromQr staged for its own link is not applied to it. */
   private final void dropPendingPairing() {
      this.pendingAddrs = CollectionsKt.emptyList();
      this.pendingRelay = null;
      this.pendingPairPassword = null;
   }

   // ── LinkListener callbacks ────────────────────────────────────────────────

   @Override
   public void onState(LinkState state, String detail) {
      // Every state change is published, not only CONNECTED, along with the current peer id, which
      // may be null.
      AgentState.connectionState.setValue(state);
      AgentState.connectionDetail.setValue(detail);
      AgentState.connectedPeer.setValue(this.link.peerDeviceId);
      if (state == LinkState.CONNECTED) {
         String peer = this.link.peerDeviceId;
         AgentState.appendLog(LogKind.INFO, "link connected to " + peer);
         if (peer != null) {
            // The peer is remembered so autoReconnect can restore the link after the service
            // restarts.
            this.keyStore.prefs.edit().putString("last_connected", peer).apply();
         }
         // The paired flag is taken before the password is cleared, so the message says "Paired
         // successfully" only for a password pairing.
         boolean paired = this.pendingPairPassword != null;
         String password = this.pendingPairPassword;
         if (password != null) {
            this.pendingPairPassword = null;
            JsonObjectBuilder builder = new JsonObjectBuilder();
            JsonElementBuildersKt.put(builder, "password", password);
            // pair.auth carries only the password and no task id; because the field is cleared
            // first, a later CONNECTED will not send it again.
            Envelope env = this.dispatcher.buildEnvelope("pair.auth", builder.build(), null);
            this.dispatcher.link.send(env);
         }
         // Any route other than RELAY is labelled Wi-Fi in the message.
         String route = this.link.route == NetworkType.RELAY ? "relay" : "Wi-Fi";
         String message = paired ? "Paired successfully \u00b7 connected over " + route : "Connected over " + route;
         // Posted to the main thread, because link callbacks may arrive off it.
         this.mainHandler.post(new ServiceTask(this, message, 1));
      }

   }

   @Override
   public void onPeerPinned(String deviceId, byte[] staticPub) {
      // Addresses staged by connectFromQr are saved under the id the link pinned, which can differ
      // from the id the QR gave.
      if (!this.pendingAddrs.isEmpty()) {
         this.lastAddrs.put(deviceId, this.pendingAddrs);
         this.keyStore.saveAddresses(deviceId, this.pendingAddrs);
      }
      String relay = this.pendingRelay;
      if (relay != null) {
         this.keyStore.saveRelay(deviceId, relay);
      }
      // The paired list is rebuilt so the UI shows the new device with its first address.
      this.refreshPaired();
      AgentState.appendLog(LogKind.INFO, "paired & pinned " + deviceId);
   }

   @Override
   public void onEnvelope(Envelope envelope) {
      LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(this.getLifecycle());
      // Each envelope is handled on the default dispatcher, one at a time, in the service's lifecycle
      // scope, so handling stops when the service is destroyed and the link callback thread is not blocked.
      BuildersKt.launch(scope, this.inbox, CoroutineStart.DEFAULT, new HandleEnvelopeBlock(this, envelope, null));
   }

   private final void refreshPaired() {
      ArrayList<String> peerIds = this.keyStore.getPeerIds();
      // ArrayList is a Collection, so its size is used as the capacity; 10 applies only to
      // non-collections.
      ArrayList<PairedDevice> devices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(peerIds, 10));

      for (String peerId : peerIds) {
         List<String> addrs = this.lastAddrs.get(peerId);
         // Each device shows its first known address, or null if lastAddrs has none for it.
         devices.add(new PairedDevice(peerId, addrs != null ? CollectionsKt.firstOrNull(addrs) : null));
      }

      AgentState.pairedDevices.setValue(devices);
   }

   private final void showConfirmNotification(PendingConfirm pc) {
      // Request codes 10 and 11 keep the two intents separate, and FLAG_UPDATE_CURRENT makes them
      // carry the ids of the latest prompt.
      PendingIntent approve = PendingIntent.getService(this, 10, (new Intent(this, AgentService.class)).setAction(ACTION_CONFIRM_APPROVE).putExtra(EXTRA_CONFIRM_ID, pc.id).putExtra(EXTRA_TASK_ID, pc.taskId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      PendingIntent decline = PendingIntent.getService(this, 11, (new Intent(this, AgentService.class)).setAction(ACTION_CONFIRM_DECLINE).putExtra(EXTRA_CONFIRM_ID, pc.id).putExtra(EXTRA_TASK_ID, pc.taskId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_CONFIRM);
      builder.setContentTitle("Approve action?");
      ConfirmRequestPayload request = pc.payload;
      builder.setContentText(request.description);
      NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
      String body = request.description;
      style.bigText(body);
      builder.setStyle(style);
      builder.setSmallIcon(R.drawable.ic_eye);
      builder.setPriority(NotificationCompat.PRIORITY_HIGH);
      // The call category with high priority makes the prompt more likely to show as an
      // interrupting alert.
      builder.setCategory(NotificationCompat.CATEGORY_CALL);
      // Tapping the body dismisses it; the Approve and Decline buttons clear it through
      // respondConfirm.
      builder.setAutoCancel(true);
      builder.addAction(new NotificationCompat.Action(0, "Approve", approve));
      builder.addAction(new NotificationCompat.Action(0, "Decline", decline));
      Notification notification = builder.build();
      getSystemService(NotificationManager.class).notify(NOTIF_CONFIRM, notification);

      // The description is also read aloud so the user can decide without looking at the screen.
      this.speaker.speak(body);
   }

   private final void cancelNotification(int id) {
      getSystemService(NotificationManager.class).cancel(id);
   }

   private final void respondFromIntent(Intent intent, boolean approved) {
      String confirmId = intent.getStringExtra(EXTRA_CONFIRM_ID);
      // An intent without a confirm id is ignored; the task id may be null and is passed on as is.
      if (confirmId != null) {
         String taskId = intent.getStringExtra(EXTRA_TASK_ID);
         this.respondConfirm(confirmId, taskId, approved);
      }
   }

   // ── envelope helpers ──────────────────────────────────────────────────────

   private final Envelope envelope(String type, JsonObject payload, String taskId) {
      // Every outgoing envelope goes through the dispatcher so ids and stamping are shared with
      // envelopes it builds itself.
      return this.dispatcher.buildEnvelope(type, payload, taskId);
   }

   private final <T> JsonObject jsonOf(KSerializer<T> serializer, T payload) {
      JsonElement element = Constants.json.encodeToJsonElement(serializer, payload);
      // Payloads must encode to a JSON object. Anything else fails through getJsonObject, which
      // throws, and "throw null" after it is never reached normally.
      JsonObject object = element instanceof JsonObject ? (JsonObject) element : null;
      if (object == null) {
         JsonElementKt.getJsonObject(element);
         throw null;
      }
      return object;
   }

   private final void startForegroundInternal() {
      // Channels must exist before a notification is posted on them, so they are created first on
      // every start.
      ensureChannels();
      Notification notification = buildForegroundNotification();
      // On Q and later the connected-device service type is declared; older releases take no type
      // argument.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         ServiceCompat.startForeground(this, NOTIF_FOREGROUND, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
      } else {
         startForeground(NOTIF_FOREGROUND, notification);
      }

   }

   private final void updateForegroundNotification() {
      // Reposting under the same id replaces the running foreground notification in place.
      getSystemService(NotificationManager.class).notify(NOTIF_FOREGROUND, buildForegroundNotification());
   }

   private final Notification buildForegroundNotification() {
      // Helper to launch the activity
      PendingIntent activityIntent = PendingIntent.getActivity(
            this,
            0,
            new Intent(this, MainActivity.class),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
      );

      // STOP: cancels the in-flight task.
      PendingIntent stopIntent = PendingIntent.getService(
            this,
            1,
            new Intent(this, AgentService.class).setAction(ACTION_STOP_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
      );

      // Voice: starts speech capture for the current target.
      PendingIntent micIntent = PendingIntent.getService(
            this,
            2,
            new Intent(this, AgentService.class).setAction(ACTION_MIC),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
      );

      // The text is fixed when the notification is built, so it changes only through
      // updateForegroundNotification.
      boolean enabled = AgentState.agentEnabledFlow.getValue().booleanValue();
      String state = enabled ? "Agent ready" : "Kill-switch engaged";

      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_AGENT);
      builder.setContentTitle("Sandhi");
      builder.setContentText(state);
      builder.setSmallIcon(R.drawable.ic_eye);
      builder.setContentIntent(activityIntent);
      // Ongoing, so the user cannot swipe away the notification that keeps the service in the
      // foreground.
      builder.setOngoing(true);
      builder.addAction(new NotificationCompat.Action(0, "Voice", micIntent));
      builder.addAction(new NotificationCompat.Action(0, "STOP", stopIntent));
      builder.setPriority(NotificationCompat.PRIORITY_LOW);

      return builder.build();
   }

   private final void ensureChannels() {
      NotificationManager manager = getSystemService(NotificationManager.class);
      // Creating a channel that already exists does not change its importance, so these levels
      // apply only on the first creation.
      NotificationChannel agent = new NotificationChannel(CHANNEL_AGENT, this.getString(R.string.notif_channel_agent), NotificationManager.IMPORTANCE_LOW);
      agent.setDescription(this.getString(R.string.notif_channel_agent_desc));
      manager.createNotificationChannel(agent);
      NotificationChannel confirm = new NotificationChannel(CHANNEL_CONFIRM, this.getString(R.string.notif_channel_confirm), NotificationManager.IMPORTANCE_HIGH);
      confirm.setDescription(this.getString(R.string.notif_channel_confirm_desc));
      manager.createNotificationChannel(confirm);
   }

   @Override
   public void onCreate() {
      super.onCreate();
      try {
         // Without a secure store the service cannot work, so a crypto or IO failure is rethrown
         // and service creation fails.
         this.keyStore = new SecureStore(this);
      } catch (GeneralSecurityException | IOException e) {
         throw new IllegalStateException(e);
      }
      this.speaker = new Speaker(this);
      this.voice = new SpeechRecognizerHolder(this);
      // The dispatcher is built after speaker and voice and before the link, since listener
      // callbacks from the link use it.
      this.dispatcher = new EnvelopeDispatcher(this, this.speaker, new ServiceAdapter(this, 0), new ServiceSupplier(this, 0), new ServiceSupplier(this, 1), new ServiceAdapter(this, 1));
      // Screens at least 600 dp wide at their smallest count as tablets, for example a 600 dp
      // device gives "tablet".
      boolean isTablet = this.getResources().getConfiguration().smallestScreenWidthDp >= 600;

      String model = Build.MODEL;
      if (model == null) {
         model = isTablet ? "Tablet" : "Phone";
      }

      String formFactor = isTablet ? "tablet" : "phone";

      // The link is given this service as its listener, plus the model and form factor it uses to
      // describe this device.
      this.link = new LinkClient(this.keyStore, this, model, formFactor);
      // Published only after the store, dispatcher and link exist, so users of instance see a
      // ready service.
      AgentState.instance = this;

      // Restore the stored addresses ("|"-separated) of every paired peer.
      for (String peerId : this.keyStore.getPeerIds()) {
         String stored = this.keyStore.prefs.getString("addr_" + peerId, null);
         List<String> addrs;
         if (stored != null) {
            addrs = new ArrayList<>();
            for (String part : StringsKt.split(stored, new String[]{"|"}, false, 0)) {
               if (!StringsKt.isBlank(part)) {
                  addrs.add(part);
               }
            }
         } else {
            addrs = CollectionsKt.emptyList();
         }

         if (addrs.isEmpty()) {
            addrs = null;
         }

         if (addrs != null) {
            this.lastAddrs.put(peerId, addrs);
         }
      }

      // The order matters: the paired list and foreground state are set up before autoReconnect,
      // which reads lastAddrs.
      this.refreshPaired();
      this.startForegroundInternal();
      this.autoReconnect();
      Log.i(TAG, "AgentService created as " + this.keyStore.getDeviceId());
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      // Lets LifecycleService dispatch its start event before actions are handled.
      super.onStartCommand(intent, flags, startId);
      String action;
      if (intent != null) {
         action = intent.getAction();
      } else {
         action = null;
      }

      // A null intent, as after a sticky restart, or an unknown action does nothing.
      if (action != null) {
         switch (action) {
            case ACTION_CONFIRM_DECLINE:
               this.respondFromIntent(intent, false);
               break;
            case ACTION_MIC:
               // The Voice action uses the current value of taskTarget as the capture target.
               this.startVoiceCapture(AgentState.taskTarget.getValue());
               break;
            case ACTION_CONFIRM_APPROVE:
               this.respondFromIntent(intent, true);
               break;
            case ACTION_STOP_TASK:
               this.cancelCurrentTask();
               break;
            default:
               break;
         }
      }

      // Sticky, so the system recreates the service after killing it; onCreate then restores peers
      // and reconnects.
      return START_STICKY;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Cleared first, so users of AgentState stop reaching this service while it shuts down.
      AgentState.instance = null;
      this.link.stop();
      // Stopping the link and cancelling its coroutine scope ends any pending link work.
      CoroutineScopeKt.cancel(this.link.scope, null);
      this.voice.release();
      try {
         // Speech engine stop and shutdown errors are ignored so teardown still finishes.
         this.speaker.tts.stop();
         this.speaker.tts.shutdown();
      } catch (Exception ignored) {
      }

   }

   @Override
   public void stopVoiceCapture() {
      // Stopping is posted to the main thread, like starting, so the two run in call order on the
      // same looper.
      this.main.post(new ServiceRunnable(this, 11));
   }

   @Override
   public void cancelSchedule(String id) {
      // With no link the request is dropped silently, unlike createSchedule, which logs an error.
      if (this.link.isConnected()) {
         JsonObjectBuilder builder = new JsonObjectBuilder();
         JsonElementBuildersKt.put(builder, "id", id);
         Envelope env = this.dispatcher.buildEnvelope("schedule.cancel", builder.build(), null);
         this.dispatcher.link.send(env);
      }
   }

   @Override
   public void createSchedule(String instruction, String target, long atMs, String repeatKind, boolean autoApprove) {
      if (!this.link.isConnected()) {
         AgentState.appendLog(LogKind.ERROR, "cannot schedule: not connected to a desktop");
      } else {
         JsonObjectBuilder builder = new JsonObjectBuilder();
         JsonElementBuildersKt.put(builder, "instruction", instruction);
         JsonElementBuildersKt.put(builder, "target", target);
         // The schedule payload has keys instruction, target, at_ms, repeat as {"kind":
         // repeatKind}, and autopilot.
         builder.put("at_ms", JsonElementKt.JsonPrimitive(atMs));
         JsonObjectBuilder repeat = new JsonObjectBuilder();
         JsonElementBuildersKt.put(repeat, "kind", repeatKind);
         builder.put("repeat", repeat.build());
         builder.put("autopilot", JsonElementKt.JsonPrimitive(Boolean.valueOf(autoApprove)));
         Envelope env = this.dispatcher.buildEnvelope("schedule.create", builder.build(), null);
         this.dispatcher.link.send(env);
      }
   }

   @Override
   public void requestSchedules() {
      if (this.link.isConnected()) {
         // An empty object is sent; the list comes back as an incoming envelope.
         Envelope env = this.dispatcher.buildEnvelope("schedule.list", new JsonObject(MapsKt.emptyMap()), null);
         this.dispatcher.link.send(env);
      }
   }

   @Override
   public void parseSchedule(String instruction, String now, String reqId) {
      if (this.link.isConnected()) {
         JsonObjectBuilder builder = new JsonObjectBuilder();
         JsonElementBuildersKt.put(builder, "instruction", instruction);
         JsonElementBuildersKt.put(builder, "now", now);
         // req_id is sent along with the instruction and the now string in the schedule.parse
         // payload.
         JsonElementBuildersKt.put(builder, "req_id", reqId);
         Envelope env = this.dispatcher.buildEnvelope("schedule.parse", builder.build(), null);
         this.dispatcher.link.send(env);
      }
   }

   /**
    * Static accessors let helper classes reach the current peer, the local device id and the
    * private members below.
    */
   public static String currentPeerId(AgentService service) {
      return service.link.peerDeviceId;
   }

   public static String localDeviceId(AgentService service) {
      return service.keyStore.getDeviceId();
   }

   public static void beginVoiceCapture(AgentService service, String target) {
      // Permission is checked here before listening is switched on and speech is stopped, and the
      // holder checks it again itself.
      if (ContextCompat.checkSelfPermission(service.voice.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
         // Listening is flagged and speech stopped before the recognizer starts, so spoken output
         // does not feed the microphone.
         AgentState.setListening(true);

         try {
            service.speaker.tts.stop();
         } catch (Exception ignored) {
         }

         SpeechRecognizerHolder holder = service.voice;
         VoiceCaptureCallback callback = new VoiceCaptureCallback(24, service, target);
         Context context = holder.context;
         if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (!SpeechRecognizer.isRecognitionAvailable(context)) {
               VoiceCaptureCallback.reportError("Speech recognition not available on this device");
            } else {
               // Any earlier recognizer is released first, so only one is active at a time.
               holder.release();
               SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(context);
               holder.recognizer = recognizer;
               recognizer.setRecognitionListener(new VoiceListener(holder, callback));
               Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
               intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
               // Only a single final result is requested, with offline recognition preferred where
               // the device offers it.
               intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);
               intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);
               intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
               intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
               try {
                  recognizer.startListening(intent);
               } catch (Exception e) {
                  // A failure to start is passed to the callback as an error, using the exception
                  // message if there is one.
                  Log.w("AxonVoice", "startListening failed", e);
                  String message = e.getMessage();
                  VoiceCaptureCallback.reportError(message != null ? message : "startListening failed");
               }
            }
         } else {
            VoiceCaptureCallback.reportError("Microphone permission not granted");
         }
      } else {
         // When permission is missing here, only a log entry is written and the listening flag is
         // never set.
         AgentState.appendLog(LogKind.ERROR, "microphone permission not granted");
      }
   }

   public static void showToast(AgentService service, String message) {
      Toast.makeText(service.getApplicationContext(), message, Toast.LENGTH_LONG).show();
   }

   public static void endVoiceCapture(AgentService service) {
      // Releases the recognizer before clearing the flag, so the UI stops showing listening only
      // after the microphone is let go.
      service.voice.release();
      AgentState.setListening(false);
   }

   /**
    * Returns Unit for callers that expect a Kotlin function result.
    */
   public static Unit sendEnvelope(AgentService service, Envelope env) {
      service.link.send(env);
      return Unit.INSTANCE;
   }

   public static Unit onConfirmRequested(AgentService service, PendingConfirm pc) {
      service.showConfirmNotification(pc);
      return Unit.INSTANCE;
   }

   public AgentService() {
      // The main-thread handler is created at construction, before onCreate runs.
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   static {
      // Created once when the class loads.
      Companion = new ServiceCompanion();
   }
}
