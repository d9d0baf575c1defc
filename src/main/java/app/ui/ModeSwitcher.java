/*
 * Scaffold body that reads the selected screen index and composes the matching screen inside its
 * own replace group, so switching screens swaps whole groups. For HOME it builds two remembered
 * ModeSelectAction callbacks, kind 0 for pairing and kind 1 for scheduled tasks. Both use the
 * shared scope, drawer state and screen state, which ScreenSwitch.select later receives. Only the
 * padding bits of the change flags reach each screen.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import app.navigation.NavigationKt;
import app.pairing.PairingContent;
import app.ui2.AgentComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the screen for the selected {@link ScreenId}.
 *
 * <ul>
 *   <li>HOME: home screen with pairing and scheduled navigation callbacks</li>
 *   <li>PAIRING: pairing screen</li>
 *   <li>SCHEDULED: scheduled tasks screen (no callbacks)</li>
 *   <li>otherwise: manual setup screen with the remaining callbacks</li>
 * </ul>
 */
public final class ModeSwitcher implements Function3 {

   public final CoroutineScope scope;
   public final DrawerState drawerState;
   /**
    * Passed through unchanged to ManualSetup, which reads the permission grants again when it changes.
    */
   public final int refresh;
   public final Function0 onAccessibility;
   public final Function0 onScreenCapture;
   public final Function0 onMicrophone;
   public final Function0 onNotifications;
   /**
    * Read during composition, so a change to the screen index makes this body compose again and
    * pick another branch.
    */
   public final MutableIntState screenState;

   public ModeSwitcher(CoroutineScope scope, DrawerState drawerState, int refresh, Function0 onAccessibility, Function0 onScreenCapture, Function0 onMicrophone, Function0 onNotifications, MutableIntState screenState) {
      this.scope = scope;
      this.drawerState = drawerState;
      this.refresh = refresh;
      this.onAccessibility = onAccessibility;
      this.onScreenCapture = onScreenCapture;
      this.onMicrophone = onMicrophone;
      this.onNotifications = onNotifications;
      this.screenState = screenState;
   }

   @Override
   public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      PaddingValues paddingValues = (PaddingValues) receiver;
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      Intrinsics.checkNotNullParameter(paddingValues, "padding");
      // When the caller left the padding's bits unset, they are filled by comparing with the last
      // padding: 4 if it changed, 2 if not.
      if ((changed & 6) == 0) {
         changed |= composer.changed(paddingValues) ? 4 : 2;
      }
      // Skips only when the masked bits equal 18, and the composer can skip. That requires padding
      // reported unchanged (2), bit 16 set and bit 0 clear. A changed padding adds 4, so the body
      // always runs then.
      if ((changed & 19) == 18 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         MutableIntState screenState = this.screenState;
         int screen = screenState.getIntValue();
         // Any index other than HOME, PAIRING or SCHEDULED falls to the last branch.
         if (screen == ScreenId.HOME.ordinal()) {
            // The outer group wraps the whole HOME branch, while the two inner groups each hold
            // one remembered callback; the start and end calls must stay nested in this order.
            composer.startReplaceGroup(-898375022);
            composer.startReplaceGroup(-898371986);
            CoroutineScope scope = this.scope;
            boolean scopeChanged = composer.changedInstance(scope);
            DrawerState drawerState = this.drawerState;
            boolean invalidPairing = scopeChanged | composer.changed(drawerState);
            Object rememberedPairing = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Each action is remembered in its own group and rebuilt only when the scope or
            // drawerState instance changes.
            if (invalidPairing || rememberedPairing == empty) {
               rememberedPairing = new ModeSelectAction(scope, screenState, drawerState, 0);
               composer.updateRememberedValue(rememberedPairing);
            }
            Function0 onPairing = (Function0) rememberedPairing;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-898369840);
            boolean invalidScheduled = composer.changedInstance(scope) | composer.changed(drawerState);
            Object rememberedScheduled = composer.rememberedValue();
            if (invalidScheduled || rememberedScheduled == empty) {
               rememberedScheduled = new ModeSelectAction(scope, screenState, drawerState, 1);
               composer.updateRememberedValue(rememberedScheduled);
            }
            Function0 onScheduled = (Function0) rememberedScheduled;
            composer.endReplaceGroup();
            // changed & 14 keeps bits 1 to 3, the padding's flags, and drops the rest before they
            // reach the child screen.
            AssistantScreenKt.AssistantScreen(paddingValues, onPairing, onScheduled, composer, changed & 14);
            composer.endReplaceGroup();
         } else if (screen == ScreenId.PAIRING.ordinal()) {
            // Each non-HOME branch still opens and closes its own group, so the slot table sees a
            // distinct key per screen.
            composer.startReplaceGroup(-898366736);
            PairingContent.invoke(paddingValues, composer, changed & 14);
            composer.endReplaceGroup();
         } else if (screen == ScreenId.SCHEDULED.ordinal()) {
            composer.startReplaceGroup(-898364399);
            NavigationKt.scheduledContent(paddingValues, composer, changed & 14);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-898362211);
            // The settings screen receives the four permission callbacks in the scaffold's order:
            // accessibility, screen capture, microphone and notifications.
            AgentComposablesKt.ManualSetup(paddingValues, this.refresh, this.onAccessibility, this.onScreenCapture, this.onMicrophone, this.onNotifications, composer, changed & 14);
            composer.endReplaceGroup();
         }
      }
      return Unit.INSTANCE;
   }
}
