package app.ui;

import app.ui2.AgentComposablesKt;
import app.dispatch.TaskStep;
import app.navigation.NavigationKt;
import app.theme.Palette;
import ui.text.TextJoiner;

import androidx.compose.foundation.layout.FillElement;

import com.tellevel.agent.link.RosterEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable content chosen by {@code kind}: 0 the drawer sheet, 1 a task step card,
 * otherwise the target dropdown menu.
 */
public final class MenuContent implements Function3 {
   /**
    * Selects which composable body invoke emits; screenState, callbacks and modeState are cast
    * differently for each kind.
    */
   public final int kind;
   public final Object screenState;
   public final Object callbacks;
   public final Object modeState;

   public MenuContent(Object screenState, Object callbacks, Object modeState, int kind) {
      this.kind = kind;
      this.screenState = screenState;
      this.callbacks = callbacks;
      this.modeState = modeState;
   }

   @Override
   public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      switch (kind) {
         case 0:
            {
               s.t_2 scope = (s.t_2) receiver;
               K.q_2 composer = (K.q_2) composerArg;
               int changed = ((Number) changedArg).intValue();
               Intrinsics.checkNotNullParameter(scope, "$this$ModalDrawerSheet");
               // Mask 17 checks the "changed" bits: when nothing relevant changed and the composer
               // allows skipping, the whole body is skipped.
               if ((changed & 17) == 16 && composer.A()) {
                  composer.P();
               } else {
                  K.i0_2 screenIndex = (K.i0_2) this.modeState;
                  int selected = screenIndex.g();
                  // The group opened here is closed by r(false) after the remember block; the
                  // start and end calls must stay paired.
                  composer.U(733088191);
                  h2.w_2 session = (h2.w_2) this.screenState;
                  boolean sessionChanged = composer.i(session);
                  H.l1_2 drawerState = (H.l1_2) this.callbacks;
                  // The select action is rebuilt only when the session or drawer state instance
                  // changes, so clicks keep one stable lambda across recompositions.
                  boolean invalid = sessionChanged | composer.g(drawerState);
                  Object rememberedValue = composer.K();
                  // K.m_2.a is the empty sentinel for a slot that has never been remembered, so
                  // the first composition always creates the action.
                  if (invalid || rememberedValue == K.m_2.a) {
                     rememberedValue = new DrawerSelectAction((m2.c_2) session, screenIndex, drawerState);
                     composer.e0(rememberedValue);
                  }
                  Function1 onSelect = (Function1) rememberedValue;
                  composer.r(false);
                  NavigationKt.navigationDrawer(selected, onSelect, composer, 0);
               }
               return Unit.INSTANCE;
            }
         case 1:
            {
               l.q_2 visibilityScope = (l.q_2) receiver;
               K.q_2 composer = (K.q_2) composerArg;
               ((Number) changedArg).intValue();
               Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
               // The same fill-width element is reused further down as the base of the step image
               // modifier.
               FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
               W.q_2 widthModifier = ((W.q_2) this.screenState).e(fillWidth);
               // One 14-unit radius is used for the clip, the border shape and the padding, so the
               // card edge and its content inset stay matched.
               float cornerRadius = 14;
               W.q_2 clipped = NavigationKt.clip(widthModifier, y.e_2.a(cornerRadius));
               Palette palette = (Palette) this.callbacks;
               long cardBackground = palette.cardBackground;
               B2.d_2 shape = d0.L_2.a_3;
               W.q_2 background = androidx.compose.foundation.a_2.b(clipped, cardBackground, shape);
               y.d_2 cornerShape = y.e_2.a(cornerRadius);
               W.q_2 cardModifier = androidx.compose.foundation.layout.a_2.h(g1.b_2.i(background, 1, palette.border, cornerShape), cornerRadius);
               W.i_2 topStart = W.b_2.h;
               s0.H_2 boxPolicy = s.o_2.e(topStart, false);
               int boxKeyHash = composer.P;
               K.p0_2 boxLocals = composer.n();
               W.q_2 boxModifier = W.a_2.d(composer, cardModifier);
               u0.n_2 constructor = u0.i_2.b;
               // Checked once and reused for every nested node below; emitting a node into an
               // applier of another type throws.
               boolean validApplier = composer.a_3 instanceof K.e_2;
               if (!validApplier) {
                  K.d_2.H();
                  throw null;
               }
               composer.Y();
               // composer.O is true while inserting new content: a new node is created then;
               // otherwise the existing node is reused.
               if (composer.O) {
                  composer.m(constructor);
               } else {
                  composer.h0();
               }
               u0.h_2 setMeasurePolicy = u0.i_2.e;
               K.d_2.T(composer, setMeasurePolicy, boxPolicy);
               u0.h_2 setLocals = u0.i_2.d;
               K.d_2.T(composer, setLocals, boxLocals);
               u0.h_2 setKeyHash = u0.i_2.f;
               // The key hash is written only on insert or when it differs from the stored value,
               // which avoids redundant node updates.
               if (composer.O || !Intrinsics.areEqual(composer.K(), boxKeyHash)) {
                  TextJoiner.updateNode(boxKeyHash, composer, boxKeyHash, setKeyHash);
               }
               u0.h_2 setModifier = u0.i_2.c;
               K.d_2.T(composer, setModifier, boxModifier);
               W.n_2 modifier = W.n_2.b;
               // The column holds the header row and the optional description, code and image
               // blocks, in that order.
               s.s_2 columnPolicy = s.r_2.a(s.j_2.c, W.b_2.t, composer, 0);
               int columnKeyHash = composer.P;
               K.p0_2 columnLocals = composer.n();
               W.q_2 columnModifier = W.a_2.d(composer, modifier);
               if (!validApplier) {
                  K.d_2.H();
                  throw null;
               }
               composer.Y();
               if (composer.O) {
                  composer.m(constructor);
               } else {
                  composer.h0();
               }
               K.d_2.T(composer, setMeasurePolicy, columnPolicy);
               K.d_2.T(composer, setLocals, columnLocals);
               if (composer.O || !Intrinsics.areEqual(composer.K(), columnKeyHash)) {
                  TextJoiner.updateNode(columnKeyHash, composer, columnKeyHash, setKeyHash);
               }
               K.d_2.T(composer, setModifier, columnModifier);
               W.h_2 centerVertically = W.b_2.r;
               s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer, 48);
               int rowKeyHash = composer.P;
               K.p0_2 rowLocals = composer.n();
               W.q_2 rowModifier = W.a_2.d(composer, modifier);
               if (!validApplier) {
                  K.d_2.H();
                  throw null;
               }
               composer.Y();
               if (composer.O) {
                  composer.m(constructor);
               } else {
                  composer.h0();
               }
               K.d_2.T(composer, setMeasurePolicy, rowPolicy);
               K.d_2.T(composer, setLocals, rowLocals);
               if (composer.O || !Intrinsics.areEqual(composer.K(), rowKeyHash)) {
                  TextJoiner.updateNode(rowKeyHash, composer, rowKeyHash, setKeyHash);
               }
               K.d_2.T(composer, setModifier, rowModifier);
               TaskStep step = (TaskStep) this.modeState;
               // With step.number 3 this yields "STEP 3".
               String stepLabel = TextJoiner.concat(step.number, "STEP ");
               K.Y0_2 typography = H.l3.a;
               D0.K_2 labelStyle = ((H.k3) composer.l(typography)).o;
               H.A2_2.b(stepLabel, null, palette.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0,
                     65530);
               float spacing = 8;
               s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, spacing));
               AgentComposablesKt.StatusBadge(step.status, composer, 0);
               // This group wraps the conditional "of N" text, so the slot layout stays the same
               // whether or not it is shown.
               composer.U(1428087113);
               int total = step.total;
               // A zero or negative total hides the "of N" suffix; with total 5 the header reads
               // "STEP 3 … of 5".
               if (total > 0) {
                  s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, spacing));
                  String totalLabel = "of " + total;
                  D0.K_2 totalStyle = ((H.k3) composer.l(typography)).o;
                  H.A2_2.b(totalLabel, null, palette.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, totalStyle, composer,
                        0, 0, 65530);
               }
               composer.r(false);
               // The first r(true) closes the header row node; the second one, further down,
               // closes the column.
               composer.r(true);
               composer.U(-910335532);
               String description = step.description;
               // Description, code and image are each optional; null skips both the spacer and the
               // content.
               if (description != null) {
                  s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing));
                  D0.K_2 descriptionStyle = ((H.k3) composer.l(typography)).k;
                  H.A2_2.b(description, null, palette.primaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer,
                        0, 0, 65530);
               }
               composer.r(false);
               composer.U(-910328859);
               String code = step.code;
               if (code != null) {
                  s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing));
                  // The code block gets an 8-unit clip with 10 horizontal and 6 vertical padding
                  // units on its own background colour.
                  W.q_2 codeModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.b(NavigationKt.clip(modifier,
                        y.e_2.a(spacing)), palette.codeBackground, shape), 10, 6);
                  s0.H_2 codeBoxPolicy = s.o_2.e(topStart, false);
                  int codeKeyHash = composer.P;
                  K.p0_2 codeLocals = composer.n();
                  W.q_2 codeBoxModifier = W.a_2.d(composer, codeModifier);
                  if (!validApplier) {
                     K.d_2.H();
                     throw null;
                  }
                  composer.Y();
                  if (composer.O) {
                     composer.m(constructor);
                  } else {
                     composer.h0();
                  }
                  K.d_2.T(composer, setMeasurePolicy, codeBoxPolicy);
                  K.d_2.T(composer, setLocals, codeLocals);
                  if (composer.O || !Intrinsics.areEqual(composer.K(), codeKeyHash)) {
                     TextJoiner.updateNode(codeKeyHash, composer, codeKeyHash, setKeyHash);
                  }
                  K.d_2.T(composer, setModifier, codeBoxModifier);
                  // Copies the label style with a single field replaced; the mask argument marks
                  // which fields take the new values.
                  D0.K_2 codeStyle = D0.K_2.a(((H.k3) composer.l(typography)).o, 0L, 0L, null, I0.q_2.c, 0L, 0, 0L, null, null,
                        16777183);
                  H.A2_2.b(code, null, palette.codeText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, codeStyle, composer,
                        0, 0, 65530);
                  // Closes the code box node; the following r(false) closes the group around the
                  // conditional.
                  composer.r(true);
               }
               composer.r(false);
               composer.U(-910312137);
               String image = step.image;
               if (image != null) {
                  float imageSpacing = 10;
                  s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, imageSpacing));
                  // The image is full width with a 1.6 aspect ratio, so a width of 320 gives a
                  // height of 200.
                  AgentComposablesKt.StepImage(image, NavigationKt.clip(androidx.compose.foundation.layout.a_2.c(fillWidth, 1.6F), y.e_2.a(imageSpacing)), composer, 0);
               }
               composer.r(false);
               // Close the column and then the outer card box, the reverse of the order in which
               // they were opened.
               composer.r(true);
               composer.r(true);
               return Unit.INSTANCE;
            }
         default:
            {
               s.t_2 scope = (s.t_2) receiver;
               K.q_2 composer = (K.q_2) composerArg;
               int changed = ((Number) changedArg).intValue();
               Intrinsics.checkNotNullParameter(scope, "$this$DropdownMenu");
               if ((changed & 17) == 16 && composer.A()) {
                  composer.P();
               } else {
                  K.d0_2 state = (K.d0_2) this.modeState;
                  Function1 callback = (Function1) this.callbacks;
                  // The three fixed targets are always listed first; roster entries follow in list
                  // order. An empty roster leaves just these three.
                  menuItem(callback, state, "auto", "Auto \u2014 let Sandhi decide", composer, 54);
                  menuItem((Function1) this.callbacks, (K.d0_2) this.modeState, "phone", "This device", composer, 54);
                  menuItem((Function1) this.callbacks, (K.d0_2) this.modeState, "desktop", "Desktop", composer, 54);
                  for (RosterEntry entry : (List<RosterEntry>) this.screenState) {
                     String value = entry.id;
                     // Builds a label of the form "name (detail)".
                     String label = TextJoiner.append(new StringBuilder().append(entry.name).append(" ("), entry.detail, ")");
                     menuItem((Function1) this.callbacks, (K.d0_2) this.modeState, value, label, composer, 0);
                  }
               }
               return Unit.INSTANCE;
            }
      }
   }

   /**
    * Emits one dropdown row whose click passes value to the callback through MenuSelectAction.
    */
   public static final void menuItem(Function1 callback, K.d0_2 state, String value, String label, K.q_2 composer, int changed) {
      composer.U(893594590);
      S.a_2 content = S.f_2.b(-32543826, new TextJoinerLambda(label, 0), composer);
      composer.U(-728025926);
      // The value counts as changed if the caller marked it different (bits 6 equal 4), or if its
      // state is uncertain and the composer reports a change.
      boolean invalid = composer.g(callback) | ((changed & 0xe ^ 6) > 4 && composer.g(value) || (changed & 6) == 4);
      Object rememberedValue = composer.K();
      if (invalid || rememberedValue == K.m_2.a) {
         rememberedValue = new MenuSelectAction(callback, value, state);
         composer.e0(rememberedValue);
      }
      Function0 onClick = (Function0) rememberedValue;
      composer.r(false);
      H.n_2.b(content, onClick, null, null, null, false, null, null, null, composer, 6);
      composer.r(false);
   }
}
