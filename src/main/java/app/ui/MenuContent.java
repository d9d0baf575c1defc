/*
 * Holds three composable bodies; kind picks one, and first, second and third carry its inputs. The
 * drawer body reads the selected screen index and hands navigationDrawer a remembered select
 * action. The step card emits a card Box holding a Column; the Column's first child is a header
 * Row, followed by an optional description, code box and image. The dropdown body emits the fixed
 * target items and then one item per roster entry, each through menuItem, which remembers a click
 * action for its item.
 */
package app.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import app.dispatch.TaskStep;
import app.navigation.NavigationKt;
import app.theme.AgentColors;
import app.ui2.AgentComposablesKt;

import com.tellevel.agent.link.RosterEntry;

import ui.text.TextJoiner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Composable content chosen by {@code kind}: 0 the drawer sheet, 1 a task step card,
 * otherwise the target dropdown menu.
 */
public final class MenuContent implements Function3 {
   /**
    * Selects which composable body invoke emits; first, second and third are cast
    * differently for each kind.
    */
   public final int kind;
   /**
    * Kind 0 reads first as a CoroutineScope, second as a DrawerState and third as a
    * MutableIntState. Kind 1 reads a Modifier, an AgentColors palette and a TaskStep. Other kinds
    * read a List of RosterEntry, a Function1 callback and a MutableState.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   public MenuContent(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      switch (kind) {
         case 0:
            {
               ColumnScope scope = (ColumnScope) receiver;
               Composer composer = (Composer) composerArg;
               int changed = ((Number) changedArg).intValue();
               Intrinsics.checkNotNullParameter(scope, "$this$ModalDrawerSheet");
               // The body is skipped only when bits 0 and 4 of the flags give 16, that is bit 4
               // set and bit 0 clear, and the composer can skip; otherwise the drawer is composed
               // again.
               if ((changed & 17) == 16 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
               } else {
                  MutableIntState screenIndex = (MutableIntState) this.third;
                  // Reading the int state here makes this lambda compose again when the selected
                  // screen changes, and the index goes to navigationDrawer as its first argument.
                  int selected = screenIndex.getIntValue();
                  // The group opened here is closed by endReplaceGroup() after the remember block; the
                  // start and end calls must stay paired.
                  composer.startReplaceGroup(733088191);
                  CoroutineScope coroutineScope = (CoroutineScope) this.first;
                  // Both changed checks always run, because they are joined below with the
                  // non-short-circuit |, so the same number of slots is read on every pass.
                  boolean scopeChanged = composer.changedInstance(coroutineScope);
                  DrawerState drawerState = (DrawerState) this.second;
                  // The select action is rebuilt only when the scope or drawer state instance
                  // changes, so clicks keep one stable lambda across recompositions.
                  boolean invalid = scopeChanged | composer.changed(drawerState);
                  Object rememberedValue = composer.rememberedValue();
                  // Composer.Companion.getEmpty() is the empty sentinel for a slot that has never been remembered, so
                  // the first composition always creates the action.
                  if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                     rememberedValue = new DrawerNavAdapter(coroutineScope, screenIndex, drawerState);
                     composer.updateRememberedValue(rememberedValue);
                  }
                  Function1 onSelect = (Function1) rememberedValue;
                  composer.endReplaceGroup();
                  // The group is closed before navigationDrawer is called, so only the remembered
                  // action lives inside it.
                  NavigationKt.navigationDrawer(selected, onSelect, composer, 0);
               }
               return Unit.INSTANCE;
            }
         case 1:
            {
               AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) receiver;
               Composer composer = (Composer) composerArg;
               ((Number) changedArg).intValue();
               Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
               // fillWidth is also reused later as the base of the image modifier, not only for
               // the card width.
               Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
               // The card chain applies, in order, the caller's modifier, full width, a clip to
               // RoundedCornerShape(14), the card color, a border of width 1 in the palette's
               // border color, and padding 14.
               Modifier widthModifier = ((Modifier) this.first).then(fillWidth);
               float cornerRadius = 14;
               Modifier clipped = ClipKt.clip(widthModifier, ComposeJvm.RoundedCornerShape(cornerRadius));
               AgentColors palette = (AgentColors) this.second;
               long cardBackground = palette.getCard();
               // A rectangle suffices as the background shape because the clip applied before it
               // already rounds the corners.
               Shape shape = RectangleShapeKt.getRectangleShape();
               Modifier background = ComposeJvm.background(clipped, cardBackground, shape);
               RoundedCornerShape cornerShape = ComposeJvm.RoundedCornerShape(cornerRadius);
               Modifier cardModifier = ComposeJvm.padding(ComposeJvm.border(background, 1, palette.getBorder(), cornerShape), cornerRadius);
               Alignment topStart = Alignment.Companion.getTopStart();
               // The same policy arguments are used again for the code box further down.
               MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
               int boxKeyHash = composer.getCompoundKeyHash();
               CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
               Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, cardModifier);
               Function0 constructor = ComposeUiNode.Companion.getConstructor();
               // The applier check is made once, and its result is reused before each of the four
               // nodes emitted by hand: box, column, row and code box.
               boolean validApplier = composer.getApplier() instanceof Applier;
               if (!validApplier) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }
               // Opens the outer card Box node; it is the last node closed at the end of this
               // case.
               composer.startReusableNode();
               // composer.getInserting() is true while inserting new content: a new node is created then;
               // otherwise the existing node is reused.
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }
               Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
               ComposeJvm.set(composer, boxPolicy, setMeasurePolicy);
               Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
               ComposeJvm.set(composer, boxLocals, setLocals);
               Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
               // The key hash is written only on a new node or when the value remembered in this
               // slot differs from the current hash.
               if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                  TextJoiner.updateNode(boxKeyHash, composer, boxKeyHash, setKeyHash);
               }
               Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
               ComposeJvm.set(composer, boxModifier, setModifier);
               Modifier.Companion modifier = Modifier.Companion;
               // The Column and Row below take the plain Modifier.Companion, so only the Box
               // carries the card styling.
               MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
               int columnKeyHash = composer.getCompoundKeyHash();
               CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
               Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
               if (!validApplier) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }
               ComposeJvm.set(composer, columnPolicy, setMeasurePolicy);
               ComposeJvm.set(composer, columnLocals, setLocals);
               if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                  TextJoiner.updateNode(columnKeyHash, composer, columnKeyHash, setKeyHash);
               }
               ComposeJvm.set(composer, columnModifier, setModifier);
               Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
               // The header Row centers its children vertically, so the step label, badge and
               // total line up on one axis.
               MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
               int rowKeyHash = composer.getCompoundKeyHash();
               CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
               Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
               if (!validApplier) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }
               ComposeJvm.set(composer, rowPolicy, setMeasurePolicy);
               ComposeJvm.set(composer, rowLocals, setLocals);
               if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                  TextJoiner.updateNode(rowKeyHash, composer, rowKeyHash, setKeyHash);
               }
               ComposeJvm.set(composer, rowModifier, setModifier);
               TaskStep step = (TaskStep) this.third;
               String stepLabel = TextJoiner.concat(step.number, "STEP ");
               // The typography is read once, and its styles are reused for every text in the
               // card.
               Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 6);
               TextStyle labelStyle = typography.getLabelSmall();
               ComposeJvm.Text(stepLabel, null, palette.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0,
                     65530);
               float spacing = 8;
               SpacerKt.Spacer(ComposeJvm.width(modifier, spacing), composer, 0);
               AgentComposablesKt.StatusBadge(step.status, composer, 0);
               // The total text sits in its own replace group, so a step without a total keeps the
               // following slots aligned with a step that has one.
               composer.startReplaceGroup(1428087113);
               int total = step.total;
               // A total of zero or less shows no count; a total of 5 adds a spacer and the text
               // "of 5".
               if (total > 0) {
                  SpacerKt.Spacer(ComposeJvm.width(modifier, spacing), composer, 0);
                  String totalLabel = "of " + total;
                  TextStyle totalStyle = typography.getLabelSmall();
                  ComposeJvm.Text(totalLabel, null, palette.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, totalStyle, composer,
                        0, 0, 65530);
               }
               composer.endReplaceGroup();
               // The first endNode() closes the header row node; the second one, further down,
               // closes the column.
               composer.endNode();
               // Description, code and image each sit in their own replace group, so any mix of
               // null and non-null fields keeps the same group structure around them.
               composer.startReplaceGroup(-910335532);
               String description = step.description;
               // A null description emits nothing, not even its spacer.
               if (description != null) {
                  SpacerKt.Spacer(ComposeJvm.height(modifier, spacing), composer, 0);
                  TextStyle descriptionStyle = typography.getBodyMedium();
                  ComposeJvm.Text(description, null, palette.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer,
                        0, 0, 65530);
               }
               composer.endReplaceGroup();
               composer.startReplaceGroup(-910328859);
               String code = step.code;
               if (code != null) {
                  SpacerKt.Spacer(ComposeJvm.height(modifier, spacing), composer, 0);
                  // The code box starts from the bare Modifier, not the card chain. It is clipped
                  // with the spacing value 8 as its corner radius, filled with the code background
                  // and padded by 10 and 6.
                  Modifier codeModifier = ComposeJvm.padding(ComposeJvm.background(ClipKt.clip(modifier,
                        ComposeJvm.RoundedCornerShape(spacing)), palette.getCodeBackground(), shape), 10, 6);
                  MeasurePolicy codeBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                  int codeKeyHash = composer.getCompoundKeyHash();
                  CompositionLocalMap codeLocals = composer.getCurrentCompositionLocalMap();
                  Modifier codeBoxModifier = ComposedModifierKt.materializeModifier(composer, codeModifier);
                  if (!validApplier) {
                     ComposablesKt.invalidApplier();
                     throw null;
                  }
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }
                  ComposeJvm.set(composer, codeBoxPolicy, setMeasurePolicy);
                  ComposeJvm.set(composer, codeLocals, setLocals);
                  if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), codeKeyHash)) {
                     TextJoiner.updateNode(codeKeyHash, composer, codeKeyHash, setKeyHash);
                  }
                  ComposeJvm.set(composer, codeBoxModifier, setModifier);
                  // Copies the label style with a single field replaced: the monospace font.
                  TextStyle codeStyle = ComposeJvm.copy(typography.getLabelSmall(), FontFamily.Companion.getMonospace());
                  ComposeJvm.Text(code, null, palette.getCodeText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, codeStyle, composer,
                        0, 0, 65530);
                  // Closes the code box node; the following endReplaceGroup() closes the group around the
                  // conditional.
                  composer.endNode();
               }
               composer.endReplaceGroup();
               composer.startReplaceGroup(-910312137);
               String image = step.image;
               if (image != null) {
                  float imageSpacing = 10;
                  SpacerKt.Spacer(ComposeJvm.height(modifier, imageSpacing), composer, 0);
                  // The image takes the full width with aspect ratio 1.6, so a width of 320 gives
                  // a height of 200. It is clipped with corner radius 10.
                  AgentComposablesKt.StepImage(image, ClipKt.clip(AspectRatioKt.aspectRatio(fillWidth, 1.6F, false), ComposeJvm.RoundedCornerShape(imageSpacing)), composer, 0);
               }
               composer.endReplaceGroup();
               // Closes the Column opened after the Box; the next call closes the Box itself,
               // matching the two startReusableNode calls still open.
               composer.endNode();
               composer.endNode();
               return Unit.INSTANCE;
            }
         default:
            {
               ColumnScope scope = (ColumnScope) receiver;
               Composer composer = (Composer) composerArg;
               int changed = ((Number) changedArg).intValue();
               Intrinsics.checkNotNullParameter(scope, "$this$DropdownMenu");
               // As in the drawer case, the menu body is skipped only when the masked flags equal
               // 16 and the composer can skip.
               if ((changed & 17) == 16 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
               } else {
                  MutableState state = (MutableState) this.third;
                  Function1 callback = (Function1) this.second;
                  // With flags 54, menuItem's value test is false both ways, so only a change of
                  // callback rebuilds the action. Roster items pass 0, so their deviceId is also
                  // compared.
                  menuItem(callback, state, "auto", "Auto \u2014 let Sandhi decide", composer, 54);
                  menuItem(callback, state, "phone", "This device", composer, 54);
                  menuItem(callback, state, "desktop", "Desktop", composer, 54);
                  // An empty roster leaves just the three fixed items.
                  for (RosterEntry entry : (List<RosterEntry>) this.first) {
                     // Builds a label of the form "name (type)".
                     String label = TextJoiner.finish(new StringBuilder().append(entry.name).append(" ("), entry.deviceType, ")");
                     menuItem(callback, state, entry.deviceId, label, composer, 0);
                  }
               }
               return Unit.INSTANCE;
            }
      }
   }

   /**
    * Emits one DropdownMenuItem whose content is built from label and whose click runs a
    * remembered MenuSelectAction made from callback, value and state. Everything sits in one
    * replace group, with the remembered click action in a nested one.
    */
   public static final void menuItem(Function1 callback, MutableState state, String value, String label, Composer composer, int changed) {
      composer.startReplaceGroup(893594590);
      ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-32543826, true, new ActivityContentLambda(label, 0), composer, 54);
      composer.startReplaceGroup(-728025926);
      // The non-short-circuit | always checks the callback. For the value, changed = 54 gives (54
      // & 14) ^ 6 = 0 and 54 & 6 = 6, so the value is neither compared nor forced. Changed = 0
      // gives 6 > 4, so composer.changed(value) decides. Flags whose bits 1 and 2 equal 4 force a
      // rebuild.
      boolean invalid = composer.changed(callback) | ((changed & 0xe ^ 6) > 4 && composer.changed(value) || (changed & 6) == 4);
      Object rememberedValue = composer.rememberedValue();
      if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
         rememberedValue = new MenuSelectAction(callback, value, state);
         composer.updateRememberedValue(rememberedValue);
      }
      Function0 onClick = (Function0) rememberedValue;
      composer.endReplaceGroup();
      AndroidMenu_androidKt.DropdownMenuItem((Function2) content, onClick, null, null, null, false, null, null, null, composer, 6, 508);
      composer.endReplaceGroup();
   }
}
