/*
 * Builds the assistant screen in Jetpack Compose. A scrolling area shows either a welcome view
 * with suggestion cards or the current task's bubble, progress panel and result. Below it sit a
 * payment-pause banner, a run-target picker, a listening strip and the input bar. AssistantScreen
 * is the entry point: it collects the AgentState flows into State, keeps the draft text, submitted
 * task and sending flag in remembered MutableState, works out whether this app's accessibility
 * service is enabled, and hands plain values and remembered callbacks down to the smaller
 * composables. Each composable opens a restart group on entry, closes it on every exit path,
 * checks the changed bitmask so unchanged calls can be skipped, and registers a restart object
 * that recomposes it alone. Emitted layout nodes follow one fixed protocol (create or reuse, set
 * policy, locals, key and modifier, compose children, endNode), and remembered values are matched
 * by their position in each function.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.SendKt;
import androidx.compose.material.icons.filled.ArrowDropDownKt;
import androidx.compose.material.icons.filled.AutoAwesomeKt;
import androidx.compose.material.icons.filled.ChevronRightKt;
import androidx.compose.material.icons.filled.DevicesKt;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.material.icons.filled.ScheduleKt;
import androidx.compose.material.icons.filled.StopKt;
import androidx.compose.material.icons.filled.TuneKt;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import app.components.Components;
import app.dispatch.AgentState;
import app.dispatch.PaymentGuard;
import app.dispatch.PendingConfirm;
import app.dispatch.TaskResult;
import app.link.LinkState;
import app.theme.AgentColors;
import app.theme.AgentColorsKt;

import com.tellevel.agent.accessibility.AxonAccessibilityService;
import com.tellevel.agent.link.RosterEntry;

import ui.text.TextJoiner;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Static holder for the screen's composables and two shared constants. Being abstract, with only
 * static members, it carries no per-instance state.
 */
public abstract class AssistantScreenKt {

    /**
     * Four fixed task prompts that WelcomeContent shows as suggestion cards when the link is
     * connected. listOf over an array yields a list whose size cannot change, which keeps the
     * per-prompt replace groups in WelcomeContent lined up across recompositions.
     */
    public static final List examplePrompts = CollectionsKt.listOf(new String[]{"Set an alarm for 6 PM on my phone",
            "Reply to Mom on WhatsApp", "Send a screenshot to my phone", "Summarise my latest download"});
    /**
     * Kotlin Regex wrapping the java.util.regex Pattern built in the static block, so Kotlin
     * matching helpers share its case-insensitive flags.
     */
    public static final Regex schedulePattern;

