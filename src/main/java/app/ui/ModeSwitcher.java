package app.ui;

import app.ui2.AgentComposablesKt;
import app.navigation.NavigationKt;
import app.pairing.PairingContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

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

   public final h2.w_2 session;
   public final H.l1_2 links;
   /**
    * Passed through unchanged to ManualSetup as its second argument.
    */
   public final int speaker;
   public final Function0 homeAction;
   public final Function0 settingsAction;
   public final Function0 pairingAction;
   public final Function0 manualAction;
   public final K.i0_2 modeState;

   public ModeSwitcher(m2.c_2 session, H.l1_2 links, int speaker, Function0 homeAction, Function0 settingsAction, Function0 pairingAction, Function0 manualAction, K.i0_2 modeState) {
      this.session = session;
      this.links = links;
      this.speaker = speaker;
      this.homeAction = homeAction;
      this.settingsAction = settingsAction;
      this.pairingAction = pairingAction;
      this.manualAction = manualAction;
      this.modeState = modeState;
   }

   @Override
   public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      s.J_2 paddingValues = (s.J_2) receiver;
      K.q_2 composer = (K.q_2) composerArg;
      int changed = ((Number) changedArg).intValue();
      Intrinsics.checkNotNullParameter(paddingValues, "padding");
      // When the caller left the padding state undetermined, it is worked out here: 4 if changed,
      // 2 if unchanged.
      if ((changed & 6) == 0) {
         changed |= composer.g(paddingValues) ? 4 : 2;
      }
      // Mask 19 covers the padding bits and the force bit; skipping happens only when the padding
      // is unchanged and the composer allows it.
      if ((changed & 19) == 18 && composer.A()) {
         composer.P();
      } else {
         K.i0_2 modeState = this.modeState;
         int screen = modeState.g();
         // The screen index is compared with ScreenId ordinals, so reordering the enum changes
         // which screen each stored index opens.
         if (screen == ScreenId.HOME.ordinal()) {
            // Every branch opens a group with its own key and closes it, so switching screens
            // replaces the content instead of reusing slots.
            composer.U(-898375022);
            composer.U(-898371986);
            h2.w_2 session = this.session;
            boolean sessionChanged = composer.i(session);
            H.l1_2 links = this.links;
            boolean invalid = sessionChanged | composer.g(links);
            Object rememberedValue = composer.K();
            K.Y_2 empty = K.m_2.a;
            // Each action is remembered in its own group and rebuilt only when the session or
            // links instance changes.
            if (invalid || rememberedValue == empty) {
               rememberedValue = new ModeSelectAction((m2.c_2) session, modeState, links, 0);
               composer.e0(rememberedValue);
            }
            Function0 onPairing = (Function0) rememberedValue;
            composer.r(false);
            composer.U(-898369840);
            boolean invalidScheduled = composer.i(session) | composer.g(links);
            Object rememberedValue2 = composer.K();
            if (invalidScheduled || rememberedValue2 == empty) {
               rememberedValue2 = new ModeSelectAction((m2.c_2) session, modeState, links, 1);
               composer.e0(rememberedValue2);
            }
            Function0 onScheduled = (Function0) rememberedValue2;
            composer.r(false);
            // changed & 14 passes on only the padding bits.
            ModeSwitcherContent.homeScreen(paddingValues, onPairing, onScheduled, composer, changed & 14);
            composer.r(false);
         } else if (screen == ScreenId.PAIRING.ordinal()) {
            composer.U(-898366736);
            PairingContent.invoke(paddingValues, composer, changed & 14);
            composer.r(false);
         } else if (screen == ScreenId.SCHEDULED.ordinal()) {
            composer.U(-898364399);
            NavigationKt.scheduledContent(paddingValues, composer, changed & 14);
            composer.r(false);
         } else {
            composer.U(-898362211);
            Function0 homeAction = this.homeAction;
            Function0 manualAction = this.manualAction;
            // The manual screen receives homeAction and manualAction, which the scaffold fills
            // with the scheduled and clear actions.
            AgentComposablesKt.ManualSetup(paddingValues, this.speaker, homeAction, this.settingsAction, this.pairingAction, manualAction, composer, changed & 14);
            composer.r(false);
         }
      }
      return Unit.INSTANCE;
   }
}
