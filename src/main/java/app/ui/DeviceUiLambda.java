/*
 * Supplies four composable bodies chosen by kind: a task result summary with optional artifact
 * cards, a pairing password prompt, and confirm buttons for a date picker and a time picker. Every
 * body applies the same flags-and-skipping check before emitting anything. The result body builds
 * a row and, when artifacts exist, a column by hand: it creates or reuses a layout node, then sets
 * its measure policy, locals, key hash and modifier in that order before emitting children and
 * closing with endNode(). Click handlers are kept in remember slots inside replace groups, so
 * ContextAction, ValueSetter, SubmitAction and UiCallback objects persist across compositions.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.PasswordVisualTransformation;

import app.dispatch.ArtifactView;
import app.dispatch.TaskResult;
import app.theme.AgentColors;
import app.ui2.AgentComposablesKt;

import ui.text.TextJoiner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The three Object fields change meaning with kind, as the casts in invoke() show; a caller
 * passing other types gets a ClassCastException when the body runs.
 */
public final class DeviceUiLambda implements Function2 {
    public final int kind;
    /**
     * AgentColors for kinds 0 and 1; for the picker kinds it is the MutableState that UiCallback
     * writes the new epoch millis into.
     */
    public final Object colors;
    /**
     * TaskResult for kind 0, the password MutableState for kind 1, a DatePickerState for kind 2
     * and a TimePickerState for any other kind.
     */
    public final Object state;
    /**
     * The Context used to build the open and share actions for kind 0, the pairing payload
     * MutableState for kind 1, and for the picker kinds the MutableState that UiCallback sets to
     * false after confirming.
     */
    public final Object context;

    /**
     * Always kind 1, the pairing prompt; its parameter types match that branch's casts.
     */
    public DeviceUiLambda(AgentColors colors, MutableState state, MutableState context) {
        this.kind = 1;
        this.colors = colors;
        this.state = state;
        this.context = context;
    }

    /**
     * General form; state comes first here, while the kind 1 constructor takes colors first.
     */
    public DeviceUiLambda(Object state, Object colors, Object context, int kind) {
        this.kind = kind;
        this.state = state;
        this.colors = colors;
        this.context = context;
    }

