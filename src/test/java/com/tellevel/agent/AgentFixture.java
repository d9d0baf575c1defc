package com.tellevel.agent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellevel.agent.agent.AgentService;
import com.tellevel.agent.link.Envelope;

import desktop.AgentReplies;
import desktop.DesktopStandIn;
import keystore.AndroidKeyStoreStandIn;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * A rule that starts each test from a fresh agent state with the desktop stand-in and the agent
 * service running (after the test's own setup), and stops both afterwards; and the waits and reads
 * of the desktop's envelopes that the tests share.
 */
public final class AgentFixture extends ExternalResource {
   private final Runnable beforeService;
   public DesktopStandIn desktop;
   public ServiceController<AgentService> service;

   /** [beforeService] runs once the stand-in is up, before the agent service is created. */
   public AgentFixture(Runnable beforeService) {
      this.beforeService = beforeService;
   }

   @Override
   protected void before() throws Throwable {
      // Reset first, so nothing set up below sees a previous test's state.
      AgentStateReset.reset();
      AndroidKeyStoreStandIn.install();
      desktop = new DesktopStandIn();
      AgentReplies.install(desktop);
      beforeService.run();
      // Created last, so it finds the key store, the desktop and the test's own setup in place.
      service = Robolectric.buildService(AgentService.class).create();
   }

   @Override
   protected void after() {
      // The service stops before the desktop closes.
      service.destroy();
      try {
         desktop.close();
      } catch (Exception e) {
         // after() cannot throw checked exceptions, so a close failure is rethrown unchecked.
         throw new RuntimeException(e);
      }
   }

   /** The next envelope of this type the desktop received, skipping others. */
   public Envelope next(String type) throws InterruptedException {
      return next(desktop, type);
   }

   public static Envelope next(DesktopStandIn desktop, String type) throws InterruptedException {
      // Envelopes of other types are taken off the queue and lost. The method throws once 10 s
      // pass with nothing arriving.
      for (Envelope e; (e = desktop.received.poll(10, TimeUnit.SECONDS)) != null; ) {
         if (e.type.equals(type)) {
            return e;
         }
      }
      throw new AssertionError("no " + type);
   }

   public static String text(Envelope e, String key) {
      return text(e.payload, key);
   }

   public static String text(JsonObject o, String key) {
      return JsonElementKt.getJsonPrimitive(o.get(key)).getContent();
   }

   /** Waits up to 15 s for the condition, running the main looper meanwhile. */
   public static void await(BooleanSupplier condition) throws InterruptedException {
      for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
         // The looper is idled before each check, so posted work runs between checks.
         shadowOf(Looper.getMainLooper()).idle();
         if (condition.getAsBoolean()) {
            return;
         }
      }
      throw new AssertionError("timed out");
   }
}
