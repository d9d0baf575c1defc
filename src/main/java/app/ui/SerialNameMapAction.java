package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A choice chip's click (kind 3, the schedule form's repeat): stores its choice in the state. */
public final class SerialNameMapAction implements Function0<Unit> {
   public final int kind;
   public final String choice;
   public final MutableState state;

   public SerialNameMapAction(int kind, String choice, MutableState state) {
      this.kind = kind;
      this.choice = choice;
      this.state = state;
   }

   @Override
   public final Unit invoke() {
      // Kind is not read: every chip stores its own choice, so the state must accept a String.
      this.state.setValue(this.choice);
      return Unit.INSTANCE;
   }
}
