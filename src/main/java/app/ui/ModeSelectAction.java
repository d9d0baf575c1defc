/*
 * Drawer click action that switches to a fixed screen: kind 0 picks PAIRING and any other kind
 * picks SCHEDULED. ScreenSwitch.select receives that choice together with the shared scope, screen
 * state and drawer state.
 */
package app.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ModeSelectAction implements Function0 {
   public final int kind;
   public final DrawerState drawerState;
   public final MutableIntState screenState;
   public final CoroutineScope scope;

   public ModeSelectAction(CoroutineScope scope, MutableIntState screenState, DrawerState drawerState, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.screenState = screenState;
      this.drawerState = drawerState;
   }

   @Override
   public final Object invoke() {
      ScreenId mode = null;
      switch (this.kind) {
         case 0:
            mode = ScreenId.PAIRING;
         // Case 0 falls through here on purpose; the null check keeps its PAIRING choice and gives
         // SCHEDULED to every other kind.
         default:
            if (mode == null) {
               mode = ScreenId.SCHEDULED;
            }
            ScreenSwitch.select(this.scope, this.screenState, this.drawerState, mode);
            return Unit.INSTANCE;
      }
   }
}
