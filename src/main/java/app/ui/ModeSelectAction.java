package app.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * kind 0 switches to PAIRING; any other kind to SCHEDULED.
 */
public final class ModeSelectAction implements Function0 {
   public final int kind;
   public final DrawerState links;
   public final MutableIntState modeState;
   public final CoroutineScope session;

   public ModeSelectAction(CoroutineScope session, MutableIntState modeState, DrawerState links, int kind) {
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
            ScreenSwitch.select(this.session, this.modeState, this.links, mode);
            return Unit.INSTANCE;
      }
   }
}
