package com.tellevel.agent.link;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import app.link.CryptoUtil;
import app.link.LinkListener;
import app.link.LinkState;
import app.link.NetworkType;
import app.link.SecureStore;

import desktop.DesktopStandIn;
import keystore.AndroidKeyStoreStandIn;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pairing.QrPayload;

/**
 * Drives LinkClient against the desktop. Listener callbacks are queued so the test thread can wait
 * on them.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkClientTest {
   private final Events events = new Events();
   private DesktopStandIn desktop;
   private SecureStore store;
   private LinkClient link;

   @Before
   public void setUp() throws Exception {
      AndroidKeyStoreStandIn.install();
      store = new SecureStore(RuntimeEnvironment.getApplication());
      desktop = new DesktopStandIn();
      link = new LinkClient(store, events, "Pixel", "phone");
   }

   @After
   public void tearDown() throws Exception {
      link.stop();
      desktop.close();
   }

   @Test
   public void pairsOverLanFromTheQrAndCarriesEnvelopesBothWays() throws Exception {
      link.start(QrPayload.json.decodeFromString(QrPayload.Companion.serializer(), desktop.qrText(true, false)));
      events.await(LinkState.CONNECTED);
      assertEquals(NetworkType.WIFI, link.route);
      assertEquals(desktop.deviceId, link.peerDeviceId);
      // The pinned key is stored under "peer_" plus the device id, as the same Base64 text the QR
      // carried.
      assertEquals(desktop.publicKey(), store.prefs.getString("peer_" + desktop.deviceId, null));
      // The listener gets the raw key bytes, not the Base64 text.
      assertArrayEquals(desktop.keys.publicKey, events.pinned.get(desktop.deviceId));
      assertRoundTrip();
   }

   @Test
   public void qrWithAnotherKeyEndsInErrorAndPinsNothing() throws Exception {
      // A freshly generated key stands in the QR in place of the desktop's, so the handshake must
      // refuse the peer.
      String otherKey = Base64.encodeToString(CryptoUtil.generateKeyPair().publicKey, Base64.NO_WRAP);
      link.start(new QrPayload(otherKey, List.of(desktop.lanAddress()), desktop.psk, desktop.deviceId, null, null));
      assertEquals("peer static key mismatch (possible MITM)", events.await(LinkState.ERROR));
      // No retry follows: the backoff would have run by now.
      assertTrue(events.states.poll(1500, TimeUnit.MILLISECONDS) == null);
      assertFalse(link.isConnected());
      // A failed handshake leaves no peer stored.
      assertTrue(store.getPeerIds().isEmpty());
   }

   @Test
   public void connectWithoutPinnedKeyAsksToRePair() throws Exception {
      // Without a key pinned at pairing time, the connection asks for re-pairing instead of trying
      // an address.
      LinkClient.connectToPeer(link, desktop.deviceId, List.of(desktop.lanAddress()));
      assertEquals("No pinned key for " + desktop.deviceId + "; re-pair required", events.await(LinkState.ERROR));
   }

   @Test
   public void withNoLanAddressConnectsThroughTheRelay() throws Exception {
      // Pins both sides by hand, as pairing would. commit() writes synchronously, so connect()
      // reads the key.
      desktop.pin(store.getDeviceId(), store.getStaticKeyPair().publicKey);
      store.prefs.edit().putString("peer_" + desktop.deviceId, desktop.publicKey()).commit();
      store.saveRelay(desktop.deviceId, desktop.relayUrl());
      // An empty address list leaves the saved relay as the only route.
      link.connect(desktop.deviceId, List.of());
      events.await(LinkState.CONNECTED);
      assertEquals(NetworkType.RELAY, link.route);
      assertRoundTrip();
   }

   /** An envelope from the phone reaches the desktop whole, and the desktop's echo reaches the phone. */
   private void assertRoundTrip() throws InterruptedException {
      JsonObject payload = new JsonObject(Map.of("instruction", JsonElementKt.JsonPrimitive("open the calendar")));
      Envelope sent = new Envelope(UUID.randomUUID().toString(), "task.request", System.currentTimeMillis(),
            store.getDeviceId(), desktop.deviceId, "task-1", payload);
      link.send(sent);
      // Compares whole envelopes, so every field must survive the trip.
      assertEquals(sent, desktop.received.poll(10, TimeUnit.SECONDS));
      Envelope echo = events.envelopes.poll(10, TimeUnit.SECONDS);
      assertEquals(desktop.deviceId, echo.from);
      assertEquals("task-1", echo.taskId);
      assertEquals(payload, echo.payload);
   }

   /**
    * Concurrent collections, because the test thread reads what the link's callbacks write.
    */
   private static final class Events implements LinkListener {
      final BlockingQueue<String[]> states = new LinkedBlockingQueue<>();
      final BlockingQueue<Envelope> envelopes = new LinkedBlockingQueue<>();
      final Map<String, byte[]> pinned = new ConcurrentHashMap<>();

      @Override
      public void onEnvelope(Envelope envelope) {
         envelopes.add(envelope);
      }

      @Override
      public void onPeerPinned(String id, byte[] key) {
         pinned.put(id, key);
      }

      @Override
      public void onState(LinkState state, String detail) {
         states.add(new String[] {state.name(), detail});
      }

      /** Waits for the state and returns its detail. */
      String await(LinkState state) throws InterruptedException {
         // Each poll waits up to 15 s. States before the wanted one are consumed and lost to later
         // calls.
         for (String[] s; (s = states.poll(15, TimeUnit.SECONDS)) != null; ) {
            if (s[0].equals(state.name())) {
               return s[1];
            }
         }
         throw new AssertionError("no " + state);
      }
   }
}
