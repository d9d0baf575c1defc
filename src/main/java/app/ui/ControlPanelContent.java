package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AutoAwesomeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.theme.AgentColors;
import app.ui2.AgentComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ui.text.TextJoiner;

/**
 * Settings content chosen by mode: 0 the agent kill-switch row, 1 the autopilot row,
 * otherwise the overlay style shown when the app is minimised.
 */
public final class ControlPanelContent implements Function2 {
    /**
     * Picks the branch in invoke; any value other than 0 or 1 falls through to the overlay-style
     * section.
     */
    public final int mode;
    public final AgentColors colors;
    /**
     * Holds a Boolean for modes 0 and 1 and a String style for the default mode, so the casts in
     * invoke depend on the caller matching state type to mode.
     */
    public final State valueState;

    /**
     * The state is only read, so a collected flow (a State) is enough.
     */
    public ControlPanelContent(AgentColors colors, State valueState, int mode) {
        this.mode = mode;
        this.colors = colors;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Low two bits equal to 2 mean the parent reported no changed inputs; only then,
                // and only if the composer also agrees, is the body skipped via skipToGroupEnd().
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Row: status column on the left, switch on the right
                    Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    // The 48 flag passes the vertical alignment as a static argument so the row
                    // policy is not recomputed on each recomposition.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // The layout node can only be emitted into a composer whose applier is an
                    // Applier; anything else aborts before any node is started.
                    boolean validApplier = composer.getApplier() instanceof Applier;
                    if (!validApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // When inserting, a fresh node is created from the factory; otherwise the
                    // existing node is reused and only its properties below are updated.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeJvm.set(composer, rowPolicy, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeJvm.set(composer, rowLocals, setLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when the stored value
                    // differs, so an unchanged row does no extra write.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        TextJoiner.updateNode(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeJvm.set(composer, rowModifier, setModifier);
                    Modifier columnBase = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, columnBase);
                    // The column reuses the row's applier check result because both nodes go into
                    // the same composer.
                    if (!validApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeJvm.set(composer, columnPolicy, setMeasurePolicy);
                    ComposeJvm.set(composer, columnLocals, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        TextJoiner.updateNode(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    ComposeJvm.set(composer, columnModifier, setModifier);
                    Typography localTypography = MaterialTheme.INSTANCE.getTypography(composer, 6);
                    TextStyle titleStyle = localTypography.getTitleLarge();
                    AgentColors colors = this.colors;
                    ComposeJvm.Text("Agent kill-switch", null, colors.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, titleStyle, composer, 6, 0, 65530);
                    // The text and its colour read the same state, so an enabled agent shows the
                    // positive colour and a disabled one the negative colour.
                    String status = ((Boolean) this.valueState.getValue()).booleanValue()
                            ? "Agent enabled \u2014 tasks will run" : "Engaged \u2014 all tasks refused";
                    TextStyle statusStyle = localTypography.getBodyMedium();
                    ComposeJvm.Text(status, null, ((Boolean) this.valueState.getValue()).booleanValue() ? colors.getSuccess() : colors.getDanger(), 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
                    // Closes the column opened above; the closing after the switch ends the row.
                    composer.endNode();
                    boolean enabled = (Boolean) this.valueState.getValue();
                    // The group key keeps the remembered callback in a stable slot so it survives
                    // recomposition.
                    composer.startReplaceGroup(-669289602);
                    Object onCheckedChange = composer.rememberedValue();
                    // The sentinel marks an empty slot; the callback is created and stored only on
                    // first composition, then reused.
                    if (onCheckedChange == Composer.Companion.getEmpty()) {
                        onCheckedChange = new EnvelopeSender(2);
                        composer.updateRememberedValue(onCheckedChange);
                    }
                    composer.endReplaceGroup();
                    // The flags 48 and 92 mark which switch parameters are given and which take
                    // their defaults.
                    SwitchKt.Switch(enabled, (Function1) onCheckedChange, null, null, false, AgentComposablesKt.agentSwitchColors(composer), null, composer, 48, 92);
                    composer.endNode();
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                // Same skip rule as mode 0: bits equal to 2 plus composer consent skip the whole
                // section.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    AgentComposablesKt.SectionTitle("Automation", null, composer2, 6);
                    Modifier.Companion modifier = Modifier.Companion;
                    float gap = 12;
                    // A 12 dp gap separates the section title from the row and also spaces the
                    // icon from its title.
                    SpacerKt.Spacer(ComposeJvm.height(modifier, gap), composer2, 0);
                    Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer2, 48);
                    int rowKeyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer2.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer2, fillMaxWidth);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    if (!(composer2.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeJvm.set(composer2, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeJvm.set(composer2, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), rowKeyHash)) {
                        TextJoiner.updateNode(rowKeyHash, composer2, rowKeyHash, setKeyHash);
                    }
                    ComposeJvm.set(composer2, rowModifier, ComposeUiNode.Companion.getSetModifier());
                    ImageVector icon = AutoAwesomeKt.getAutoAwesome(Icons.Filled.INSTANCE);
                    AgentColors colors = this.colors;
                    long tint = colors.getAccent();
                    ComposeJvm.Icon(icon, null, ComposeJvm.size(modifier, 22), tint, composer2, 432, 0);
                    SpacerKt.Spacer(ComposeJvm.width(modifier, gap), composer2, 0);
                    Typography localTypography = MaterialTheme.INSTANCE.getTypography(composer2, 6);
                    TextStyle titleStyle = localTypography.getTitleMedium();
                    // The title gets the row weight from weight(), so it takes the free width and
                    // pushes the switch to the right edge.
                    ComposeJvm.Text("Autopilot", RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), colors.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, titleStyle, composer2, 6, 0, 65528);
                    SpacerKt.Spacer(ComposeJvm.width(modifier, 14), composer2, 0);
                    boolean autopilot = (Boolean) this.valueState.getValue();
                    // A different group key from mode 0 so the two remembered callbacks never
                    // share a slot.
                    composer2.startReplaceGroup(-669263087);
                    Object onCheckedChange = composer2.rememberedValue();
                    if (onCheckedChange == Composer.Companion.getEmpty()) {
                        onCheckedChange = new EnvelopeSender(3);
                        composer2.updateRememberedValue(onCheckedChange);
                    }
                    composer2.endReplaceGroup();
                    SwitchKt.Switch(autopilot, (Function1) onCheckedChange, null, null, false, AgentComposablesKt.agentSwitchColors(composer2), null, composer2, 48, 92);
                    composer2.endNode();
                    SpacerKt.Spacer(ComposeJvm.height(modifier, 8), composer2, 0);
                    TextStyle hintStyle = localTypography.getLabelSmall();
                    ComposeJvm.Text("Auto-approve action confirmations (send message, pay, delete, install\u2026) so tasks run without pausing. Password / OTP / card fields stay blocked. OS permissions must still be granted once.",
                            null, colors.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer2, 6,
                            0, 65530);
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                // Same skip rule as the other modes.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    AgentComposablesKt.SectionTitle("When minimised", null, composer3, 6);
                    Modifier.Companion modifier = Modifier.Companion;
                    SpacerKt.Spacer(ComposeJvm.height(modifier, 6), composer3, 0);
                    TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer3, 6).getBodyMedium();
                    ComposeJvm.Text("Choose how Sandhi sits over your other apps after you press Back.", null, this.colors.getTextSecondary(), 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer3, 6, 0, 65530);
                    SpacerKt.Spacer(ComposeJvm.height(modifier, 14), composer3, 0);
                    // Each option compares the stored style with its own literal, so at most one
                    // of "bubble", "bar" and "off" is selected; any other value leaves all three
                    // unselected.
                    boolean bubbleSelected = Intrinsics.areEqual(this.valueState.getValue(), "bubble");
                    composer3.startReplaceGroup(-2026390576);
                    Object onBubble = composer3.rememberedValue();
                    // One empty-slot sentinel is shared by the three remember checks below.
                    Object empty = Composer.Companion.getEmpty();
                    if (onBubble == empty) {
                        // Each option keeps its callback in its own keyed group so the three never
                        // overwrite each other.
                        onBubble = new TaskActions(2);
                        composer3.updateRememberedValue(onBubble);
                    }
                    Function0 bubbleAction = (Function0) onBubble;
                    composer3.endReplaceGroup();
                    AgentComposablesKt.StyleOption(bubbleSelected, "Floating bubble", "A small draggable bubble. Tap to reopen Sandhi, hold to speak.", bubbleAction, composer3, 3504);
                    float gap = 8;
                    SpacerKt.Spacer(ComposeJvm.height(modifier, gap), composer3, 0);
                    boolean barSelected = Intrinsics.areEqual(this.valueState.getValue(), "bar");
                    composer3.startReplaceGroup(-2026375187);
                    Object onBar = composer3.rememberedValue();
                    if (onBar == empty) {
                        onBar = new TaskActions(3);
                        composer3.updateRememberedValue(onBar);
                    }
                    Function0 barAction = (Function0) onBar;
                    composer3.endReplaceGroup();
                    AgentComposablesKt.StyleOption(barSelected, "Prompt bar", "The full input bar — type, schedule, mic and send — parked wherever you drag it. Send tasks without opening the app; hold it to reopen Sandhi.", barAction, composer3, 3504);
                    SpacerKt.Spacer(ComposeJvm.height(modifier, gap), composer3, 0);
                    boolean offSelected = Intrinsics.areEqual(this.valueState.getValue(), "off");
                    composer3.startReplaceGroup(-2026361715);
                    Object onOff = composer3.rememberedValue();
                    if (onOff == empty) {
                        onOff = new TaskActions(4);
                        composer3.updateRememberedValue(onOff);
                    }
                    Function0 offAction = (Function0) onOff;
                    composer3.endReplaceGroup();
                    AgentComposablesKt.StyleOption(offSelected, "Nothing", "Sandhi stays out of the way entirely — no bubble, no bar. Open the app when you want it.", offAction, composer3, 3504);
                    return Unit.INSTANCE;
                }
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
