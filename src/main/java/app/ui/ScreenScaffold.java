package app.ui;

import app.ui2.AgentComposablesKt;
import ui.text.TextJoiner;

import androidx.compose.foundation.layout.FillElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Root layout: screen background, then a scaffold showing the selected screen. */
public final class ScreenScaffold implements Function2 {
   public final h2.w_2 session;
   public final H.l1_2 links;
   public final Function0 homeAction;
   public final K.i0_2 modeState;
   public final int mode;
   public final Function0 pairingAction;
   public final Function0 scheduledAction;
   public final Function0 manualAction;
   public final Function0 clearAction;

   public ScreenScaffold(m2.c_2 session, H.l1_2 links, Function0 homeAction, K.i0_2 modeState, int mode, Function0 pairingAction, Function0 scheduledAction, Function0 manualAction, Function0 clearAction) {
      this.session = session;
      this.links = links;
      this.homeAction = homeAction;
      this.modeState = modeState;
      this.mode = mode;
      this.pairingAction = pairingAction;
      this.scheduledAction = scheduledAction;
      this.manualAction = manualAction;
      this.clearAction = clearAction;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      K.q_2 composer = (K.q_2) composerArg;
      if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
         composer.P();
      } else {
         W.n_2 modifierCompanion = W.n_2.b;
         FillElement fill = androidx.compose.foundation.layout.c_2.c;
         s0.H_2 policy = s.o_2.e(W.b_2.h, false);
         int currentCompositeKeyHash = composer.P;
         K.p0_2 locals = composer.n();
         // The box fills the whole screen so the background sits behind the scaffold.
         W.q_2 modifier = W.a_2.d(composer, fill);
         u0.n_2 constructor = u0.i_2.b;
         if (!(composer.a_3 instanceof K.e_2)) {
            K.d_2.H();
            throw null;
         }
         composer.Y();
         if (composer.O) {
            composer.m(constructor);
         } else {
            composer.h0();
         }
         K.d_2.T(composer, u0.i_2.e, policy);
         K.d_2.T(composer, u0.i_2.d, locals);
         u0.h_2 setKeyHash = u0.i_2.f;
         if (composer.O || !Intrinsics.areEqual(composer.K(), currentCompositeKeyHash)) {
            TextJoiner.updateNode(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash);
         }
         K.d_2.T(composer, u0.i_2.c, modifier);
         // The background is emitted first, so it is drawn underneath the scaffold.
         AgentComposablesKt.ScreenBackground(null, composer, 0);
         // The scaffold is transparent apart from the inset setting given by s.a0_2(3, 0).
         W.q_2 mod = W.a_2.b(modifierCompanion, new s.a0_2(3, 0));
         long bg = d0.u_2.f;
         m2.c_2 session = (m2.c_2) this.session;
         H.l1_2 links = this.links;
         Function0 homeAction = this.homeAction;
         K.i0_2 modeState = this.modeState;
         S.a_2 topContent = S.f_2.b(-2009383197, new ScreenContent(links, modeState, homeAction, session), composer);
         Function0 pairingAction = this.pairingAction;
         Function0 scheduledAction = this.scheduledAction;
         int mode = this.mode;
         Function0 manualAction = this.manualAction;
         Function0 clearAction = this.clearAction;
         // ModeSwitcher's parameters are in a different order from this class's fields:
         // pairingAction goes into homeAction, scheduledAction into settingsAction, manualAction
         // into pairingAction, and clearAction into manualAction.
         H.k2_2.a(mod, topContent, null, null, null, 0, bg, 0L, null,
               S.f_2.b(-2094943752, new ModeSwitcher(session, links, mode, pairingAction, scheduledAction, manualAction, clearAction, modeState), composer), composer, 806879280);
         // Closes the root box node opened above.
         composer.r(true);
      }
      return Unit.INSTANCE;
   }
}
