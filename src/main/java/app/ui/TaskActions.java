package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;

import com.goterl.lazysodium.LazySodiumAndroid;
import com.goterl.lazysodium.SodiumAndroid;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy initialisers and actions: kind 0 stops the running task, kind 1 stops voice capture (both do
 * nothing while AgentState.instance is null); kinds 2 to 4 choose the overlay shown when the app is
 * minimised (bubble, bar, none), a bubble or bar asking to draw over other apps if it may not yet;
 * kind 12 makes the libsodium binding behind CryptoUtil.sodiumLazy.
 */
public final class TaskActions implements Function0<Object> {
   public final int kind;

   public TaskActions(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Read once into a local, so the null check and the call see the same instance.
            AgentCommands taskCommands = AgentState.instance;
            if (taskCommands != null) {
               taskCommands.cancelCurrentTask();
            }
            return Unit.INSTANCE;
         case 1:
            AgentCommands voiceCommands = AgentState.instance;
            if (voiceCommands != null) {
               voiceCommands.stopVoiceCapture();
            }
            return Unit.INSTANCE;
         case 2:
            // The style is saved before permission is asked, so the choice stands even if the user
            // refuses.
            UiPrefs.saveOverlayStyle("bubble");
            askOverlayPermission();
            return Unit.INSTANCE;
         case 3:
            UiPrefs.saveOverlayStyle("bar");
            askOverlayPermission();
            return Unit.INSTANCE;
         case 4:
            // Off shows no overlay, so no permission is asked.
            UiPrefs.saveOverlayStyle("off");
            return Unit.INSTANCE;
         default:
            // Kind 12 and every other unlisted kind end here and return a new binding, not Unit.
            // Each call builds another, so it fits a lazy initialiser.
            return new LazySodiumAndroid(new SodiumAndroid());
      }
   }

   /** A bubble or bar shows only where the app may draw over other apps; without that, its system page opens. */
   private static void askOverlayPermission() {
      // Without an app context the style is still saved, but no settings page opens.
      Context context = UiPrefs.appContext;
      if (context != null && !Settings.canDrawOverlays(context)) {
         // The package: URI opens this app's own permission page; NEW_TASK allows starting from a
         // non-Activity context.
         context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()))
               .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
   }
}
