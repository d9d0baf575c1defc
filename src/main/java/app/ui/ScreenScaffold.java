/*
 * Root composable: a Box filling the screen first draws the screen background. Above it sits a
 * transparent Scaffold whose top content is built from ScreenContent and whose body is a
 * ModeSwitcher. The scope, drawer state and screen state go to both lambdas, so the top content
 * and the body share one screen index. Each field is only forwarded into those lambdas.
 */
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
   public final CoroutineScope scope;
   public final DrawerState drawerState;
   public final Function0 homeAction;
   public final MutableIntState screenState;
   public final int refresh;
   public final Function0 onAccessibility;
   public final Function0 onScreenCapture;
   public final Function0 onMicrophone;
   public final Function0 onNotifications;

   public ScreenScaffold(CoroutineScope scope, DrawerState drawerState, Function0 homeAction, MutableIntState screenState, int refresh, Function0 onAccessibility, Function0 onScreenCapture, Function0 onMicrophone, Function0 onNotifications) {
      this.scope = scope;
      this.drawerState = drawerState;
      this.homeAction = homeAction;
      this.screenState = screenState;
      this.refresh = refresh;
      this.onAccessibility = onAccessibility;
      this.onScreenCapture = onScreenCapture;
      this.onMicrophone = onMicrophone;
      this.onNotifications = onNotifications;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // The body is skipped only when the low two flag bits equal 2 and the composer can skip; any
      // other flag value composes the whole layout again.
      if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
         MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int currentCompositeKeyHash = composer.getCompoundKeyHash();
         CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
         Modifier modifier = ComposedModifierKt.materializeModifier(composer, fill);
         Function0 constructor = ComposeUiNode.Companion.getConstructor();
         // The node below is emitted by hand, so the applier type is checked first; on a mismatch
         // invalidApplier raises the error.
         if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
         }
         // Opens the Box node that endNode closes at the end of the else block; everything emitted
         // between them becomes the Box's children.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         ComposeJvm.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
         ComposeJvm.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The key hash is written to the node when it is new or when the value remembered in this
         // slot differs from the current hash.
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
            TextJoiner.updateNode(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash);
         }
         ComposeJvm.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
         // The background is emitted as the first child, so the Scaffold emitted after it is
         // placed above it.
         AgentComposablesKt.ScreenBackground(null, composer, 0);
         // The scaffold is transparent and keeps its content clear of the keyboard.
         Modifier mod = WindowInsetsPadding_androidKt.imePadding(Modifier.Companion);
         long bg = ComposeJvm.getTransparent();
         CoroutineScope scope = this.scope;
         DrawerState drawerState = this.drawerState;
         MutableIntState screenState = this.screenState;
         // With tracking enabled, rememberComposableLambda keeps one lambda instance for this slot
         // and updates what it captures on each recomposition.
         ComposableLambda topContent = ComposableLambdaKt.rememberComposableLambda(-2009383197, true, new ScreenContent(drawerState, screenState, this.homeAction, scope), composer, 54);
         // ModeSwitcher's parameters are in a different order from this class's fields: the
         // refresh count comes before the four permission callbacks, and the screen state goes
         // last.
         ComposeJvm.Scaffold(mod, (Function2) topContent, null, null, null, 0, bg, 0L, null,
               (Function3) ComposableLambdaKt.rememberComposableLambda(-2094943752, true, new ModeSwitcher(scope, drawerState, this.refresh, this.onAccessibility, this.onScreenCapture, this.onMicrophone, this.onNotifications, screenState), composer, 54), composer, 806879280, 444);
         // Closes the Box node; without it the node opened by startReusableNode would stay open.
         composer.endNode();
      }
      return Unit.INSTANCE;
   }
}
