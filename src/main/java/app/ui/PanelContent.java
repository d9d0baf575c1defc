/*
 * Reruns a screen composable with the padding and change flags captured at construction, rather
 * than those passed to invoke.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation.NavigationKt;
import app.pairing.PairingContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the pairing screen ({@code kind} 0) or the scheduled tasks screen with the given padding.
 */
public final class PanelContent implements Function2 {
   public final int kind;
   public final PaddingValues paddingValues;
   public final int changed;

   public PanelContent(PaddingValues paddingValues, int changed, int kind) {
      this.kind = kind;
      this.paddingValues = paddingValues;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // Bit 0 is set on the captured flags before updateChangedFlags converts them, and the same
      // result goes to whichever screen kind selects.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      switch (this.kind) {
         case 0:
            PairingContent.invoke(this.paddingValues, composer, changedFlags);
            return Unit.INSTANCE;
         default:
            NavigationKt.scheduledContent(this.paddingValues, composer, changedFlags);
            return Unit.INSTANCE;
      }
   }
}
