package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 copies one checked value into both states; otherwise it resets the first flag and stores
 * the raw text in the second.
 */
public final class ToggleCallback implements Function1 {
   public final int kind;
   public final K.d0_2 first;
   public final K.d0_2 second;

   public ToggleCallback(K.d0_2 first, K.d0_2 second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            boolean checked = ((Boolean) value).booleanValue();
            this.first.setValue(Boolean.valueOf(checked));
            this.second.setValue(Boolean.valueOf(checked));
            return Unit.INSTANCE;
         default:
            String raw = (String) value;
            Intrinsics.checkNotNullParameter(raw, "raw");
            // Clears the flag before the text is stored.
            this.first.setValue(Boolean.FALSE);
            this.second.setValue(raw);
            return Unit.INSTANCE;
      }
   }
}
