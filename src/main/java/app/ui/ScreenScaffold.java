package app.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.ui2.AgentComposablesKt;

import ui.text.TextJoiner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/** Root layout: screen background, then a scaffold showing the selected screen. */
public final class ScreenScaffold implements Function2 {
   public final CoroutineScope session;
   public final DrawerState links;
   public final Function0 homeAction;
   public final MutableIntState modeState;
   public final int mode;
   public final Function0 pairingAction;
   public final Function0 scheduledAction;
   public final Function0 manualAction;
   public final Function0 clearAction;

   public ScreenScaffold(CoroutineScope session, DrawerState links, Function0 homeAction, MutableIntState modeState, int mode, Function0 pairingAction, Function0 scheduledAction, Function0 manualAction, Function0 clearAction) {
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
      Composer composer = (Composer) composerArg;
      if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         Modifier.Companion modifierCompanion = Modifier.Companion;
         Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
         MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int currentCompositeKeyHash = composer.getCompoundKeyHash();
         CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
         // The box fills the whole screen so the background sits behind the scaffold.
         Modifier modifier = ComposedModifierKt.materializeModifier(composer, fill);
         Function0 constructor = ComposeUiNode.Companion.getConstructor();
         if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
         }
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         ComposeJvm.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
         ComposeJvm.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
            TextJoiner.updateNode(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash);
         }
         ComposeJvm.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
         // The background is emitted first, so it is drawn underneath the scaffold.
         AgentComposablesKt.ScreenBackground(null, composer, 0);
         // The scaffold is transparent and keeps its content clear of the keyboard.
         Modifier mod = WindowInsetsPadding_androidKt.imePadding(modifierCompanion);
         long bg = ComposeJvm.getTransparent();
         CoroutineScope session = this.session;
         DrawerState links = this.links;
         Function0 homeAction = this.homeAction;
         MutableIntState modeState = this.modeState;
         ComposableLambda topContent = ComposableLambdaKt.rememberComposableLambda(-2009383197, true, new ScreenContent(links, modeState, homeAction, session), composer, 54);
         Function0 pairingAction = this.pairingAction;
         Function0 scheduledAction = this.scheduledAction;
         int mode = this.mode;
         Function0 manualAction = this.manualAction;
         Function0 clearAction = this.clearAction;
         // ModeSwitcher's parameters are in a different order from this class's fields:
         // pairingAction goes into homeAction, scheduledAction into settingsAction, manualAction
         // into pairingAction, and clearAction into manualAction.
         ComposeJvm.Scaffold(mod, (Function2) topContent, null, null, null, 0, bg, 0L, null,
               (Function3) ComposableLambdaKt.rememberComposableLambda(-2094943752, true, new ModeSwitcher(session, links, mode, pairingAction, scheduledAction, manualAction, clearAction, modeState), composer, 54), composer, 806879280, 444);
         // Closes the root box node opened above.
         composer.endNode();
      }
      return Unit.INSTANCE;
   }
}
