/*
 * One-argument state setter chosen by kind: kind 0 takes a Boolean and writes it into both states.
 * Any other kind takes a non-null string, sets the first state to false and stores the string in
 * the second.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleCallback implements Function1<Object, Unit> {
   public final int kind;
   public final MutableState first;
   public final MutableState second;

   public ToggleCallback(MutableState first, MutableState second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Unit invoke(Object value) {
      switch (this.kind) {
         case 0:
            boolean checked = ((Boolean) value).booleanValue();
            this.first.setValue(Boolean.valueOf(checked));
            this.second.setValue(Boolean.valueOf(checked));
            return Unit.INSTANCE;
         default:
            String raw = (String) value;
            // A null raw value fails this check before either state is written.
            Intrinsics.checkNotNullParameter(raw, "raw");
            this.first.setValue(Boolean.FALSE);
            this.second.setValue(raw);
            return Unit.INSTANCE;
      }
   }
}