    static {
        // Matches wording that asks for a task to run later or on a schedule
        Pattern pattern = Pattern.compile("\\b(schedule|remind|every|each|daily|hourly|weekly|weekday|tomorrow|tonight|today|next\\s+(week|month|year|mon|tue|wed|thu|fri|sat|sun)|later|in\\s+\\d+\\s*(min|hour|hr|day|week)|at\\s+\\d|\\d{1,2}(:\\d{2})?\\s*(am|pm)|o'?clock|morning|afternoon|evening|midnight|noon|on\\s+(mon|tue|wed|thu|fri|sat|sun))",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        // Only the start of each alternative is anchored with \b, so a word that merely begins
        // with a listed term, such as "everyone" or "todays", also matches. CASE_INSENSITIVE with
        // UNICODE_CASE makes "PM", "pm" and "Pm" equal. Example: in "Set an alarm for 6 PM" the
        // branch \d{1,2}(:\d{2})?\s*(am|pm) matches "6 PM", and in "ping me in 10 min" the branch
        // in\s+\d+\s*(min|hour|hr|day|week) matches "in 10 min".
        schedulePattern = new Regex(pattern);
    }

    /**
     * Draws a 42 dp circular icon button: the card colour fills it, a 1 dp border outlines it, and
     * a 19 dp icon sits in the centre. The icon is tinted with tint while enabled and with the
     * muted text colour while disabled, and taps call onClick only when enabled is true. changed
     * carries the caller's knowledge of each argument's change state. Bit 0x10 of defaults says
     * enabled was omitted, and in that case it becomes true.
     */
    public static final void ActionButton(ImageVector icon, String label, long tint, Function0 onClick, boolean enabled,
            Composer composer, int changed, int defaults) {
        // Every path below reaches endRestartGroup at the end of the method, so the group stack
        // stays balanced whether the body runs or is skipped.
        composer.startRestartGroup(-1568751881);
        int dirty;
        // Each argument owns three bits of changed starting at bit 1, and bit 0 forces
        // recomposition: icon uses bits 1–3, label 4–6, tint 7–9, onClick 10–12 and enabled 13–15.
        // A slot left at 0 means the caller didn't know, so the composer compares against the last
        // value and writes 2 (same) or 4 (different) into that slot. For example, an unchanged
        // label adds 16 and a changed one adds 32.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(tint) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // changedInstance compares by identity, so a lambda created anew on each pass counts
            // as changed every time. AssistantScreen hands InputBar remembered lambdas, which keep
            // their identity between passes.
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        // When the caller omitted enabled, its slot is marked static (0x6000) so it never blocks
        // skipping. The value itself is set to true only after the skip test, once the body is
        // going to run.
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(enabled) ? 16384 : 8192;
        }
        // 0x2493 picks the force bit plus the low bit of each of the five slots. Equality with
        // 0x2492 (9362) means nothing forces recomposition and every argument is same or static,
        // so when the composer allows skipping, the previous output is kept untouched.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (enabledDefault != 0) {
                enabled = true;
            }
            composer.startReplaceGroup(-154058207);
            // Colours come from the LocalAgentColors composition local, read inside its own
            // replace group, so a theme change reaches the button by recomposition rather than
            // through a parameter.
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier sized = ComposeJvm.size(modifier, 42);
            RoundedCornerShape circle = RoundedCornerShapeKt.getCircleShape();
            // Modifier order matters here. Clipping to the circle comes first, so the background
            // and anything drawn after it stay inside the circle. clickable comes last with
            // enabled passed through, so a disabled button keeps its look but ignores taps across
            // the whole 42 dp area.
            Modifier clickable = ComposeJvm.clickable(ComposeJvm.border(ComposeJvm.background(ClipKt.clip(sized, circle), colors.getCard(), RectangleShapeKt.getRectangleShape()), 1, colors.getBorder(), circle),
                    enabled, onClick);
            // The block that follows emits one layout node the way Box does. It takes a centred
            // measure policy, the compound key hash, the current composition locals and the
            // materialized modifier. It creates the node on first insertion or reuses the existing
            // one afterwards, pushes those four values into it, composes the icon as its child and
            // closes it with endNode.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKey = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // The composer's applier must be an Applier; invalidApplier throws when it is not, so
            // composition stops here.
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
            ComposeJvm.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJvm.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written only on insertion or when it differs from the
            // remembered copy, so a reused node is not updated needlessly on every pass.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                TextJoiner.updateNode(compositeKey, composer, compositeKey, setCompositeKey);
            }
            ComposeJvm.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // A disabled button loses its tint and draws in textMuted. Together with the blocked
            // click, this is the only difference between the enabled and disabled states.
            long iconTint = enabled ? tint : colors.getTextMuted();
            // dirty & 0xe forwards icon's slot and dirty & 0x70 forwards label's slot unchanged,
            // because they sit in the same positions in Icon's parameters. 0x180 marks the
            // fixed-size modifier static. The tint slot is left at 0, so Icon compares it itself.
            ComposeJvm.Icon(icon, label, ComposeJvm.size(modifier, 19), iconTint, composer,
                    dirty & 0xe | 0x180 | dirty & 0x70, 0);
            composer.endNode();
        }
        // endRestartGroup returns null when nothing read here can invalidate this call. Otherwise
        // the scope keeps an ActionButtonRestart built from the same arguments, including the
        // original changed and defaults, and Compose runs it to recompose this button alone.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ActionButtonRestart(icon, label, tint, onClick, enabled, changed, defaults));
        }
    }

    /**
     * Draws the pill-shaped input row: an optional warning icon, a weighted text field with its
     * placeholder, a schedule button, a mic button, and either a stop button while busy or a send
     * button otherwise. Text can be typed only when enabled is true and busy is false. A non-null
     * notice turns the bar into a warning that runs the remembered OpenAccessibilitySettings
     * callback when tapped. All callbacks come from the caller; this function only decides which
     * of them are reachable.
     */
    public static final void InputBar(String text, boolean enabled, String notice, boolean busy, boolean listening,
            Function1 onTextChange, Function0 onScheduledTasks, Function0 onSpeak, Function0 onSend, Function0 onStop,
            Composer composer, int changed) {
        composer.startRestartGroup(-1039001424);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(notice) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(busy) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(listening) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onTextChange) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onScheduledTasks) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onSpeak) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onSend) ? 67108864 : 33554432;
        }
        // onStop is the tenth argument, in bits 28–30. With ten slots, the skip mask 0x12492493
        // covers the force bit and bit 1+3i of each slot. A match with 0x12492492 (306783378)
        // means all ten arguments are same or static.
        int flags = (changed & 0x30000000) == 0 ? dirty | (composer.changedInstance(onStop) ? 536870912 : 268435456) : dirty;
        if ((flags & 0x12492493) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            RoundedCornerShape pill = ComposeJvm.RoundedCornerShape(999);
            // A non-null notice drives several things at once: the warning icon, the warning
            // border, the notice as placeholder text in the small body style and warning colour,
            // and a tap target over the whole bar.
            boolean hasNotice = notice != null;
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Modifier background = ComposeJvm.background(fillWidth, colors.getSurface(), pill);
            // This outer replace group is opened and closed on both branches, so the nested group
            // holding the remembered settings callback exists only while a notice is shown. When
            // notice turns null, that group and its lambda are dropped from the slot table.
            composer.startReplaceGroup(2119923072);
            Object empty = Composer.Companion.getEmpty();
            Modifier noticeClick;
            if (hasNotice) {
                composer.startReplaceGroup(2119924019);
                boolean contextChanged = composer.changedInstance(context);
                Object remembered = composer.rememberedValue();
                // The callback is rebuilt only when the context instance changes. Otherwise the
                // same object is reused, so clickable sees a stable handler between passes.
                if (contextChanged || remembered == empty) {
                    remembered = new OpenAccessibilitySettings(context, 1);
                    composer.updateRememberedValue(remembered);
                }
                Function0 openSettings = (Function0) remembered;
                composer.endReplaceGroup();
                noticeClick = ComposeJvm.clickable(modifier, openSettings);
            } else {
                noticeClick = modifier;
            }
            composer.endReplaceGroup();
            // The click handler is attached after the background, so when there is a notice the
            // whole pill, text area included, becomes the tap target.
            Modifier container = background.then(noticeClick);
            float borderWidth = 1;
            long warning = colors.getWarning();
            long danger = colors.getDanger();
            long borderColor;
            // Border precedence is notice, then listening, then the plain outline. For example, a
            // notice shown while listening still gets the warning border at 50% alpha, not the
            // danger one.
            if (hasNotice) {
                borderColor = ComposeJvm.copy(warning, 0.5F);
            } else if (listening) {
                borderColor = ComposeJvm.copy(danger, 0.55F);
            } else {
                borderColor = colors.getOutline();
            }
            Modifier bordered = ComposeJvm.border(container, borderWidth, borderColor, pill);
            float largeSpacing = 20;
            float smallSpacing = 7;
            Modifier padded = ComposeJvm.padding(bordered, largeSpacing, smallSpacing, smallSpacing,
                    smallSpacing);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            boolean validApplier = composer.getApplier() instanceof Applier;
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
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJvm.set(composer, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJvm.set(composer, rowLocals, setLocals);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                TextJoiner.updateNode(rowKey, composer, rowKey, setCompositeKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJvm.set(composer, rowModifier, setModifier);
            composer.startReplaceGroup(-1526830958);
            // The warning icon and its 10 dp gap appear only with a notice. The group call is
            // balanced by composer.endReplaceGroup() in both cases, so the slot table stays aligned.
            if (hasNotice) {
                ComposeJvm.Icon(WarningKt.getWarning(Icons.Filled.INSTANCE), null,
                        ComposeJvm.padding(ComposeJvm.size(modifier, 17), 0.0F,
                        0.0F, 0, 0.0F), colors.getWarning(), composer, 432, 0);
                SpacerKt.Spacer(ComposeJvm.width(modifier, 10), composer, 0);
            }
            composer.endReplaceGroup();
            // Weight 1 with fill makes the text area take all the width the row has left after its
            // fixed-size children; it is the row's only weighted child.
            Modifier weighted = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            float fieldPadding = 8;
            Modifier fieldModifier = ComposeJvm.padding(weighted, 0.0F, fieldPadding, fieldPadding,
                    fieldPadding);
            // A top-start box stacks the placeholder and the text field in the same spot, and
            // whichever is composed later draws on top.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fieldModifier);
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
            ComposeJvm.set(composer, boxPolicy, setMeasurePolicy);
            ComposeJvm.set(composer, boxLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                TextJoiner.updateNode(boxKey, composer, boxKey, setCompositeKey);
            }
            ComposeJvm.set(composer, boxModifier, setModifier);
            composer.startReplaceGroup(1224779028);
            // The placeholder is composed inside its own replace group before the field, and only
            // while text is empty, so typing a single character removes it.
            int length = text.length();
            long muted = colors.getTextMuted();
            if (length == 0) {
                // Placeholder precedence is the notice, then "Listening…", then the default
                // prompt. For example, text "", notice null and listening true give "Listening…";
                // a non-null notice wins even while listening.
                String placeholder = notice == null ? listening ? "Listening\u2026" : "Ask Sandhi\u2026" : notice;
                TextStyle placeholderStyle;
                if (hasNotice) {
                    composer.startReplaceGroup(1224784877);
                    placeholderStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1224787053);
                    placeholderStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyLarge();
                    composer.endReplaceGroup();
                }
                ComposeJvm.Text(placeholder, null, hasNotice ? warning : muted, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, placeholderStyle, composer, 0, 0, 65530);
            }
            composer.endReplaceGroup();
            // The field is locked both when input is disabled and while busy, so nothing can be
            // typed in either state.
            boolean fieldEnabled = enabled && !busy;
            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyLarge().merge(ComposeJvm.TextStyle(colors.getTextPrimary()));
            long accent = colors.getAccent();
            SolidColor cursorBrush = ComposeJvm.SolidColor(accent);
            KeyboardOptions keyboardOptions = ComposeJvm.KeyboardOptions(0, 4);
            composer.startReplaceGroup(1224804560);
            // onSend sits in bits 25–27, and 0x4000000 (67108864) is its different state. The IME
            // handler is therefore rebuilt when a new onSend arrives and otherwise reused from the
            // slot table.
            int sendChanged = (flags & 0xe000000) == 67108864 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (sendChanged != 0 || remembered == empty) {
                remembered = new KeyboardSendAction(onSend, 1);
                composer.updateRememberedValue(remembered);
            }
            Function1 onImeSend = (Function1) remembered;
            composer.endReplaceGroup();
            // The sixth KeyboardActions argument is the onSend handler, so the keyboard's send key
            // runs onImeSend, which is built around onSend. The other five IME actions get no
            // handler.
            KeyboardActions keyboardActions = new KeyboardActions(null, null, null, null, null, onImeSend);
            // Shifting by 12 bits moves every slot down four places. This lines onTextChange (slot
            // 5) up with BasicTextField's onValueChange slot and onSpeak (slot 7) up with
            // ActionButton's onClick slot, so their change states carry over.
            int shifted = flags >> 12;
            // The field fills the box width and is limited to 4 lines. flags & 0xe forwards text's
            // slot, and the constant part marks several arguments built in this function as
            // static.
            BasicTextFieldKt.BasicTextField(text, onTextChange, fillWidth, fieldEnabled, false, textStyle, keyboardOptions, keyboardActions, false,
                    4, 0, null, null, null, cursorBrush, null, composer,
                    flags & 0xe | 0x30180180 | shifted & 0x70, 0, 48400);
            // Closes the box that holds the placeholder and the field.
            composer.endNode();
            // The defaults argument 16 has bit 0x10 set, so ActionButton resets enabled to true
            // and the schedule button stays tappable even when input is disabled or busy. flags >>
            // 9 & 0x1c00 moves onScheduledTasks from slot 6 to ActionButton's onClick slot, and
            // 0x30 marks the literal label static.
            ActionButton(ScheduleKt.getSchedule(Icons.Filled.INSTANCE), "Scheduled tasks", colors.getAccent(), onScheduledTasks, false, composer,
                    flags >> 9 & 0x1c00 | 0x30, 16);
            float gap = 6;
            SpacerKt.Spacer(ComposeJvm.width(modifier, gap), composer, 0);
            ImageVector micIcon = MicKt.getMic(Icons.Filled.INSTANCE);
            // The mic is tinted danger while listening and accent otherwise. It follows the same
            // enabled-and-not-busy rule as the text field.
            long speakTint = listening ? danger : accent;
            boolean speakEnabled;
            if (enabled && !busy) {
                speakEnabled = true;
            } else {
                speakEnabled = false;
            }
            ActionButton(micIcon, "Speak", speakTint, onSpeak, speakEnabled, composer, shifted & 0x1c00 | 0x30, 0);
            SpacerKt.Spacer(ComposeJvm.width(modifier, gap), composer, 0);
            Alignment center = Alignment.Companion.getCenter();
            // While busy, a stop button takes the send button's place. The two branches use
            // replace groups with different keys, so switching removes one node and builds the
            // other instead of reusing it.
            if (busy) {
                composer.startReplaceGroup(-85499659);
                Modifier stopSize = ComposeJvm.size(modifier, 42);
                RoundedCornerShape circle = RoundedCornerShapeKt.getCircleShape();
                // The stop button is clickable in every state. It uses the danger colour at 18%
                // alpha for its fill and at 55% for its 1 dp border, the same border alpha the bar
                // uses while listening.
                Modifier stopModifier = ComposeJvm.clickable(ComposeJvm.border(BackgroundKt.background(ClipKt.clip(stopSize, circle), ComposeJvm.SolidColor(ComposeJvm.copy(danger, 0.18F)), RectangleShapeKt.getRectangleShape(), 1.0F),
                        borderWidth, ComposeJvm.copy(danger, 0.55F), circle), onStop);
                MeasurePolicy stopPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int stopKey = composer.getCompoundKeyHash();
                CompositionLocalMap stopLocals = composer.getCurrentCompositionLocalMap();
                Modifier stopNodeModifier = ComposedModifierKt.materializeModifier(composer, stopModifier);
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
                ComposeJvm.set(composer, stopPolicy, setMeasurePolicy);
                ComposeJvm.set(composer, stopLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), stopKey)) {
                    TextJoiner.updateNode(stopKey, composer, stopKey, setCompositeKey);
                }
                ComposeJvm.set(composer, stopNodeModifier, setModifier);
                ImageVector stopIcon = StopKt.getStop(Icons.Filled.INSTANCE);
                // largeSpacing doubles as the 20 dp stop icon size.
                ComposeJvm.Icon(stopIcon, "Stop", ComposeJvm.size(modifier, largeSpacing), colors.getDanger(),
                        composer, 432, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-84943364);
                boolean canSend;
                // Send is allowed only when input is enabled and "text" is not blank. The same
                // condition drives the brush, the tint and the click handler, so they cannot
                // disagree.
                if (enabled && !StringsKt.isBlank(text)) {
                    canSend = true;
                } else {
                    canSend = false;
                }
                Modifier sendShape = ClipKt.clip(ComposeJvm.size(modifier, 42), RoundedCornerShapeKt.getCircleShape());
                Brush sendBrush;
                if (canSend) {
                    sendBrush = colors.getBrand();
                } else {
                    sendBrush = ComposeJvm.SolidColor(colors.getDisabled());
                }
                // canSend is passed as clickable's enabled flag, so with blank text or disabled
                // input the button still draws, in the disabled colour, but ignores taps.
                Modifier sendModifier = ComposeJvm.clickable(
                        BackgroundKt.background(sendShape, sendBrush, RectangleShapeKt.getRectangleShape(), 1.0F), canSend, onSend);
                MeasurePolicy sendPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int sendKey = composer.getCompoundKeyHash();
                CompositionLocalMap sendLocals = composer.getCurrentCompositionLocalMap();
                Modifier sendNodeModifier = ComposedModifierKt.materializeModifier(composer, sendModifier);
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
                ComposeJvm.set(composer, sendPolicy, setMeasurePolicy);
                ComposeJvm.set(composer, sendLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), sendKey)) {
                    TextJoiner.updateNode(sendKey, composer, sendKey, setCompositeKey);
                }
                ComposeJvm.set(composer, sendNodeModifier, setModifier);
                ImageVector sendIcon = SendKt.getSend(Icons.AutoMirrored.Filled.INSTANCE);
                // The send icon uses onAccent over the brand brush and the muted text colour over
                // the disabled fill, so its tint changes together with the background.
                long sendTint = canSend ? colors.getOnAccent() : muted;
                ComposeJvm.Icon(sendIcon, "Send", ComposeJvm.size(modifier, 19), sendTint, composer, 432,
                        0);
                composer.endNode();
                composer.endReplaceGroup();
            }
            // Closes the pill row opened near the top of the body.
            composer.endNode();
        }
        // Re-runs InputBar with the same ten arguments and the original changed value when only
        // this bar needs recomposing.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new InputBarRestart(text, enabled, notice, busy, listening, onTextChange, onScheduledTasks,
                    onSpeak, onSend, onStop, changed));
        }
    }

    /**
     * Draws the setup prompt: a full-width card tinted with accent at 13% alpha and outlined with
     * an 18 dp radius. It holds a 42 dp brand-coloured badge with a tune icon, a title and
     * subtitle column that takes the remaining width, and a trailing chevron. A tap anywhere on
     * the card calls onClick. With one argument, the skip test reduces to (flags & 3) == 2: force
     * bit clear and onClick same.
     */
    public static final void AgentSetupCard(Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(1586707629);
        if ((((changed & 6) == 0 ? (composer.changedInstance(onClick) ? 4 : 2) | changed : changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            long tintedBackground = ComposeJvm.copy(colors.getAccent(), 0.13F);
            float cornerRadius = 18;
            Modifier background = ComposeJvm.background(fillWidth, tintedBackground, ComposeJvm.RoundedCornerShape(cornerRadius));
            RoundedCornerShape shape = ComposeJvm.RoundedCornerShape(cornerRadius);
            // clickable comes after the border and before the 16/15 dp padding, so the padding
            // lies inside the tap area and the whole card responds.
            Modifier padded = ComposeJvm.padding(ComposeJvm.clickable(ComposeJvm.border(background, 1, colors.getOutline(), shape), onClick), 16, 15);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            boolean validApplier = composer.getApplier() instanceof Applier;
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
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJvm.set(composer, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJvm.set(composer, rowLocals, setLocals);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                TextJoiner.updateNode(rowKey, composer, rowKey, setCompositeKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJvm.set(composer, rowModifier, setModifier);
            Modifier badgeSize = ComposeJvm.size(modifier, 42);
            float badgeRadius = 13;
            Modifier badge = BackgroundKt.background(ClipKt.clip(badgeSize, ComposeJvm.RoundedCornerShape(badgeRadius)), colors.getBrand(), RectangleShapeKt.getRectangleShape(), 1.0F);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, badge);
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
            ComposeJvm.set(composer, boxPolicy, setMeasurePolicy);
            ComposeJvm.set(composer, boxLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                TextJoiner.updateNode(boxKey, composer, boxKey, setCompositeKey);
            }
            ComposeJvm.set(composer, boxModifier, setModifier);
            ImageVector tuneIcon = TuneKt.getTune(Icons.Filled.INSTANCE);
            ComposeJvm.Icon(tuneIcon, null, ComposeJvm.size(modifier, 21), colors.getOnAccent(), composer, 432, 0);
            composer.endNode();
            // badgeRadius is reused as the 13 dp gap between the badge and the text column.
            SpacerKt.Spacer(ComposeJvm.width(modifier, badgeRadius), composer, 0);
            Modifier weighted = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weighted);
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
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                TextJoiner.updateNode(columnKey, composer, columnKey, setCompositeKey);
            }
            ComposeJvm.set(composer, columnModifier, setModifier);
            Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 6);
            TextStyle titleStyle = typography.getTitleMedium();
            FontWeight titleWeight = FontWeight.Companion.getSemiBold();
            ComposeJvm.Text("Configure Agent", null, colors.getTextPrimary(), 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 196614, 0, 65498);
            SpacerKt.Spacer(ComposeJvm.height(modifier, 2), composer, 0);
            TextStyle bodyStyle = typography.getBodySmall();
            ComposeJvm.Text("Pair with your desktop to power the agent", null, colors.getTextSecondary(), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
            // Closes the text column. The chevron that follows is a child of the row, which the
            // next endNode closes.
            composer.endNode();
            ComposeJvm.Icon(ChevronRightKt.getChevronRight(Icons.Filled.INSTANCE), null, ComposeJvm.size(modifier, 22), colors.getAccent(), composer, 432, 0);
            composer.endNode();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // CallbackCardRestart is shared with ListeningIndicator, which passes 0 in the last
            // position where this call passes 1.
            restartScope.updateScope(new CallbackCardRestart(onClick, changed, 1));
        }
    }

    /**
     * Shows the pending confirmation as a platform Dialog whose body is a remembered composable
     * lambda capturing the colours, the request and both callbacks. onDeny is also the dialog's
     * dismiss request, so closing it by back press or a tap outside counts as a denial.
     */
    public static final void ContentPanel(PendingConfirm request, Function0 onApprove, Function0 onDeny, Composer composer,
            int changed) {
        composer.startRestartGroup(627804148);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(request) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onApprove) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onDeny) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            // dirty >> 6 & 0xe moves onDeny's slot (bits 7–9) into the dialog's first slot, and
            // 0x180 marks the content lambda static. rememberComposableLambda keeps one lambda
            // instance across passes and refreshes what it captures, so Dialog sees a stable
            // content argument.
            AndroidDialog_androidKt.Dialog(onDeny, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1206199363, true, new ConfirmationDialogContent(colors, request, onDeny, onApprove, 2), composer, 54),
                    composer, dirty >> 6 & 0xe | 0x180, 2);
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // ComposableRestart is shared with AssistantScreen, which passes 5 as its last
            // argument, and DeviceTargetPicker, which passes 4; this call passes 3.
            restartScope.updateScope(new ComposableRestart(request, onApprove, onDeny, changed, 3));
        }
    }

    /**
     * Draws one suggestion as a full-width pill: surface colour, a 1 dp border, a 17 dp
     * AutoAwesome icon in accent, an 11 dp gap and the suggestion in the secondary text colour.
     * The whole pill, including its 18/13 dp padding, calls onClick when tapped.
     */
    public static final void SuggestionCard(String suggestion, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(1748189077);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(suggestion) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // There are two slots: suggestion in bits 1–3 and onClick in bits 4–6. Testing 0x13
        // against 0x12 (18) checks that the force bit is clear and both slots read same or static.
        int flags = (changed & 0x30) == 0 ? dirty | (composer.changedInstance(onClick) ? 32 : 16) : dirty;
        if ((flags & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            long surface = colors.getSurface();
            float pillRadius = 999;
            Modifier background = ComposeJvm.background(fillWidth, surface, ComposeJvm.RoundedCornerShape(pillRadius));
            RoundedCornerShape shape = ComposeJvm.RoundedCornerShape(pillRadius);
            Modifier padded = ComposeJvm.padding(ComposeJvm.clickable(ComposeJvm.border(background, 1, colors.getBorder(), shape), onClick), 18, 13);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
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
            ComposeJvm.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJvm.set(composer, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                TextJoiner.updateNode(rowKey, composer, rowKey, setCompositeKey);
            }
            ComposeJvm.set(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
            ComposeJvm.Icon(AutoAwesomeKt.getAutoAwesome(Icons.Filled.INSTANCE), null, ComposeJvm.size(modifier, 17), colors.getAccent(), composer, 432, 0);
            SpacerKt.Spacer(ComposeJvm.width(modifier, 11), composer, 0);
            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
            // flags & 0xe forwards the suggestion's slot, so Text can skip when the string is
            // unchanged.
            ComposeJvm.Text(suggestion, null, colors.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle,
                    composer, flags & 0xe, 3120, 55290);
            composer.endNode();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // TwoArgRestart is shared with StatusNotice, which passes 1 where this call passes 2.
            restartScope.updateScope(new TwoArgRestart(suggestion, changed, 2, onClick));
        }
    }

    /**
     * Top-level assistant screen. It turns the AgentState flows into Compose State, keeps the
     * draft text, the last submitted task and a sending flag in remembered state, and checks once
     * whether this app's accessibility service is enabled. It then lays out a weighted scrolling
     * area over a bottom control area, inside the caller's padding and the IME insets. The
     * scrolling area shows WelcomeContent until any task activity exists and the conversation view
     * after that. A pending confirmation adds a dialog on top.
     */
    public static final void AssistantScreen(PaddingValues padding, Function0 onConfigureAgent, Function0 onOpenSchedules,
            Composer composer, int changed) {
        composer.startRestartGroup(2059042209);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(padding) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onConfigureAgent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onOpenSchedules) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object empty = Composer.Companion.getEmpty();
            ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            Context context = (Context) composer.consume(localContext);
            // Each AgentState flow becomes a State. Because the values are read during composition
            // below, any emission recomposes this whole body.
            State connectionState = SnapshotStateKt.collectAsState(AgentState.connectionState, null, composer, 48, 1);
            State runTarget = SnapshotStateKt.collectAsState(AgentState.taskTarget, null, composer, 48, 1);
            State devices = SnapshotStateKt.collectAsState(AgentState.roster, null, composer, 48, 1);
            State listening = SnapshotStateKt.collectAsState(AgentState.listening, null, composer, 48, 1);
            State running = SnapshotStateKt.collectAsState(AgentState.agentRunning, null, composer, 48, 1);
            State steps = SnapshotStateKt.collectAsState(AgentState.taskSteps, null, composer, 48, 1);
            State status = SnapshotStateKt.collectAsState(AgentState.taskResult, null, composer, 48, 1);
            State pendingConfirmation = SnapshotStateKt.collectAsState(AgentState.pendingConfirm, null, composer, 48, 1);
            boolean connected;
            // Only LinkState.CONNECTED counts. Every other link state leaves connected false,
            // which shows the setup card and disables input.
            if (connectionState.getValue() == LinkState.CONNECTED) {
                connected = true;
            } else {
                connected = false;
            }
            // The draft text, the submitted task (null until set) and the sending flag each live
            // in their own replace group and are created once with structural equality. They are
            // matched by position, so these blocks must keep their order and stay unconditional.
            composer.startReplaceGroup(1571323632);
            Object rememberedText = composer.rememberedValue();
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            if (rememberedText == empty) {
                rememberedText = SnapshotStateKt.mutableStateOf("", policy);
                composer.updateRememberedValue(rememberedText);
            }
            MutableState inputText = (MutableState) rememberedText;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1571325371);
            Object rememberedTask = composer.rememberedValue();
            if (rememberedTask == empty) {
                rememberedTask = SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(rememberedTask);
            }
            MutableState submittedTask = (MutableState) rememberedTask;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1571327347);
            Object rememberedSending = composer.rememberedValue();
            if (rememberedSending == empty) {
                rememberedSending = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(rememberedSending);
            }
            MutableState sending = (MutableState) rememberedSending;
            composer.endReplaceGroup();
            // The coroutine scope sits directly in this function's slots, without a group.
            // CompositionScopedCoroutineScopeCanceller is the holder rememberCoroutineScope uses:
            // it cancels the scope when the value leaves the composition. Anything launched in it,
            // including by the callbacks that receive it, is therefore cancelled when the screen
            // leaves.
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == empty) {
                CoroutineScope coroutineScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                CompositionScopedCoroutineScopeCanceller scopeHolder = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
                composer.updateRememberedValue(scopeHolder);
                rememberedScope = scopeHolder;
            }
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) rememberedScope).getCoroutineScope();
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
            // A value of 0 means the screen is idle: no submitted task, not running, no steps and
            // no result. Any one of these flips it to 1, and the body shows the conversation view.
            // For example, once submittedTask holds a string the view switches even before the
            // first step arrives.
            int hasConversation = submittedTask.getValue() == null
                    && !((Boolean) running.getValue()).booleanValue()
                    && ((List) steps.getValue()).isEmpty() && status.getValue() == null ? 0 : 1;
            Integer stepCount = ((List) steps.getValue()).size();
            TaskResult statusValue = (TaskResult) status.getValue();
            Boolean runningValue = (Boolean) running.getValue();
            composer.startReplaceGroup(1571337116);
            boolean scrollChanged = composer.changed(scrollState);
            Object rememberedScroll = composer.rememberedValue();
            if (scrollChanged || rememberedScroll == empty) {
                // ScrollToBottomEffect is rebuilt only if a different ScrollState arrives, and
                // rememberScrollState returns the same instance on later passes.
                rememberedScroll = new ScrollToBottomEffect(scrollState, null);
                composer.updateRememberedValue(rememberedScroll);
            }
            Function2 scrollEffect = (Function2) rememberedScroll;
            composer.endReplaceGroup();
            // Re-run the scroll effect whenever the steps, the status or the running flag change
            // The effect is re-keyed on the step count rather than the list, so it re-runs when
            // steps are added or removed, not when an existing step changes in place.
            EffectsKt.LaunchedEffect(stepCount, statusValue, runningValue, scrollEffect, composer, 0);
            // LocalContext is read a second time. This value feeds the accessibility check and its
            // effect, while the earlier one goes to StatusNotice.
            Context appContext = (Context) composer.consume(localContext);
            composer.startReplaceGroup(1571347567);
            Object rememberedEnabled = composer.rememberedValue();
            // The accessibility check runs only when this slot is empty, which is on first
            // composition. After that, the stored MutableState keeps its value until something
            // writes it, and AccessibilityStateEffect is handed that same state.
            if (rememberedEnabled == empty) {
                // Look for this app's service among the enabled accessibility services
                String serviceName = new ComponentName(appContext, AxonAccessibilityService.class).flattenToString();
                // The enabled_accessibility_services setting lists flattened component names
                // separated by ':', and getString can return null. Each entry is compared
                // case-insensitively with this app's own flattened name, and the loop stops at the
                // first match. For example, "a/.X:b/.Y" is split into "a/.X" and "b/.Y".
                String enabledServices = Settings.Secure.getString(appContext.getContentResolver(),
                        "enabled_accessibility_services");
                boolean serviceEnabled = false;
                if (enabledServices != null) {
                    TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                    splitter.setString(enabledServices);
                    while (splitter.hasNext()) {
                        if (StringsKt.equals(splitter.next(), serviceName, true)) {
                            serviceEnabled = true;
                            break;
                        }
                    }
                }
                rememberedEnabled = SnapshotStateKt.mutableStateOf(serviceEnabled, policy);
                composer.updateRememberedValue(rememberedEnabled);
            }
            MutableState accessibilityEnabled = (MutableState) rememberedEnabled;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1571350459);
            boolean contextChanged = composer.changedInstance(appContext);
            Object rememberedCheck = composer.rememberedValue();
            if (contextChanged || rememberedCheck == empty) {
                rememberedCheck = new AccessibilityStateEffect(appContext, accessibilityEnabled, null);
                composer.updateRememberedValue(rememberedCheck);
            }
            Function2 accessibilityEffect = (Function2) rememberedCheck;
            composer.endReplaceGroup();
            // The effect is keyed on appContext only, so it starts once and restarts only if the
            // context instance changes.
            EffectsKt.LaunchedEffect(appContext, accessibilityEffect, composer, 0);
            // A disabled service is ignored only when the target is "desktop". Every other target,
            // including "auto", "this", "phone" or a device id, counts it as missing.
            boolean accessibilityMissing = !((Boolean) accessibilityEnabled.getValue()).booleanValue()
                    && !Intrinsics.areEqual(runTarget.getValue(), "desktop");
            // Chooses between the payment-pause wording and the plain accessibility-off wording by
            // reading pausedApp's current value on this pass. The result is kept only if
            // accessibility is missing and is set to null further down otherwise.
            String notice = PaymentGuard.pausedApp.getValue() != null
                    ? "Paused for your payment app \u2014 tap the banner to switch accessibility back on."
                    : "Accessibility is off, so Sandhi can't act on this phone. Turn it on in Settings \u2014 or pick Desktop above to run there instead.";
            Modifier.Companion modifier = Modifier.Companion;
            // The screen fills the available space, applies the caller's padding and then the IME
            // padding, so the bottom controls sit above the soft keyboard.
            Modifier screenModifier = WindowInsetsPadding_androidKt.imePadding(PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), padding));
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, screenModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            boolean validApplier = composer.getApplier() instanceof Applier;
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
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJvm.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJvm.set(composer, columnLocals, setLocals);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                TextJoiner.updateNode(columnKey, composer, columnKey, setCompositeKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJvm.set(composer, columnModifier, setModifier);
            Modifier weight = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // Weight 1 gives the scrolling column all the height left over by the bottom area.
            // verticalScroll comes after the weight, so the weighted viewport, not the content
            // height, sets the size; the content then scrolls inside with 18 dp side padding.
            Modifier contentModifier = ComposeJvm.padding(ScrollKt.verticalScroll(weight.then(fillWidth), scrollState, true, null, false),
                    18, 0.0F);
            float spacing = 14;
            // Children are spaced 14 dp apart, and the same value later pads the bottom area
            // horizontally.
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(ComposeJvm.spacedBy(spacing), start, composer, 6);
            int contentKey = composer.getCompoundKeyHash();
            CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
            Modifier contentNodeModifier = ComposedModifierKt.materializeModifier(composer, contentModifier);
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
            ComposeJvm.set(composer, contentPolicy, setMeasurePolicy);
            ComposeJvm.set(composer, contentLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), contentKey)) {
                TextJoiner.updateNode(contentKey, composer, contentKey, setCompositeKey);
            }
            ComposeJvm.set(composer, contentNodeModifier, setModifier);
            // The welcome view and the conversation view use different replace-group keys, so
            // switching between them replaces the whole subtree.
            if (hasConversation == 0) {
                composer.startReplaceGroup(368033703);
                composer.startReplaceGroup(150424160);
                Object rememberedSetter = composer.rememberedValue();
                if (rememberedSetter == empty) {
                    // ValueSetter is remembered without keys. inputText is itself remembered
                    // without keys and keeps its identity, so one instance serves for the life of
                    // the screen.
                    rememberedSetter = new ValueSetter(inputText, 0);
                    composer.updateRememberedValue(rememberedSetter);
                }
                Function1 onSuggestion = (Function1) rememberedSetter;
                composer.endReplaceGroup();
                // dirty & 0x70 keeps onConfigureAgent's change state in the same slot, since it is
                // the second argument in both functions. 0x180 marks the remembered suggestion
                // callback static.
                WelcomeContent(connected, onConfigureAgent, onSuggestion, composer, dirty & 0x70 | 0x180);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(368270233);
                String task = (String) submittedTask.getValue();
                composer.startReplaceGroup(150426885);
                if (task != null) {
                    // The submitted task is shown as a bubble only when one exists; the panels
                    // below do not depend on it.
                    HintBubble(task, composer, 0);
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(150429086);
                // The progress panel shows while the agent runs or while any step exists, so
                // finished steps stay on screen after running turns false.
                if ((Boolean) running.getValue() || !((List) steps.getValue()).isEmpty()) {
                    // AgentProgressContent receives the steps and running State objects rather
                    // than their values, so the panel's content can read them itself.
                    Components.PrimaryPanel(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1981809994, true, new AgentProgressContent(0, steps, running), composer, 54), composer,
                            48);
                }
                composer.endReplaceGroup();
                TaskResult result = (TaskResult) status.getValue();
                if (result != null) {
                    // The result notice follows the progress panel and appears whenever taskResult
                    // is non-null.
                    StatusNotice(result, context, composer, 0);
                }
                composer.endReplaceGroup();
            }
            // A 6 dp spacer ends the scroll content, leaving a gap between the last item and the
            // bottom area.
            SpacerKt.Spacer(ComposeJvm.height(modifier, 6), composer, 0);
            composer.endNode();
            float bottomSpacing = 10;
            // The bottom area is padded 14 dp horizontally and 10 dp vertically. bottomSpacing is
            // also reused for the gap after the banner and for the caption's padding.
            Modifier bottomModifier = ComposeJvm.padding(fillWidth, spacing, bottomSpacing);
            MeasurePolicy bottomPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int bottomKey = composer.getCompoundKeyHash();
            CompositionLocalMap bottomLocals = composer.getCurrentCompositionLocalMap();
            Modifier bottomNodeModifier = ComposedModifierKt.materializeModifier(composer, bottomModifier);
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
            ComposeJvm.set(composer, bottomPolicy, setMeasurePolicy);
            ComposeJvm.set(composer, bottomLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), bottomKey)) {
                TextJoiner.updateNode(bottomKey, composer, bottomKey, setCompositeKey);
            }
            ComposeJvm.set(composer, bottomNodeModifier, setModifier);
            // The banner is composed on every pass and decides for itself whether to draw
            // anything.
            PausedAgentBanner(0, composer);
            composer.startReplaceGroup(150481434);
            // This 10 dp gap follows accessibilityMissing, not the banner's visibility, so it also
            // appears when the banner draws nothing.
            if (accessibilityMissing) {
                SpacerKt.Spacer(ComposeJvm.height(modifier, bottomSpacing), composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(150483423);
            // The picker shows when any device is in the roster or the target isn't "auto". For
            // example, with an empty roster and target "desktop" it stays visible, so the choice
            // can be seen and changed.
            if (!((List) devices.getValue()).isEmpty() || !Intrinsics.areEqual(runTarget.getValue(), "auto")) {
                String target = (String) runTarget.getValue();
                List deviceList = (List) devices.getValue();
                composer.startReplaceGroup(150487051);
                Object rememberedSelect = composer.rememberedValue();
                if (rememberedSelect == empty) {
                    // The selection callback is created once, without keys, and passed to the
                    // picker as onSelect.
                    rememberedSelect = new EnvelopeSender(1);
                    composer.updateRememberedValue(rememberedSelect);
                }
                Function1 onSelectTarget = (Function1) rememberedSelect;
                composer.endReplaceGroup();
                // 384 (0x180) marks onSelect static, because it is the remembered instance above.
                DeviceTargetPicker(target, deviceList, onSelectTarget, composer, 384);
                SpacerKt.Spacer(ComposeJvm.height(modifier, 8), composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(150496723);
            // The listening strip and its 8 dp gap appear only while listening, and tapping the
            // strip runs the remembered onStopListening.
            if ((Boolean) listening.getValue()) {
                composer.startReplaceGroup(150498460);
                Object rememberedStopListening = composer.rememberedValue();
                if (rememberedStopListening == empty) {
                    rememberedStopListening = new TaskActions(1);
                    composer.updateRememberedValue(rememberedStopListening);
                }
                Function0 onStopListening = (Function0) rememberedStopListening;
                composer.endReplaceGroup();
                // 6 marks onStopListening static for ListeningIndicator, so it can skip unless
                // forced or its own state changes.
                ListeningIndicator(onStopListening, composer, 6);
                SpacerKt.Spacer(ComposeJvm.height(modifier, 8), composer, 0);
            }
            composer.endReplaceGroup();
            String text = (String) inputText.getValue();
            // Input needs a live link and, unless the target is desktop, the accessibility
            // service. For example, connected with the service off and target "auto" gives false,
            // and the notice explains why.
            boolean inputEnabled = connected && !accessibilityMissing;
            if (!accessibilityMissing) {
                notice = null;
            }
            // busy covers both the agent running and the sending flag, so the field locks and the
            // stop button shows whenever either is true.
            boolean busy = (Boolean) running.getValue() || (Boolean) sending.getValue();
            boolean isListening = (Boolean) listening.getValue();
            composer.startReplaceGroup(150511072);
            Object rememberedChange = composer.rememberedValue();
            if (rememberedChange == empty) {
                rememberedChange = new ValueSetter(inputText, 1);
                composer.updateRememberedValue(rememberedChange);
            }
            Function1 onTextChange = (Function1) rememberedChange;
            composer.endReplaceGroup();
            composer.startReplaceGroup(150513340);
            // onOpenSchedules sits in bits 7–9, and 0x100 (256) is its different state. The
            // schedule callback is rebuilt when that caller callback or the scope changes.
            int schedulesBits = dirty & 0x380;
            boolean schedulesChanged;
            if (schedulesBits == 256) {
                schedulesChanged = true;
            } else {
                schedulesChanged = false;
            }
            // The non-short-circuit | makes changedInstance run on every pass. Each changed or
            // changedInstance call uses a slot, so skipping one would shift every later slot.
            boolean scheduleKeys = schedulesChanged | composer.changedInstance(scope);
            Object rememberedSchedule = composer.rememberedValue();
            if (scheduleKeys || rememberedSchedule == empty) {
                // ScheduleTaskAction captures onOpenSchedules, the scope, the draft text state and
                // the sending flag.
                rememberedSchedule = new ScheduleTaskAction(onOpenSchedules, scope, inputText, sending);
                composer.updateRememberedValue(rememberedSchedule);
            }
            Function0 onScheduledTasks = (Function0) rememberedSchedule;
            composer.endReplaceGroup();
            composer.startReplaceGroup(150537443);
            boolean targetChanged = composer.changed(runTarget);
            Object rememberedSpeak = composer.rememberedValue();
            if (targetChanged || rememberedSpeak == empty) {
                // The speak callback depends only on the runTarget State object, whose identity
                // stays the same across passes, so it is normally created once.
                rememberedSpeak = new ActionCallback(runTarget, 1);
                composer.updateRememberedValue(rememberedSpeak);
            }
            Function0 onSpeak = (Function0) rememberedSpeak;
            composer.endReplaceGroup();
            composer.startReplaceGroup(150541081);
            // All four checks run on every pass for the same slot reason. The send callback is
            // rebuilt when onOpenSchedules, connected, the scope or the runTarget State changes.
            // connected is captured as a plain boolean, so rebuilding on its change keeps the
            // callback's copy current.
            boolean sendKeys = schedulesBits == 256 | (composer.changed(connected) | composer.changedInstance(scope)) | composer.changed(runTarget);
            Object rememberedSend = composer.rememberedValue();
            if (sendKeys || rememberedSend == empty) {
                SendTaskAction sendAction;
                sendAction = new SendTaskAction(connected, scope, inputText, onOpenSchedules, sending,
                        submittedTask, runTarget);
                composer.updateRememberedValue(sendAction);
                rememberedSend = sendAction;
            }
            Function0 onSend = (Function0) rememberedSend;
            composer.endReplaceGroup();
            composer.startReplaceGroup(150578013);
            Object rememberedStop = composer.rememberedValue();
            if (rememberedStop == empty) {
                // Both TaskActions instances are remembered once: 1 serves the listening strip and
                // 0 serves the input bar's stop button.
                rememberedStop = new TaskActions(0);
                composer.updateRememberedValue(rememberedStop);
            }
            Function0 onStop = (Function0) rememberedStop;
            composer.endReplaceGroup();
            // 805502976 is 0x30030000. It marks slots 5 and 9 (onTextChange and onStop) static,
            // because both are remembered without keys, and leaves every other slot for InputBar
            // to compare.
            InputBar(text, inputEnabled, notice, busy, isListening, onTextChange, onScheduledTasks, onSpeak, onSend,
                    onStop, composer, 805502976);
            SpacerKt.Spacer(ComposeJvm.height(modifier, 7), composer, 0);
            TextStyle captionStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall();
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            long captionColor = colors.getTextMuted();
            // The caption is a fixed string spanning the full width with 10 dp horizontal padding.
            ComposeJvm.Text("Sandhi routes each task to the right device automatically \u00b7 risky actions ask first",
                    ComposeJvm.padding(fillWidth, bottomSpacing, 0.0F), captionColor, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 54, 0, 65528);
            // The first endNode closes the bottom column, and the second closes the screen's outer
            // column.
            composer.endNode();
            composer.endNode();
            // The dialog is composed after the outer column closes, so it is not part of the
            // layout. It exists only while pendingConfirm holds a request.
            PendingConfirm confirmation = (PendingConfirm) pendingConfirmation.getValue();
            if (confirmation != null) {
                composer.startReplaceGroup(-1209864229);
                // The approve and deny callbacks are rebuilt whenever the pending request changes
                // by equality, so each carries the request currently shown.
                boolean approveChanged = composer.changed(confirmation);
                Object rememberedApprove = composer.rememberedValue();
                if (approveChanged || rememberedApprove == empty) {
                    rememberedApprove = new ConfirmationAction(confirmation, 0);
                    composer.updateRememberedValue(rememberedApprove);
                }
                Function0 onApprove = (Function0) rememberedApprove;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1209860996);
                boolean denyChanged = composer.changed(confirmation);
                Object rememberedDeny = composer.rememberedValue();
                if (denyChanged || rememberedDeny == empty) {
                    rememberedDeny = new ConfirmationAction(confirmation, 1);
                    composer.updateRememberedValue(rememberedDeny);
                }
                Function0 onDeny = (Function0) rememberedDeny;
                composer.endReplaceGroup();
                // changed 0 leaves ContentPanel to compare all three arguments itself.
                ContentPanel(confirmation, onApprove, onDeny, composer, 0);
            }
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ComposableRestart(padding, onConfigureAgent, onOpenSchedules, changed, 5));
        }
    }

    /**
     * Draws seven 3 dp-wide rounded bars in an 18 dp-high row; the bars light and grow with level.
     * The argument order is level, changed, color, composer, modifier, but the change slots still
     * follow level, color, modifier. Each bar animates its height over 110 ms under its own label,
     * so the bars rise and fall smoothly as level moves.
     */
    public static final void VoiceLevelBars(float level, int changed, long color, Composer composer, Modifier modifier) {
        composer.startRestartGroup(905487370);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(level) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(color) ? 32 : 16;
        }
        // The test is inverted compared with the other functions here. The body runs unless the
        // force bit is clear, all three slots read same or static, and skipping is allowed; in
        // that case the else branch skips.
        if ((((changed & 0x180) == 0 ? dirty | (composer.changed(modifier) ? 256 : 128) : dirty) & 0x93) != 146
                || !composer.getSkipping()) {
            Modifier rowHeight = ComposeJvm.height(modifier, 18);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowHeight);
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
            ComposeJvm.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJvm.set(composer, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                TextJoiner.updateNode(rowKey, composer, rowKey, setCompositeKey);
            }
            ComposeJvm.set(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
            composer.startReplaceGroup(-1798065190);
            // Seven bars; each lights up once the level passes its share of the range
            for (int bar = 0; bar < 7; bar++) {
                float position = bar;
                float barCount = 7;
                // Bar i lights when level ≥ (i+1)/8. For example, level 0.5 lights bars 0–3,
                // because 4/8 equals 0.5 and 5/8 is larger. Level 0.1 lights none, and any level
                // of 0.875 or more lights all seven.
                boolean lit = level >= (position + 1.0F) / (1.0F + barCount);
                // A lit bar targets 7 + 1.6·i dp, from 7 dp for the first bar to 16.6 dp for the
                // seventh, which fits the 18 dp row. An unlit bar shrinks to 4 dp. The animation
                // label is built from the bar index, so each bar's animation is named separately.
                State barHeight = ComposeJvm.animateDpAsState(lit ? position * 1.6F + barCount : 4, AnimationSpecKt.tween(110, 0, EasingKt.getFastOutSlowInEasing()),
                        TextJoiner.concat(bar, "bar"), null, composer, 0, 8);
                float barWidth = 3;
                // Each bar is 3 dp wide with 3 dp of end padding and is clipped to a 2 dp radius.
                // Unlit bars keep the colour at 22% alpha, so the full meter stays visible.
                BoxKt.Box(ComposeJvm.background(ClipKt.clip(ComposeJvm.height(ComposeJvm.width(ComposeJvm.padding(Modifier.Companion,
                        0.0F, 0.0F, barWidth, 0.0F), barWidth), ((Dp) barHeight.getValue()).getValue()), ComposeJvm.RoundedCornerShape(2)),
                        lit ? color : ComposeJvm.copy(color, 0.22F), RectangleShapeKt.getRectangleShape()), composer, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new VoiceLevelBarsRestart(level, changed, color, modifier));
        }
    }

    /**
     * Draws the strip shown while listening, inside a danger-tinted rounded row: a pulsing dot,
     * the "Listening…" label, a live voice meter fed by AgentState.voiceLevel, and a "Tap to stop"
     * hint. A tap anywhere on the strip calls onStop.
     */
    public static final void ListeningIndicator(Function0 onStop, Composer composer, int changed) {
        composer.startRestartGroup(1610689414);
        if ((((changed & 6) == 0 ? (composer.changedInstance(onStop) ? 4 : 2) | changed : changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            // voiceLevel is collected here rather than passed in, so level changes recompose this
            // strip without touching AssistantScreen.
            State voiceLevel = SnapshotStateKt.collectAsState(AgentState.voiceLevel, null, composer, 48, 1);
            // The dot's alpha runs from 0.35 to 1 and back, 760 ms each way with fast-out-slow-in
            // easing, for as long as the strip stays in composition.
            State pulse = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("mic", composer, 6, 0), 0.35F, 1.0F, ComposeJvm.infiniteRepeatable(AnimationSpecKt.tween(760, 0, EasingKt.getFastOutSlowInEasing()), RepeatMode.Reverse), "dot",
                    composer, 29112, 0);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            float cornerRadius = 16;
            Modifier clipped = ClipKt.clip(fillWidth, ComposeJvm.RoundedCornerShape(cornerRadius));
            long background = ComposeJvm.copy(colors.getDanger(), 0.12F);
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier filled = ComposeJvm.background(clipped, background, rectangle);
            long danger = colors.getDanger();
            Modifier clickable = ComposeJvm.clickable(ComposeJvm.border(filled, 1, ComposeJvm.copy(danger, 0.45F), ComposeJvm.RoundedCornerShape(cornerRadius)), onStop);
            float verticalPadding = 11;
            // cornerRadius doubles as the 16 dp horizontal padding, with 11 dp vertically.
            // verticalPadding is also reused as the gap after the dot.
            Modifier padded = ComposeJvm.padding(clickable, cornerRadius, verticalPadding);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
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
            ComposeJvm.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJvm.set(composer, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                TextJoiner.updateNode(rowKey, composer, rowKey, setCompositeKey);
            }
            ComposeJvm.set(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
            BoxKt.Box(ComposeJvm.background(ClipKt.clip(ComposeJvm.size(modifier, 9), RoundedCornerShapeKt.getCircleShape()),
                    ComposeJvm.copy(danger, ((Number) pulse.getValue()).floatValue()), rectangle), composer, 0);
            SpacerKt.Spacer(ComposeJvm.width(modifier, verticalPadding), composer, 0);
            Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 6);
            TextStyle labelStyle = typography.getTitleSmall();
            ComposeJvm.Text("Listening\u2026", null, colors.getDanger(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 6, 0, 65530);
            float gap = 12;
            SpacerKt.Spacer(ComposeJvm.width(modifier, gap), composer, 0);
            float level = ((Number) voiceLevel.getValue()).floatValue();
            Modifier weighted = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            // VoiceLevelBars takes weight 1, so the meter stretches across whatever space the
            // label, hint and gaps leave. changed 0 leaves every comparison to it.
            VoiceLevelBars(level, 0, colors.getDanger(), composer, weighted);
            SpacerKt.Spacer(ComposeJvm.width(modifier, gap), composer, 0);
            TextStyle captionStyle = typography.getLabelSmall();
            ComposeJvm.Text("Tap to stop", null, colors.getTextMuted(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    captionStyle, composer, 6, 0, 65530);
            composer.endNode();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new CallbackCardRestart(onStop, changed, 0));
        }
    }

    /**
     * Draws a warning banner while PaymentGuard.pausedApp is non-null and this app's accessibility
     * service is still off. If the service turns out to be enabled again, it calls
     * PaymentGuard.clearPause and draws nothing. The banner names the paused app and runs the
     * remembered OpenAccessibilitySettings callback when tapped. It takes no arguments besides
     * changed and the composer.
     */
    public static final void PausedAgentBanner(int changed, Composer composer) {
        composer.startRestartGroup(1697932419);
        // With no arguments, only a non-zero changed can force a run. AssistantScreen passes 0, so
        // the banner recomposes on its own only when pausedApp or another value it read changes.
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String pausedApp = (String) SnapshotStateKt.collectAsState(PaymentGuard.pausedApp, null, composer, 48, 1).getValue();
            // Each of the two early returns ends the restart group itself and registers its own
            // restart object before leaving, which keeps the group stack balanced without reaching
            // the bottom of the method.
            if (pausedApp == null) {
                ScopeUpdateScope restartScope = composer.endRestartGroup();
                if (restartScope != null) {
                    restartScope.updateScope(new PausedBannerRestart(changed, 0));
                }
                return;
            }
            // The accessibility setting is parsed again on every recomposition of the banner,
            // unlike the one-time check in AssistantScreen. It uses the same ':'-separated,
            // case-insensitive comparison.
            String serviceName = new ComponentName(context, AxonAccessibilityService.class).flattenToString();
            String enabledServices = Settings.Secure.getString(context.getContentResolver(),
                    "enabled_accessibility_services");
            if (enabledServices != null) {
                TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                splitter.setString(enabledServices);
                while (splitter.hasNext()) {
                    if (StringsKt.equals(splitter.next(), serviceName, true)) {
                        // Accessibility is back on, so the pause is cleared and no banner is shown
                        PaymentGuard.clearPause(context);
                        ScopeUpdateScope restartScope = composer.endRestartGroup();
                        if (restartScope != null) {
                            restartScope.updateScope(new PausedBannerRestart(changed, 1));
                        }
                        return;
                    }
                }
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            long background = ComposeJvm.copy(colors.getWarning(), 0.12F);
            float cornerRadius = 16;
            Modifier bordered = ComposeJvm.border(ComposeJvm.background(fillWidth, background, ComposeJvm.RoundedCornerShape(cornerRadius)), 1,
                    ComposeJvm.copy(colors.getWarning(), 0.45F), ComposeJvm.RoundedCornerShape(cornerRadius));
            // The settings callback is built with 0 as its second argument, where InputBar's
            // notice uses 1, and it is rebuilt only when the context instance changes.
            composer.startReplaceGroup(-1050337841);
            boolean contextChanged = composer.changedInstance(context);
            Object remembered = composer.rememberedValue();
            if (contextChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new OpenAccessibilitySettings(context, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 openSettings = (Function0) remembered;
            composer.endReplaceGroup();
            // The click target covers the whole bordered area, and the 14 dp padding lies inside
            // it.
            Modifier padded = ComposeJvm.padding(ComposeJvm.clickable(bordered, openSettings), 14);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            boolean validApplier = composer.getApplier() instanceof Applier;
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
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJvm.set(composer, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJvm.set(composer, rowLocals, setLocals);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                TextJoiner.updateNode(rowKey, composer, rowKey, setCompositeKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJvm.set(composer, rowModifier, setModifier);
            // A 20 dp AutoAwesome icon in the warning colour leads the row, and a chevron closes
            // it, matching AgentSetupCard's layout.
            ComposeJvm.Icon(AutoAwesomeKt.getAutoAwesome(Icons.Filled.INSTANCE), null, ComposeJvm.size(modifier, 20), colors.getWarning(), composer, 432, 0);
            SpacerKt.Spacer(ComposeJvm.width(modifier, 12), composer, 0);
            Modifier weighted = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weighted);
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
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                TextJoiner.updateNode(columnKey, composer, columnKey, setCompositeKey);
            }
            ComposeJvm.set(composer, columnModifier, setModifier);
            // The title names the paused app using the label that PaymentGuard.appLabel resolves for it.
            String title = TextJoiner.concat("Agent paused for ", PaymentGuard.appLabel(context, pausedApp));
            Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 6);
            TextStyle titleStyle = typography.getTitleMedium();
            ComposeJvm.Text(title, null, colors.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composer, 0, 0, 65530);
            SpacerKt.Spacer(ComposeJvm.height(modifier, 2), composer, 0);
            TextStyle bodyStyle = typography.getBodySmall();
            ComposeJvm.Text("Accessibility was switched off so your payment app works. Tap to turn it back on.", null, colors.getTextSecondary(),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
            composer.endNode();
            ComposeJvm.Icon(ChevronRightKt.getChevronRight(Icons.Filled.INSTANCE), null, ComposeJvm.size(modifier, 22), colors.getWarning(), composer, 432, 0);
            composer.endNode();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new PausedBannerRestart(changed, 2));
        }
    }

    /**
     * Wraps the task result in the shared primary panel. The content is a remembered composable
     * lambda, DeviceUiLambda, which captures the result, the colours and the context.
     */
    public static final void StatusNotice(TaskResult status, Context context, Composer composer, int changed) {
        composer.startRestartGroup(-1760034820);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(status) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skips when the force bit is clear and both status (compared by identity here) and
        // context read same.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changedInstance(context) ? 32 : 16) : dirty) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            Components.PrimaryPanel(null, (Function2) ComposableLambdaKt.rememberComposableLambda(1893005916, true, new DeviceUiLambda(status, colors, context, 0), composer, 54), composer,
                    48);
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new TwoArgRestart(status, changed, 1, context));
        }
    }

    /**
     * Draws a "Run on:" pill that names the current target and opens a dropdown of choices when
     * tapped. The label comes from target: "auto", "this", "phone" and "desktop" map to fixed
     * words, and anything else is looked up as a deviceId in devices. The menu content, built by
     * MenuContent, receives the roster, onSelect and the expanded state. Whether the menu is open
     * lives in a MutableState remembered here.
     */
    public static final void DeviceTargetPicker(String target, List devices, Function1 onSelect, Composer composer,
            int changed) {
        composer.startRestartGroup(-269264560);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(target) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(devices) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.changedInstance(onSelect) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            composer.startReplaceGroup(1914700295);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // The menu's open state starts false. It survives recomposition but not leaving
                // the composition.
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState expanded = (MutableState) remembered;
            composer.endReplaceGroup();
            String targetLabel;
            // Example: target "phone" shows "This device", the same as "this". Target "abc" with a
            // roster entry whose deviceId is "abc" and whose name is "Laptop" shows "Laptop".
            switch (target) {
                case "auto":
                    targetLabel = "Auto";
                    break;
                case "this":
                    targetLabel = "This device";
                    break;
                case "phone":
                    targetLabel = "This device";
                    break;
                case "desktop":
                    targetLabel = "Desktop";
                    break;
                default:
                    {
                        // Linear search for the first roster entry whose deviceId equals target;
                        // found is null when the loop runs out.
                        Iterator iterator = devices.iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!Intrinsics.areEqual(((RosterEntry) found).deviceId, target));
                        RosterEntry entry = (RosterEntry) found;
                        // Falls back to "Device" when no entry matches or the matching entry has a
                        // null or empty name. A blank but non-empty name is kept as it is.
                        if (entry == null || (targetLabel = entry.name) == null || targetLabel.isEmpty()) {
                            targetLabel = "Device";
                        }
                        break;
                    }
            }
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            // The outer box uses a bare modifier and wraps both the pill and the dropdown, so the
            // menu is placed relative to the pill.
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            boolean validApplier = composer.getApplier() instanceof Applier;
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
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJvm.set(composer, boxPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJvm.set(composer, boxLocals, setLocals);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                TextJoiner.updateNode(boxKey, composer, boxKey, setCompositeKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJvm.set(composer, boxModifier, setModifier);
            float pillRadius = 999;
            Modifier background = ComposeJvm.background(ClipKt.clip(modifier, ComposeJvm.RoundedCornerShape(pillRadius)), colors.getCard(),
                    RectangleShapeKt.getRectangleShape());
            RoundedCornerShape shape = ComposeJvm.RoundedCornerShape(pillRadius);
            Modifier bordered = ComposeJvm.border(background, 1, colors.getBorder(), shape);
            composer.startReplaceGroup(-1421582285);
            Object rememberedOpen = composer.rememberedValue();
            if (rememberedOpen == empty) {
                // Two MenuToggle objects are created once over the same expanded state: the one
                // built with 0 handles the pill's tap, and the one built with 1 is passed as the
                // menu's dismiss request.
                rememberedOpen = new MenuToggle(expanded, 0);
                composer.updateRememberedValue(rememberedOpen);
            }
            Function0 openMenu = (Function0) rememberedOpen;
            composer.endReplaceGroup();
            Modifier clickable = ComposeJvm.clickable(bordered, openMenu);
            float verticalPadding = 7;
            Modifier padded = ComposeJvm.padding(clickable, 12, verticalPadding, 10, verticalPadding);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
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
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                TextJoiner.updateNode(rowKey, composer, rowKey, setCompositeKey);
            }
            ComposeJvm.set(composer, rowModifier, setModifier);
            ImageVector devicesIcon = DevicesKt.getDevices(Icons.Filled.INSTANCE);
            ComposeJvm.Icon(devicesIcon, null, ComposeJvm.size(modifier, 15), colors.getAccent(), composer, 432, 0);
            SpacerKt.Spacer(ComposeJvm.width(modifier, verticalPadding), composer, 0);
            Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 6);
            TextStyle prefixStyle = typography.getLabelMedium();
            ComposeJvm.Text("Run on: ", null, colors.getTextMuted(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    prefixStyle, composer, 6, 0, 65530);
            TextStyle labelStyle = typography.getLabelMedium();
            ComposeJvm.Text(targetLabel, null, colors.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 0, 0, 65530);
            ComposeJvm.Icon(ArrowDropDownKt.getArrowDropDown(Icons.Filled.INSTANCE), null, ComposeJvm.size(modifier, 18), colors.getTextSecondary(), composer, 432, 0);
            composer.endNode();
            boolean isExpanded = (Boolean) expanded.getValue();
            composer.startReplaceGroup(-1421560460);
            Object rememberedClose = composer.rememberedValue();
            if (rememberedClose == empty) {
                rememberedClose = new MenuToggle(expanded, 1);
                composer.updateRememberedValue(rememberedClose);
            }
            Function0 closeMenu = (Function0) rememberedClose;
            composer.endReplaceGroup();
            // The menu shows while expanded is true. Its items lambda is held by
            // rememberComposableLambda, so one instance is kept across passes.
            ComposeJvm.DropdownMenu(isExpanded, closeMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1325534981, true, new MenuContent(devices, onSelect, expanded, 2), composer, 54), composer, 48,
                    48, 2044);
            composer.endNode();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ComposableRestart(target, devices, onSelect, changed, 4));
        }
    }

    /**
     * Draws the submitted task as a bubble pushed to the end edge of a full-width row. The bubble
     * is tinted with accent at 16% alpha, outlined at 30%, and shows the message in the large body
     * style.
     */
    public static final void HintBubble(String message, Composer composer, int changed) {
        composer.startRestartGroup(201050105);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // Arrangement.End places the single bubble at the row's end, and the bubble sizes to
            // its text rather than the full width.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), Alignment.Companion.getTop(), composer, 6);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            boolean validApplier = composer.getApplier() instanceof Applier;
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
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJvm.set(composer, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJvm.set(composer, rowLocals, setLocals);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                TextJoiner.updateNode(rowKey, composer, rowKey, setCompositeKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJvm.set(composer, rowModifier, setModifier);
            long background = ComposeJvm.copy(colors.getAccent(), 0.16F);
            float radius = 18;
            float tailRadius = 5;
            // Rounded bubble with a smaller bottom-end corner
            Modifier bubble = ComposeJvm.padding(ComposeJvm.border(ComposeJvm.background(modifier, background,
                    new RoundedCornerShape(ComposeJvm.CornerSize(radius), ComposeJvm.CornerSize(radius), ComposeJvm.CornerSize(tailRadius), ComposeJvm.CornerSize(radius))), 1,
                    ComposeJvm.copy(colors.getAccent(), 0.3F),
                    new RoundedCornerShape(ComposeJvm.CornerSize(radius), ComposeJvm.CornerSize(radius), ComposeJvm.CornerSize(tailRadius), ComposeJvm.CornerSize(radius))), 14, 10);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKey = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, bubble);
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
            ComposeJvm.set(composer, boxPolicy, setMeasurePolicy);
            ComposeJvm.set(composer, boxLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                TextJoiner.updateNode(boxKey, composer, boxKey, setCompositeKey);
            }
            ComposeJvm.set(composer, boxModifier, setModifier);
            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyLarge();
            // dirty & 0xe forwards message's slot, so Text can skip an unchanged message.
            ComposeJvm.Text(message, null, colors.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                    composer, dirty & 0xe, 0, 65530);
            composer.endNode();
            composer.endNode();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new TextRestart(message, changed, 1));
        }
    }

    /**
     * Draws the centred welcome column: logo, then a title and subtitle whose wording depends on
     * connected. Below them it shows either the list of example prompt cards, when connected, or
     * AgentSetupCard, when not. Each prompt card gets a remembered SuggestionClick built from
     * onSuggestion and that prompt.
     */
    public static final void WelcomeContent(boolean connected, Function0 onConfigureAgent, Function1 onSuggestion,
            Composer composer, int changed) {
        composer.startRestartGroup(-441066853);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(connected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onConfigureAgent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onSuggestion) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-154058207);
            AgentColors colors = composer.consume(AgentColorsKt.LocalAgentColors);
            composer.endReplaceGroup();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // 44 dp of top padding moves the welcome content down from the top of the scroll area.
            Modifier padded = ComposeJvm.padding(fillWidth, 0.0F, 44, 0.0F, 0.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            boolean validApplier = composer.getApplier() instanceof Applier;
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
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJvm.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJvm.set(composer, columnLocals, setLocals);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                TextJoiner.updateNode(columnKey, composer, columnKey, setCompositeKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeJvm.set(composer, columnModifier, setModifier);
            Components.Logo(68, null, composer, 6);
            SpacerKt.Spacer(ComposeJvm.height(modifier, 18), composer, 0);
            String title = connected ? "What should I do?" : "Welcome to Sandhi";
            Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 6);
            TextStyle titleStyle = typography.getHeadlineMedium();
            ComposeJvm.Text(title, null, colors.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composer, 0, 0, 65530);
            SpacerKt.Spacer(ComposeJvm.height(modifier, 10), composer, 0);
            String subtitle = connected
                    ? "Speak or type a task. Sandhi sees the screen, taps, types and operates apps \u2014 on this phone or your PC \u2014 one verified step at a time."
                    : "Sandhi works across this phone and your PC. First, connect the desktop brain that will power the agent.";
            TextStyle bodyStyle = typography.getBodyLarge();
            ComposeJvm.Text(subtitle, ComposeJvm.padding(modifier, 8, 0.0F), colors.getTextSecondary(), 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65528);
            SpacerKt.Spacer(ComposeJvm.height(modifier, 26), composer, 0);
            // The two branches use different replace-group keys, so connecting or disconnecting
            // swaps the prompt list for the setup card rather than reusing nodes.
            if (connected) {
                composer.startReplaceGroup(-9056832);
                MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(ComposeJvm.spacedBy(9), Alignment.Companion.getStart(), composer, 6);
                int listKey = composer.getCompoundKeyHash();
                CompositionLocalMap listLocals = composer.getCurrentCompositionLocalMap();
                Modifier listModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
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
                ComposeJvm.set(composer, listPolicy, setMeasurePolicy);
                ComposeJvm.set(composer, listLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), listKey)) {
                    TextJoiner.updateNode(listKey, composer, listKey, setCompositeKey);
                }
                ComposeJvm.set(composer, listModifier, setModifier);
                composer.startReplaceGroup(431700704);
                // Every prompt runs inside a replace group with the same key. Groups are matched
                // by position, which holds here because examplePrompts has a fixed size.
                for (String prompt : (List<String>) examplePrompts) {
                    composer.startReplaceGroup(-381494397);
                    // onSuggestion sits in bits 7–9, and 0x100 (256) is its different state, so
                    // the card callback is rebuilt when onSuggestion or the prompt changes. The |
                    // keeps composer.changed(prompt) running on every pass, so each iteration uses
                    // the same slots.
                    boolean keysChanged = (dirty & 0x380) == 256 | composer.changed(prompt);
                    Object remembered = composer.rememberedValue();
                    if (keysChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new SuggestionClick(2, onSuggestion, prompt);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // changed 0 leaves SuggestionCard to compare both arguments.
                    SuggestionCard(prompt, onClick, composer, 0);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-8820643);
                // dirty >> 3 & 0xe moves onConfigureAgent's change state from slot 1 here to slot
                // 0, its position in AgentSetupCard.
                AgentSetupCard(onConfigureAgent, composer, dirty >> 3 & 0xe);
                composer.endReplaceGroup();
            }
            // Closes the welcome column.
            composer.endNode();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new WelcomeRestart(connected, onConfigureAgent, onSuggestion, changed));
        }
    }
}
