package desktop;

import app.link.Constants;
import app.link.CryptoUtil;
import app.link.KeyPair;

import com.tellevel.agent.link.Envelope;
import com.tellevel.agent.link.Hello;
import com.tellevel.agent.link.SessionCipher;
import com.tellevel.agent.link.Welcome;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.serialization.json.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import pairing.QrPayload;

/**
 * Stand-in for the desktop that commands the phone (a program on another machine, not rebuilt here).
 * It serves ws://127.0.0.1:&lt;free port&gt;/axon, runs the responder side of the link handshake with the
 * app's own classes, pins each phone it pairs with, and answers every envelope: through the handler
 * set for its type in {@link #handlers}, else with an echo ({@link AgentReplies} sets the agent's). It is also the relay
 * (ws://127.0.0.1:&lt;port&gt;/relay?room=...: pairs two sockets by room and forwards their frames),
 * and it waits in the relay room of every phone it has pinned. {@link #main} starts it by itself.
 */
public final class DesktopStandIn implements Closeable {
   public final String deviceId = "desktop-standin";
   public final KeyPair keys = CryptoUtil.generateKeyPair();
   /** The one-time pairing secret of the QR text. */
   public final String psk = UUID.randomUUID().toString();
   /** Phone device id to its pinned static public key. */
   public final Map<String, byte[]> pinned = new ConcurrentHashMap<>();
   /** Every envelope a phone sent, decrypted, in order. */
   public final BlockingQueue<Envelope> received = new LinkedBlockingQueue<>();
   /** Replies by envelope type; an envelope whose type has no handler is echoed back. */
   public final Map<String, Function<Envelope, List<Envelope>>> handlers = new ConcurrentHashMap<>();

   private final MockWebServer server = new MockWebServer();
   private final OkHttpClient client = new OkHttpClient();
   private final Map<String, RelaySide> waiting = new HashMap<>();
   private final Set<String> joinedRooms = ConcurrentHashMap.newKeySet();
   private volatile Session current;
   private volatile boolean closed;

   public DesktopStandIn() throws IOException {
      server.setDispatcher(new Dispatcher() {
         @Override
         public MockResponse dispatch(RecordedRequest request) {
            String path = request.getPath();
            String room = request.getRequestUrl().queryParameter("room");
            if (path.startsWith("/axon")) {
               return new MockResponse().withWebSocketUpgrade(new Session(null));
            } else if (path.startsWith("/relay") && room != null) {
               return new MockResponse().withWebSocketUpgrade(new RelaySide(room));
            }
            return new MockResponse().setResponseCode(404);
         }
      });
      server.start(InetAddress.getByName("127.0.0.1"), 0);
   }

   public String lanAddress() {
      return "127.0.0.1:" + server.getPort();
   }

   public String relayUrl() {
      return "ws://127.0.0.1:" + server.getPort() + "/relay";
   }

   public String publicKey() {
      return b64(keys.publicKey);
   }

   /** The QR text a phone scans, with the LAN address and the relay URL when asked for. */
   public String qrText(boolean lan, boolean relay) {
      QrPayload qr = new QrPayload(publicKey(), lan ? List.of(lanAddress()) : List.of(), psk, deviceId,
            relay ? relayUrl() : null, null);
      return QrPayload.json.encodeToString(QrPayload.Companion.serializer(), qr);
   }

   /** Pins a phone's static key and waits for it in its relay room. */
   public void pin(String phoneId, byte[] phoneStatic) {
      pinned.put(phoneId, phoneStatic);
      try {
         Mac mac = Mac.getInstance("HmacSHA256");
         mac.init(new SecretKeySpec(CryptoUtil.scalarMult(keys.privateKey, phoneStatic), "HmacSHA256"));
         byte[] room = mac.doFinal("sandhi/relay/room".getBytes(StandardCharsets.UTF_8));
         joinRelay(Base64.getUrlEncoder().withoutPadding().encodeToString(room));
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }
   }

   /** Sends an envelope to the phone of the latest session. */
   public void send(Envelope envelope) {
      current.send(envelope);
   }

   /** An envelope from this desktop answering {@code to}, with its task id. */
   public Envelope reply(Envelope to, String type, JsonObject payload) {
      return new Envelope(UUID.randomUUID().toString(), type, System.currentTimeMillis(), deviceId, to.from, to.taskId, payload);
   }

   @Override
   public void close() throws IOException {
      closed = true;
      client.dispatcher().cancelAll();
      server.shutdown();
   }

   private void joinRelay(String room) {
      if (!closed && joinedRooms.add(room)) {
         client.newWebSocket(new Request.Builder().url(relayUrl() + "?room=" + room).build(), new Session(room));
      }
   }

   private static String b64(byte[] bytes) {
      return Base64.getEncoder().encodeToString(bytes);
   }

