package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 switches to PAIRING; any other kind to SCHEDULED.
 */
public final class ModeSelectAction implements Function0 {
   public final int kind;
   public final H.l1_2 links;
   public final K.i0_2 modeState;
   public final h2.w_2 session;

   public ModeSelectAction(m2.c_2 session, K.i0_2 modeState, H.l1_2 links, int kind) {
      this.kind = kind;
      this.session = session;
      this.modeState = modeState;
      this.links = links;
   }

   @Override
   public final Object invoke() {
      ScreenId mode = null;
      switch (this.kind) {
         // Falls through on purpose: mode is already set, so the null check keeps PAIRING.
         case 0:
            mode = ScreenId.PAIRING;
         default:
            if (mode == null) {
               mode = ScreenId.SCHEDULED;
            }
            ScreenSwitch.select((m2.c_2) this.session, this.modeState, this.links, mode);
            return Unit.INSTANCE;
      }
   }
}
