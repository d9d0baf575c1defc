package app.ui;

import androidx.compose.runtime.MutableState;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The schedule form's one-tap settings, each writing its state: kinds 7 and 8 pick the phone or the
 * desktop to run on, 9 and 10 open the date or the time dialog, 11 and 5 set the time to 15 minutes
 * or an hour from now, 6 to 09:00 tomorrow.
 */
public final class SettingsDefaults implements Function0<Unit> {
   public final MutableState state;
   public final int kind;

   public SettingsDefaults(MutableState state, int kind) {
      this.state = state;
      this.kind = kind;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 5:
            // 3,600,000 ms is one hour.
            this.state.setValue(System.currentTimeMillis() + 3_600_000L);
            break;
         case 6:
            Calendar tomorrow = Calendar.getInstance();
            // One calendar day ahead, then the clock set to 09:00:00.000 in the device's time
            // zone, so the result is tomorrow's 09:00 even after 09:00 today.
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            tomorrow.set(Calendar.HOUR_OF_DAY, 9);
            tomorrow.set(Calendar.MINUTE, 0);
            tomorrow.set(Calendar.SECOND, 0);
            tomorrow.set(Calendar.MILLISECOND, 0);
            this.state.setValue(tomorrow.getTimeInMillis());
            break;
         case 7:
            this.state.setValue("phone");
            break;
         case 8:
            this.state.setValue("desktop");
            break;
         case 9:
         case 10:
            // Both dialog kinds only raise a flag; the state given decides which dialog opens.
            this.state.setValue(Boolean.TRUE);
            break;
         default:
            // Kind 11 and every other unlisted kind: 900,000 ms, which is 15 minutes.
            this.state.setValue(System.currentTimeMillis() + 900_000L);
            break;
      }
      return Unit.INSTANCE;
   }
}