   private static byte[] hmac(byte[] key, byte[]... parts) throws Exception {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, "HmacSHA256"));
      for (byte[] part : parts) {
         mac.update(part);
      }
      return mac.doFinal();
   }

   /** One phone connection, direct or through a relay room (then every frame is binary). */
   private final class Session extends WebSocketListener {
      private final String room;
      private WebSocket socket;
      private volatile SessionCipher cipher;

      Session(String room) {
         this.room = room;
      }

      @Override
      public void onOpen(WebSocket webSocket, Response response) {
         socket = webSocket;
      }

      @Override
      public void onMessage(WebSocket webSocket, String text) {
         frame(text);
      }

      @Override
      public void onMessage(WebSocket webSocket, ByteString bytes) {
         frame(bytes.utf8());
      }

      @Override
      public void onClosing(WebSocket webSocket, int code, String reason) {
         webSocket.close(1000, null);
      }

      @Override
      public void onClosed(WebSocket webSocket, int code, String reason) {
         rejoin();
      }

      @Override
      public void onFailure(WebSocket webSocket, Throwable t, Response response) {
         rejoin();
      }

      private void rejoin() {
         if (room != null) {
            joinedRooms.remove(room);
            joinRelay(room);
         }
      }

      private void frame(String text) {
         try {
            if (cipher == null) {
               handshake(text);
               return;
            }
            Envelope envelope = cipher.open(text);
            received.add(envelope);
            Function<Envelope, List<Envelope>> handler = handlers.get(envelope.type);
            List<Envelope> out = handler != null ? handler.apply(envelope)
                  : List.of(reply(envelope, envelope.type, envelope.payload));
            for (Envelope e : out) {
               send(e);
            }
         } catch (Exception e) {
            socket.close(1002, "rejected");
         }
      }

      private void handshake(String text) throws Exception {
         Hello hello = (Hello) Constants.json.decodeFromString(Hello.Companion.serializer(), text);
         byte[] phoneStatic = Base64.getDecoder().decode(hello.devicePubkey);
         byte[] phoneEphemeral = Base64.getDecoder().decode(hello.ephemeralPubkey);
         byte[] known = pinned.get(hello.deviceId);
         String token = hello.pairingToken;
         // An unknown key is taken only with the QR's secret.
         if (!psk.equals(token) && (known == null || !Arrays.equals(known, phoneStatic))) {
            throw new SecurityException("unknown phone " + hello.deviceId);
         }
         KeyPair ephemeral = CryptoUtil.generateKeyPair();
         ByteArrayOutputStream ikm = new ByteArrayOutputStream();
         ikm.write(CryptoUtil.scalarMult(ephemeral.privateKey, phoneEphemeral));
         ikm.write(CryptoUtil.scalarMult(ephemeral.privateKey, phoneStatic));
         ikm.write(CryptoUtil.scalarMult(keys.privateKey, phoneEphemeral));
         if (token != null && !token.isEmpty()) {
            ikm.write(token.getBytes(StandardCharsets.UTF_8));
         }
         byte[] prk = hmac("axon/v1/handshake".getBytes(StandardCharsets.UTF_8), ikm.toByteArray());
         byte[] c2s = CryptoUtil.hmacSha256Expand(prk, "axon/v1 client->server".getBytes(StandardCharsets.UTF_8));
         byte[] s2c = CryptoUtil.hmacSha256Expand(prk, "axon/v1 server->client".getBytes(StandardCharsets.UTF_8));
         byte[] auth = CryptoUtil.hmacSha256Expand(prk, "axon/v1 auth".getBytes(StandardCharsets.UTF_8));
         Welcome welcome = new Welcome(publicKey(), b64(ephemeral.publicKey), deviceId,
               b64(hmac(auth, phoneEphemeral, ephemeral.publicKey)));
         write(Constants.json.encodeToString(Welcome.Companion.serializer(), welcome));
         cipher = new SessionCipher(s2c, c2s);
         current = this;
         pin(hello.deviceId, phoneStatic);
         // The HELLO reaches the handlers as an envelope of type "hello" (nothing is echoed for it).
         Function<Envelope, List<Envelope>> opened = handlers.get("hello");
         if (opened != null) {
            for (Envelope e : opened.apply(new Envelope(UUID.randomUUID().toString(), "hello", System.currentTimeMillis(),
                  hello.deviceId, deviceId, null, new JsonObject(Map.of())))) {
               send(e);
            }
         }
      }

      void send(Envelope envelope) {
         write(cipher.seal(envelope));
      }

      private void write(String text) {
         if (room != null) {
            socket.send(ByteString.encodeUtf8(text));
         } else {
            socket.send(text);
         }
      }
   }

   /** One socket in a relay room: frames go to the other socket of the room, queued until it comes. */
   private final class RelaySide extends WebSocketListener {
      private final String room;
      private final List<Object> queue = new ArrayList<>();
      private WebSocket socket;
      private RelaySide partner;

      RelaySide(String room) {
         this.room = room;
      }

      @Override
      public void onOpen(WebSocket webSocket, Response response) {
         synchronized (waiting) {
            socket = webSocket;
            RelaySide other = waiting.remove(room);
            if (other == null) {
               waiting.put(room, this);
               return;
            }
            partner = other;
            other.partner = this;
            for (Object frame : other.queue) {
               forward(webSocket, frame);
            }
            other.queue.clear();
         }
      }

      @Override
      public void onMessage(WebSocket webSocket, String text) {
         relay(text);
      }

      @Override
      public void onMessage(WebSocket webSocket, ByteString bytes) {
         relay(bytes);
      }

      @Override
      public void onClosing(WebSocket webSocket, int code, String reason) {
         webSocket.close(1000, null);
         leave();
      }

      @Override
      public void onFailure(WebSocket webSocket, Throwable t, Response response) {
         leave();
      }

      private void relay(Object frame) {
         synchronized (waiting) {
            if (partner == null) {
               queue.add(frame);
            } else {
               forward(partner.socket, frame);
            }
         }
      }

      private void leave() {
         synchronized (waiting) {
            waiting.remove(room, this);
            if (partner != null) {
               partner.socket.close(1000, "peer_left");
            }
         }
      }

      private void forward(WebSocket to, Object frame) {
         if (frame instanceof ByteString) {
            to.send((ByteString) frame);
         } else {
            to.send((String) frame);
         }
      }
   }

   /** Starts the stand-in by itself, prints its QR text, and runs until stopped. */
   public static void main(String[] args) throws Exception {
      DesktopStandIn desktop = new DesktopStandIn();
      AgentReplies.install(desktop);
      System.out.println(desktop.qrText(true, true));
      Thread.currentThread().join();
   }
}