    @Override
    public final Object invoke(Object rawComposer, Object flags) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) rawComposer;
                // Same skip rule in every branch: flags whose low two bits equal 2 with a skipping
                // composer emit nothing, so flags 6 skips and flags 4 runs.
                if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // Children start from the left edge and are centered vertically; the policy,
                    // locals and modifier gathered here are applied once the node exists.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // The node setup below expects the composer's applier to be an Applier; any other
                    // applier ends composition by throwing.
                    boolean validApplier = composer.getApplier() instanceof Applier;
                    if (!validApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // A node is created on first insertion and reused on recomposition, and the
                    // setters that follow run in both cases so the node always matches this
                    // composition.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeJvm.set(composer, rowPolicy, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeJvm.set(composer, rowLocals, setLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash; a recomposition with an equal hash skips the
                    // update.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        TextJoiner.updateNode(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeJvm.set(composer, rowModifier, setModifier);
                    TaskResult taskResult = (TaskResult) this.state;
                    // taskResult.success picks getSuccess() or getDanger() for the dot and, below,
                    // the heading text.
                    AgentComposablesKt.PulsingDot(taskResult.success ? ((AgentColors) this.colors).getSuccess() : ((AgentColors) this.colors).getDanger(), false, 12, null, composer, 432);
                    // The same gap of 10 separates the dot from the heading and spaces the
                    // artifact cards, so changing it changes both.
                    float spacing = 10;
                    SpacerKt.Spacer(ComposeJvm.width(modifierCompanion, spacing), composer, 0);
                    String status = taskResult.success ? "Task complete" : "Task stopped";
                    Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 6);
                    TextStyle titleStyle = typography.getTitleLarge();
                    ComposeJvm.Text(status, null, ((AgentColors) this.colors).getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                    // Closes the row; the title, step count and artifact column that follow are
                    // emitted in the enclosing layout, not inside the row.
                    composer.endNode();
                    SpacerKt.Spacer(ComposeJvm.height(modifierCompanion, 8), composer, 0);
                    ComposeJvm.Text(taskResult.title, null, ((AgentColors) this.colors).getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodyLarge(), composer, 0, 0, 65530);
                    SpacerKt.Spacer(ComposeJvm.height(modifierCompanion, 2), composer, 0);
                    // Built by concatenation, so a stepCount of 7 shows "7 steps" and 0 shows "0
                    // steps".
                    ComposeJvm.Text(taskResult.stepCount + " steps", null, ((AgentColors) this.colors).getTextMuted(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getLabelSmall(), composer, 0, 0, 65530);
                    List<ArtifactView> list = taskResult.artifacts;
                    // The spacer and column are added only when there is at least one artifact; a
                    // null artifacts list would throw NullPointerException here.
                    if (!list.isEmpty()) {
                        SpacerKt.Spacer(ComposeJvm.height(modifierCompanion, 14), composer, 0);
                        // Cards are start-aligned and separated by spacing; the node set-up
                        // repeats the row's steps with the column's own policy, locals and key
                        // hash.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJvm.spacedBy(spacing), Alignment.Companion.getStart(), composer, 6);
                        int columnKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        // Reuses the applier check made for the row instead of querying it again.
                        if (!validApplier) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeJvm.set(composer, columnPolicy, setMeasurePolicy);
                        ComposeJvm.set(composer, columnLocals, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                            TextJoiner.updateNode(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        ComposeJvm.set(composer, columnModifier, setModifier);
                        // Opens a group around the loop so the number of artifact cards can change
                        // between compositions; the matching end is the endReplaceGroup() after the loop.
                        composer.startReplaceGroup(-1008223029);
                        // Adds one ArtifactCard per artifact, in list order. Each iteration opens
                        // the same two inner group keys, so their slots are matched by position
                        // inside the loop group.
                        for (ArtifactView artifactView : list) {
                            composer.startReplaceGroup(1673630925);
                            // Both actions are rebuilt only when the Context object differs or the
                            // slot is empty; ContextAction kind 0 becomes the card's open callback
                            // and kind 1 its share callback.
                            boolean openChanged = composer.changedInstance(this.context);
                            Object rememberedOpen = composer.rememberedValue();
                            if (openChanged || rememberedOpen == Composer.Companion.getEmpty()) {
                                rememberedOpen = new ContextAction((Context) this.context, 0);
                                composer.updateRememberedValue(rememberedOpen);
                            }
                            Function1 onOpen = (Function1) rememberedOpen;
                            composer.endReplaceGroup();
                            composer.startReplaceGroup(1673632238);
                            boolean shareChanged = composer.changedInstance(this.context);
                            Object rememberedShare = composer.rememberedValue();
                            if (shareChanged || rememberedShare == Composer.Companion.getEmpty()) {
                                rememberedShare = new ContextAction((Context) this.context, 1);
                                composer.updateRememberedValue(rememberedShare);
                            }
                            Function1 onShare = (Function1) rememberedShare;
                            composer.endReplaceGroup();
                            AgentComposablesKt.ArtifactCard(artifactView, onOpen, onShare, null, composer, 0);
                        }
                        // The first endReplaceGroup() ends the loop group and endNode() ends the artifact
                        // column node.
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The titleLarge style is used here, as for the task status heading.
                    ComposeJvm.Text("Enter pairing password", null, ((AgentColors) this.colors).getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer2, 6).getTitleLarge(), composer2, 6, 0, 65530);
                    Modifier.Companion modifierCompanion2 = Modifier.Companion;
                    SpacerKt.Spacer(ComposeJvm.height(modifierCompanion2, 8), composer2, 0);
                    ComposeJvm.Text("Code scanned. Type the password shown on your desktop to finish pairing.", null, ((AgentColors) this.colors).getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer2, 6).getBodyLarge(), composer2, 6, 0, 65530);
                    SpacerKt.Spacer(ComposeJvm.height(modifierCompanion2, 14), composer2, 0);
                    // Kind 1 needs state to be a MutableState holding a String; the field shows
                    // that value, and each edit reaches it through the remembered setter.
                    MutableState passwordState = (MutableState) this.state;
                    String password = (String) passwordState.getValue();
                    PasswordVisualTransformation passwordTransformation = new PasswordVisualTransformation();
                    KeyboardOptions fieldOptions = ComposeJvm.KeyboardOptions(7, -1);
                    Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    // No key is compared, so the ValueSetter is built once, on first composition,
                    // and later compositions keep the one bound to the first passwordState.
                    composer2.startReplaceGroup(-1987107295);
                    Object rememberedSetter = composer2.rememberedValue();
                    if (rememberedSetter == Composer.Companion.getEmpty()) {
                        rememberedSetter = new ValueSetter(passwordState, 2);
                        composer2.updateRememberedValue(rememberedSetter);
                    }
                    Function1 onValueChange = (Function1) rememberedSetter;
                    composer2.endReplaceGroup();
                    // The field masks its text with a fresh PasswordVisualTransformation on each
                    // composition, fills the width, and takes the shared pairingPasswordLambda
                    // content and the fieldOptions keyboard settings.
                    OutlinedTextFieldKt.OutlinedTextField(password, onValueChange, fillWidth, false, false, null, (Function2) ComposableLambdas.pairingPasswordLambda, null, null, null, null, null, null, false, passwordTransformation, fieldOptions, null, true, 0, 0, null, null, null, composer2, 1573296, 12779520, 0, 8208312);
                    SpacerKt.Spacer(ComposeJvm.height(modifierCompanion2, 14), composer2, 0);
                    MutableState payloadState = (MutableState) this.context;
                    // Like the setter, this action is remembered only while its slot is empty, so
                    // it stays bound to the payload and password states seen first.
                    composer2.startReplaceGroup(-1987092501);
                    Object rememberedPair = composer2.rememberedValue();
                    if (rememberedPair == Composer.Companion.getEmpty()) {
                        rememberedPair = new SubmitAction(payloadState, passwordState, 0);
                        composer2.updateRememberedValue(rememberedPair);
                    }
                    Function0 onPair = (Function0) rememberedPair;
                    composer2.endReplaceGroup();
                    // "Pair device" runs SubmitAction kind 0; the rescan button below runs kind 1
                    // and also gets the full-width modifier.
                    AgentComposablesKt.PrimaryButton("Pair device", false, null, onPair, composer2, 3078);
                    SpacerKt.Spacer(ComposeJvm.height(modifierCompanion2, 8), composer2, 0);
                    composer2.startReplaceGroup(-1987078518);
                    Object rememberedRescan = composer2.rememberedValue();
                    if (rememberedRescan == Composer.Companion.getEmpty()) {
                        rememberedRescan = new SubmitAction(payloadState, passwordState, 1);
                        composer2.updateRememberedValue(rememberedRescan);
                    }
                    Function0 onRescan = (Function0) rememberedRescan;
                    composer2.endReplaceGroup();
                    AgentComposablesKt.ActionButton("Scan a different code", fillWidth, onRescan, composer2, 438);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    composer3.startReplaceGroup(1422731412);
                    // Kind 2 needs state to be a DatePickerState, colors the MutableState that
                    // receives the merged millis and context the MutableState that UiCallback sets
                    // to false.
                    DatePickerState datePickerState = (DatePickerState) this.state;
                    // Rebuilt when the date picker state differs by changed(), while the time branch below
                    // compares by changedInstance(); both also rebuild when nothing is stored yet.
                    boolean pickerChanged = composer3.changed(datePickerState);
                    Object rememberedConfirm = composer3.rememberedValue();
                    if (pickerChanged || rememberedConfirm == Composer.Companion.getEmpty()) {
                        // UiCallback kind 2 merges the picked day into the stored time; the
                        // arguments follow UiCallback's constructor order of target, dateState,
                        // callbackState and kind.
                        rememberedConfirm = new UiCallback(datePickerState, (MutableState) this.colors, (MutableState) this.context, 2);
                        composer3.updateRememberedValue(rememberedConfirm);
                    }
                    Function0 onConfirmDate = (Function0) rememberedConfirm;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(onConfirmDate, null, false, null, null, null, null, null, null, (Function3) ComposableLambdas.okAction, composer3, 805306368, 510);
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    composer4.startReplaceGroup(1422774362);
                    // Any kind other than 0, 1 or 2 lands here and needs a TimePickerState in
                    // state.
                    TimePickerState timePickerState = (TimePickerState) this.state;
                    boolean pickerChanged = composer4.changedInstance(timePickerState);
                    Object rememberedConfirm = composer4.rememberedValue();
                    if (pickerChanged || rememberedConfirm == Composer.Companion.getEmpty()) {
                        // UiCallback kind 3 writes the picker's hour and minute into the stored
                        // time; UiCallback sends every kind above 2 to that same time branch.
                        rememberedConfirm = new UiCallback(timePickerState, (MutableState) this.colors, (MutableState) this.context, 3);
                        composer4.updateRememberedValue(rememberedConfirm);
                    }
                    Function0 onConfirmTime = (Function0) rememberedConfirm;
                    composer4.endReplaceGroup();
                    // Same confirm button as the date branch, with its content taken from
                    // ComposableLambdas.confirmAction.
                    ButtonKt.TextButton(onConfirmTime, null, false, null, null, null, null, null, null, (Function3) ComposableLambdas.confirmAction, composer4, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
