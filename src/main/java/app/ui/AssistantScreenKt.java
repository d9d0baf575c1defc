package app.ui;

import H.A2_2;
import H.k3;
import H.l3;
import H.s1_2;

import K.W0_2;
import K.X0_2;
import K.Y0_2;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.tellevel.agent.accessibility.AxonAccessibilityService;
import com.tellevel.agent.link.RosterEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Composable building blocks for the assistant screen. Every composable here follows one scheme:
 * the caller's "changed" bits are merged with the composer's own comparisons into a "dirty" mask,
 * the body is skipped when every argument reports unchanged, and a restart lambda is registered at
 * the end so that this composable can recompose by itself.
 */
public abstract class AssistantScreenKt {

    /**
     * Prompts offered as tappable suggestions on the welcome screen when the agent is connected.
     * They are shown in list order, and each one fills the input field when tapped.
     */
    public static final List examplePrompts = J1.m_2.K(new String[]{"Set an alarm for 6 PM on my phone",
            "Reply to Mom on WhatsApp", "Send a screenshot to my phone", "Summarise my latest download"});
    public static final e2.i_2 schedulePattern;

    static {
        // Matches wording that asks for a task to run later or on a schedule
        Pattern pattern = Pattern.compile("\\b(schedule|remind|every|each|daily|hourly|weekly|weekday|tomorrow|tonight|today|next\\s+(week|month|year|mon|tue|wed|thu|fri|sat|sun)|later|in\\s+\\d+\\s*(min|hour|hr|day|week)|at\\s+\\d|\\d{1,2}(:\\d{2})?\\s*(am|pm)|o'?clock|morning|afternoon|evening|midnight|noon|on\\s+(mon|tue|wed|thu|fri|sat|sun))",
                66);
        schedulePattern = new e2.i_2(pattern);
    }

    /**
     * Circular 42 dp icon button. "enabled" is optional: when bit 0x10 of "defaults" is set, the
     * passed value is ignored and the button is enabled.
     */
    public static final void ActionButton(j0.d_2 icon, String label, long tint, V1.a_2 onClick, boolean enabled,
            K.q_2 composer, int changed, int defaults) {
        composer.W(-1568751881);
        int dirty;
        // Each parameter owns a three-bit slot in "changed" and "dirty". When the caller has left
        // a slot at zero, the composer compares the argument itself and writes 4 for "changed" or
        // 2 for "same". Slots are icon 0x6, label 0x30, tint 0x180, onClick 0xc00 and enabled
        // 0x6000.
        if ((changed & 6) == 0) {
            dirty = (composer.g(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(tint) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.i(onClick) ? 2048 : 1024;
        }
        int enabledDefault = defaults & 0x10;
        // A defaulted "enabled" is marked as settled in its slot (0x6000), so it never forces
        // recomposition by itself.
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.h(enabled) ? 16384 : 8192;
        }
        // 0x2493 keeps the "same" bit of the five slots plus bit 0. The result equals 9362
        // (0x2492) only when every argument reported "same" and the caller did not force
        // recomposition. Skipping is still allowed only if the composer says it may skip.
        if ((dirty & 0x2493) == 9362 && composer.A()) {
            composer.P();
        } else {
            // The default is applied only on the path that actually composes. A skipped pass keeps
            // its previous state.
            if (enabledDefault != 0) {
                enabled = true;
            }
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            W.n_2 modifier = W.n_2.b;
            W.q_2 sized = androidx.compose.foundation.layout.c_2.j(modifier, 42);
            y.d_2 circle = y.e_2.a;
            W.q_2 clickable = androidx.compose.foundation.a_2.e(6, onClick,
                    g1.b_2.i(androidx.compose.foundation.a_2.b(G2.l_2.o(sized, circle), colors.d, d0.L_2.a_3), 1, colors.f, circle),
                    null, enabled);
            s0.H_2 measurePolicy = s.o_2.e(W.b_2.l, false);
            int compositeKey = composer.P;
            K.p0_2 locals = composer.n();
            W.q_2 materialized = W.a_2.d(composer, clickable);
            u0.n_2 constructor = u0.i_2.b;
            // Emitting a layout node needs the composer's applier to be of the node type. Any
            // other applier is treated as a fatal state.
            if (!(composer.a_3 instanceof K.e_2)) {
                K.d_2.H();
                throw null;
            }
            composer.Y();
            // While inserting, a new node is created. While recomposing, the existing node is
            // reused, and the setters below update it in place.
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.h0();
            }
            K.d_2.T(composer, u0.i_2.e, measurePolicy);
            K.d_2.T(composer, u0.i_2.d, locals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            // The composite key is written on insertion or when it differs from the stored one.
            // Skipping this comparison would rewrite the key on every recomposition.
            if (composer.O || !W1.i_2.a(composer.K(), compositeKey)) {
                C.j_2.s(compositeKey, composer, compositeKey, setCompositeKey);
            }
            K.d_2.T(composer, u0.i_2.c, materialized);
            // A disabled button keeps its shape and border but draws the icon in the muted colour
            // instead of the caller's tint.
            long iconTint = enabled ? tint : colors.j;
            // Only the icon (0xe) and label (0x70) slots of "dirty" are forwarded. 0x180 marks the
            // size modifier, built here, as settled.
            s1_2.a(icon, label, androidx.compose.foundation.layout.c_2.j(modifier, 19), iconTint, composer,
                    dirty & 0xe | 0x180 | dirty & 0x70, 0);
            composer.r(true);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            // Restarting reuses the original "changed" and "defaults" values, so a restart behaves
            // exactly like the first call.
            restartScope.d = new ActionButtonRestart(icon, label, tint, onClick, enabled, changed, defaults);
        }
    }

    /**
     * Pill-shaped input row with a text field, a scheduled-tasks button, a mic button, and either
     * a send or a stop button. A non-null "notice" turns the bar into a warning that opens
     * accessibility settings when tapped, and its text takes the place of the placeholder.
     */
    public static final void InputBar(String text, boolean enabled, String notice, boolean busy, boolean listening,
            V1.c_2 onTextChange, V1.a_2 onScheduledTasks, V1.a_2 onSpeak, V1.a_2 onSend, V1.a_2 onStop,
            K.q_2 composer, int changed) {
        String noticeText = notice;
        composer.W(-1039001424);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(notice) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(busy) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(listening) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.i(onTextChange) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.i(onScheduledTasks) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.i(onSpeak) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.i(onSend) ? 67108864 : 33554432;
        }
        // onStop uses the top slot (0x30000000). There are ten slots in total, filling 30 bits of
        // the int.
        int flags = (changed & 0x30000000) == 0 ? dirty | (composer.i(onStop) ? 536870912 : 268435456) : dirty;
        // 0x12492493 keeps one "same" bit from each of the ten slots plus bit 0. 306783378 is that
        // mask without bit 0, so the equality holds only when all ten arguments are unchanged and
        // no recomposition was forced.
        if ((flags & 0x12492493) == 306783378 && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            // A corner radius of 999 dp exceeds half of any realistic height, so the shape is
            // clamped to a full pill.
            y.d_2 pill = y.e_2.a(999);
            boolean hasNotice = notice != null;
            Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
            W.n_2 modifier = W.n_2.b;
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            W.q_2 background = androidx.compose.foundation.a_2.b(fillWidth, colors.o, pill);
            composer.U(2119923072);
            K.Y_2 empty = K.m_2.a;
            W.q_2 noticeClick;
            // The bar is clickable only while a notice is shown. Without a notice the plain
            // modifier is used, so taps fall through to the text field.
            if (hasNotice) {
                composer.U(2119924019);
                boolean contextChanged = composer.i(context);
                Object remembered = composer.K();
                // The settings opener is rebuilt when the Context instance changes, so it never
                // launches from a stale Context.
                if (contextChanged || remembered == empty) {
                    remembered = new OpenAccessibilitySettings(context, 1);
                    composer.e0(remembered);
                }
                V1.a_2 openSettings = (V1.a_2) remembered;
                composer.r(false);
                noticeClick = androidx.compose.foundation.a_2.e(7, openSettings, modifier, null, false);
            } else {
                noticeClick = modifier;
            }
            composer.r(false);
            W.q_2 container = background.e(noticeClick);
            float borderWidth = 1;
            long warning = colors.r;
            long danger = colors.s;
            long borderColor;
            // Border colour priority is notice (warning at 50%), then listening (danger at 55%),
            // then the normal outline. A notice therefore hides the listening border.
            if (hasNotice) {
                borderColor = d0.u_2.b(warning, 0.5F);
            } else if (listening) {
                borderColor = d0.u_2.b(danger, 0.55F);
            } else {
                borderColor = colors.g;
            }
            W.q_2 bordered = g1.b_2.i(container, borderWidth, borderColor, pill);
            float largeSpacing = 20;
            float smallSpacing = 7;
            // Padding is 20 dp at the start and 7 dp on the other three sides. The smaller end
            // inset keeps the round buttons close to the pill edge.
            W.q_2 padded = androidx.compose.foundation.layout.a_2.k(bordered, largeSpacing, smallSpacing, smallSpacing,
                    smallSpacing);
            W.h_2 centerVertically = W.b_2.r;
            s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer, 48);
            int rowKey = composer.P;
            K.p0_2 rowLocals = composer.n();
            W.q_2 rowModifier = W.a_2.d(composer, padded);
            u0.n_2 constructor = u0.i_2.b;
            boolean validApplier = composer.a_3 instanceof K.e_2;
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
            u0.h_2 setMeasurePolicy = u0.i_2.e;
            K.d_2.T(composer, setMeasurePolicy, rowPolicy);
            u0.h_2 setLocals = u0.i_2.d;
            K.d_2.T(composer, setLocals, rowLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), rowKey)) {
                C.j_2.s(rowKey, composer, rowKey, setCompositeKey);
            }
            u0.h_2 setModifier = u0.i_2.c;
            K.d_2.T(composer, setModifier, rowModifier);
            composer.U(-1526830958);
            // The warning icon and its 10 dp gap appear only with a notice. The group call is
            // balanced by composer.r(false) in both cases, so the slot table stays aligned.
            if (hasNotice) {
                s1_2.a(Y1.a_2.W(), null,
                        androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.j(modifier, 17), 0.0F,
                        0.0F, 0, 0.0F, 11), colors.r, composer, 432, 0);
                s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, 10));
            }
            composer.r(false);
            W.q_2 weighted = s.Q_2.a();
            float fieldPadding = 8;
            W.q_2 fieldModifier = androidx.compose.foundation.layout.a_2.l(weighted, 0.0F, fieldPadding, fieldPadding,
                    fieldPadding, 1);
            s0.H_2 boxPolicy = s.o_2.e(W.b_2.h, false);
            int boxKey = composer.P;
            K.p0_2 boxLocals = composer.n();
            W.q_2 boxModifier = W.a_2.d(composer, fieldModifier);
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
            K.d_2.T(composer, setMeasurePolicy, boxPolicy);
            K.d_2.T(composer, setLocals, boxLocals);
            if (composer.O || !W1.i_2.a(composer.K(), boxKey)) {
                C.j_2.s(boxKey, composer, boxKey, setCompositeKey);
            }
            K.d_2.T(composer, setModifier, boxModifier);
            composer.U(1224779028);
            int length = text.length();
            long muted = colors.j;
            // The placeholder is drawn under the field only while the text is empty. Once the user
            // types, it disappears, even if a notice is set.
            if (length == 0) {
                // With a notice, the notice text wins. Otherwise the placeholder reads
                // "Listening…" while listening and the default prompt otherwise.
                String placeholder = notice == null ? listening ? "Listening\u2026" : "Ask Sandhi\u2026" : noticeText;
                D0.K_2 placeholderStyle;
                if (hasNotice) {
                    composer.U(1224784877);
                    placeholderStyle = ((k3) composer.l(l3.a)).l;
                    composer.r(false);
                } else {
                    composer.U(1224787053);
                    placeholderStyle = ((k3) composer.l(l3.a)).j;
                    composer.r(false);
                }
                A2_2.b(placeholder, null, hasNotice ? warning : muted, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, placeholderStyle, composer, 0, 0, 65530);
            }
            composer.r(false);
            // The field is read-only while busy, so the task text cannot be edited while a run or
            // send is in flight.
            boolean fieldEnabled = enabled && !busy;
            D0.K_2 textStyle = ((k3) composer.l(l3.a)).j.d(new D0.K_2(colors.h, 0L, null, null, 0L, 0, 0L, 16777214));
            long accent = colors.k;
            d0.T_2 cursorBrush = new d0.T_2(accent);
            z.Q_2 keyboardOptions = new z.Q_2(null, 0, 4, 119);
            composer.U(1224804560);
            // (flags & 0xe000000) isolates the onSend slot. Exactly 67108864 (4 << 24) means the
            // callback changed, and only then is the IME send handler rebuilt around the new
            // callback.
            int sendChanged = (flags & 0xe000000) == 67108864 ? 1 : 0;
            Object remembered = composer.K();
            if (sendChanged != 0 || remembered == empty) {
                remembered = new KeyboardSendAction(onSend, 1);
                composer.e0(remembered);
            }
            V1.c_2 onImeSend = (V1.c_2) remembered;
            composer.r(false);
            z.P_2 keyboardActions = new z.P_2(31, onImeSend);
            // Shifting by 12 moves the "listening" slot (0x6000) down to 0x2, so masks written for
            // the low slots can be applied to it.
            int shifted = flags >> 12;
            z.h_2.b(text, onTextChange, fillWidth, fieldEnabled, false, textStyle, keyboardOptions, keyboardActions, false,
                    4, 0, null, null, null, cursorBrush, null, composer,
                    flags & 0xe | 0x30180180 | shifted & 0x70, 0, 48400);
            composer.r(true);
            // enabled=false is passed, but defaults bit 16 makes ActionButton ignore it. The
            // scheduled-tasks button is therefore always enabled, even while disconnected or busy.
            ActionButton(a.a_2.N(), "Scheduled tasks", colors.k, onScheduledTasks, false, composer,
                    flags >> 9 & 0x1c00 | 0x30, 16);
            float gap = 6;
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, gap));
            j0.d_2 micIcon = m0.c_2.y();
            // The mic turns red while listening, so the same button visibly acts as a stop
            // control.
            long speakTint = listening ? danger : accent;
            boolean speakEnabled;
            if (enabled && !busy) {
                speakEnabled = true;
            } else {
                speakEnabled = false;
            }
            // shifted & 0x1c00 carries the onSpeak slot (0xc00000 >> 12) into ActionButton's
            // onClick slot.
            ActionButton(micIcon, "Speak", speakTint, onSpeak, speakEnabled, composer, shifted & 0x1c00 | 0x30, 0);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, gap));
            W.i_2 center = W.b_2.l;
            // Busy replaces the send button with a stop button of the same 42 dp size, so the row
            // layout does not shift.
            if (busy) {
                composer.U(-85499659);
                W.q_2 stopSize = androidx.compose.foundation.layout.c_2.j(modifier, 42);
                y.d_2 circle = y.e_2.a;
                // The stop button is always clickable, unlike send. A running task can be stopped
                // even when input is otherwise disabled.
                W.q_2 stopModifier = androidx.compose.foundation.a_2.e(7, onStop,
                        g1.b_2.i(androidx.compose.foundation.a_2.a(G2.l_2.o(stopSize, circle), new d0.T_2(d0.u_2.b(danger, 0.18F))),
                        borderWidth, d0.u_2.b(danger, 0.55F), circle), null, false);
                s0.H_2 stopPolicy = s.o_2.e(center, false);
                int stopKey = composer.P;
                K.p0_2 stopLocals = composer.n();
                W.q_2 stopNodeModifier = W.a_2.d(composer, stopModifier);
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
                K.d_2.T(composer, setMeasurePolicy, stopPolicy);
                K.d_2.T(composer, setLocals, stopLocals);
                if (composer.O || !W1.i_2.a(composer.K(), stopKey)) {
                    C.j_2.s(stopKey, composer, stopKey, setCompositeKey);
                }
                K.d_2.T(composer, setModifier, stopNodeModifier);
                j0.d_2 stopIcon = G2.l_2.e;
                // Icon vectors are built once and cached in a static field. Later calls and other
                // screens reuse the same instance.
                if (stopIcon == null) {
                    j0.c_2 builder = new j0.c_2("Filled.Stop", false);
                    int fillType = j0.x_2.a;
                    d0.T_2 fill = new d0.T_2(d0.u_2.b);
                    ArrayList list = new ArrayList<>(32);
                    list.add(new j0.k_2(6.0F, 6.0F));
                    list.add(new j0.n_2(12.0F));
                    list.add(new j0.q_2(12.0F));
                    list.add(new j0.i_2(6.0F));
                    list.add(j0.g_2.b);
                    j0.c_2.a(builder, list, fill);
                    stopIcon = builder.b();
                    G2.l_2.e = stopIcon;
                }
                s1_2.a(stopIcon, "Stop", androidx.compose.foundation.layout.c_2.j(modifier, largeSpacing), colors.s,
                        composer, 432, 0);
                // Two groups close here: the stop box node and the busy branch group opened above.
                composer.r(true);
                composer.r(false);
            } else {
                composer.U(-84943364);
                boolean canSend;
                // Send is allowed only when input is enabled and the text check on "text" is
                // false. The same condition drives the brush, the tint and the click handler, so
                // they cannot disagree.
                if (enabled && !e2.l_2.m0(text)) {
                    canSend = true;
                } else {
                    canSend = false;
                }
                // The send button uses the same 42 dp circle as ActionButton, which keeps the row
                // baseline consistent.
                W.q_2 sendShape = G2.l_2.o(androidx.compose.foundation.layout.c_2.j(modifier, 42), y.e_2.a);
                d0.p_2 sendBrush;
                if (canSend) {
                    sendBrush = colors.a();
                } else {
                    sendBrush = new d0.T_2(colors.e);
                }
                W.q_2 sendModifier = androidx.compose.foundation.a_2.e(6, onSend,
                        androidx.compose.foundation.a_2.a(sendShape, sendBrush), null, canSend);
                s0.H_2 sendPolicy = s.o_2.e(center, false);
                int sendKey = composer.P;
                K.p0_2 sendLocals = composer.n();
                W.q_2 sendNodeModifier = W.a_2.d(composer, sendModifier);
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
                K.d_2.T(composer, setMeasurePolicy, sendPolicy);
                K.d_2.T(composer, setLocals, sendLocals);
                if (composer.O || !W1.i_2.a(composer.K(), sendKey)) {
                    C.j_2.s(sendKey, composer, sendKey, setCompositeKey);
                }
                K.d_2.T(composer, setModifier, sendNodeModifier);
                j0.d_2 sendIcon = G2.d_2.a_3;
                if (sendIcon == null) {
                    j0.c_2 builder = new j0.c_2("AutoMirrored.Filled.Send", true);
                    int fillType = j0.x_2.a;
                    d0.T_2 fill = new d0.T_2(d0.u_2.b);
                    ArrayList list = new ArrayList<>(32);
                    list.add(new j0.k_2(2.01F, 21.0F));
                    list.add(new j0.j_2(23.0F, 12.0F));
                    list.add(new j0.j_2(2.01F, 3.0F));
                    list.add(new j0.j_2(2.0F, 10.0F));
                    list.add(new j0.o_2(15.0F, 2.0F));
                    list.add(new j0.o_2(-15.0F, 2.0F));
                    list.add(j0.g_2.b);
                    j0.c_2.a(builder, list, fill);
                    sendIcon = builder.b();
                    G2.d_2.a_3 = sendIcon;
                }
                long sendTint = canSend ? colors.n : muted;
                s1_2.a(sendIcon, "Send", androidx.compose.foundation.layout.c_2.j(modifier, 19), sendTint, composer, 432,
                        0);
                composer.r(true);
                composer.r(false);
            }
            // Closes the outer row node opened for the whole bar.
            composer.r(true);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new InputBarRestart(text, enabled, notice, busy, listening, onTextChange, onScheduledTasks,
                    onSpeak, onSend, onStop, changed);
        }
    }

    /**
     * Card shown before an agent is connected. Tapping anywhere on it calls onClick.
     */
    public static final void AgentSetupCard(V1.a_2 onClick, K.q_2 composer, int changed) {
        composer.W(1586707629);
        // Single-argument skip check. The low two bits equal 2 only when onClick reported "same"
        // and no recomposition was forced.
        if ((((changed & 6) == 0 ? (composer.i(onClick) ? 4 : 2) | changed : changed) & 3) == 2 && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            W.n_2 modifier = W.n_2.b;
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            long tintedBackground = d0.u_2.b(colors.k, 0.13F);
            float cornerRadius = 18;
            W.q_2 background = androidx.compose.foundation.a_2.b(fillWidth, tintedBackground, y.e_2.a(cornerRadius));
            y.d_2 shape = y.e_2.a(cornerRadius);
            W.q_2 padded = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.e(7, onClick,
                    g1.b_2.i(background, 1, colors.g, shape), null, false), 16, 15);
            W.h_2 centerVertically = W.b_2.r;
            s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer, 48);
            int rowKey = composer.P;
            K.p0_2 rowLocals = composer.n();
            W.q_2 rowModifier = W.a_2.d(composer, padded);
            u0.n_2 constructor = u0.i_2.b;
            boolean validApplier = composer.a_3 instanceof K.e_2;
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
            u0.h_2 setMeasurePolicy = u0.i_2.e;
            K.d_2.T(composer, setMeasurePolicy, rowPolicy);
            u0.h_2 setLocals = u0.i_2.d;
            K.d_2.T(composer, setLocals, rowLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), rowKey)) {
                C.j_2.s(rowKey, composer, rowKey, setCompositeKey);
            }
            u0.h_2 setModifier = u0.i_2.c;
            K.d_2.T(composer, setModifier, rowModifier);
            W.q_2 badgeSize = androidx.compose.foundation.layout.c_2.j(modifier, 42);
            float badgeRadius = 13;
            // The 42 dp badge has a 13 dp corner radius. The same 13 dp is reused as the gap after
            // the badge.
            W.q_2 badge = androidx.compose.foundation.a_2.a(G2.l_2.o(badgeSize, y.e_2.a(badgeRadius)), colors.a());
            s0.H_2 boxPolicy = s.o_2.e(W.b_2.l, false);
            int boxKey = composer.P;
            K.p0_2 boxLocals = composer.n();
            W.q_2 boxModifier = W.a_2.d(composer, badge);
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
            K.d_2.T(composer, setMeasurePolicy, boxPolicy);
            K.d_2.T(composer, setLocals, boxLocals);
            if (composer.O || !W1.i_2.a(composer.K(), boxKey)) {
                C.j_2.s(boxKey, composer, boxKey, setCompositeKey);
            }
            K.d_2.T(composer, setModifier, boxModifier);
            j0.d_2 tuneIcon = Y1.a_2.f;
            if (tuneIcon == null) {
                j0.c_2 builder = new j0.c_2("Filled.Tune", false);
                int fillType = j0.x_2.a;
                d0.T_2 fill = new d0.T_2(d0.u_2.b);
                W0_2 path = new W0_2(1);
                path.j(3.0F, 17.0F);
                path.o(2.0F);
                path.g(6.0F);
                path.o(-2.0F);
                path.h(3.0F, 17.0F);
                path.c();
                path.j(3.0F, 5.0F);
                path.o(2.0F);
                path.g(10.0F);
                path.h(13.0F, 5.0F);
                path.h(3.0F, 5.0F);
                path.c();
                path.j(13.0F, 21.0F);
                path.o(-2.0F);
                path.g(8.0F);
                path.o(-2.0F);
                path.g(-8.0F);
                path.o(-2.0F);
                path.g(-2.0F);
                path.o(6.0F);
                path.g(2.0F);
                path.c();
                path.j(7.0F, 9.0F);
                path.o(2.0F);
                path.h(3.0F, 11.0F);
                path.o(2.0F);
                path.g(4.0F);
                path.o(2.0F);
                path.g(2.0F);
                path.h(9.0F, 9.0F);
                path.h(7.0F, 9.0F);
                path.c();
                path.j(21.0F, 13.0F);
                path.o(-2.0F);
                path.h(11.0F, 11.0F);
                path.o(2.0F);
                path.g(10.0F);
                path.c();
                path.j(15.0F, 9.0F);
                path.g(2.0F);
                path.h(17.0F, 7.0F);
                path.g(4.0F);
                path.h(21.0F, 5.0F);
                path.g(-4.0F);
                path.h(17.0F, 3.0F);
                path.g(-2.0F);
                path.o(6.0F);
                path.c();
                j0.c_2.a(builder, path.h, fill);
                tuneIcon = builder.b();
                Y1.a_2.f = tuneIcon;
            }
            s1_2.a(tuneIcon, null, androidx.compose.foundation.layout.c_2.j(modifier, 21), colors.n, composer, 432, 0);
            composer.r(true);
            // The gap width reuses badgeRadius (13 dp). Changing the badge corner radius moves the
            // text too.
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, badgeRadius));
            // The text column takes the remaining width, which pushes the trailing chevron to the
            // end.
            W.q_2 weighted = s.Q_2.a();
            s.s_2 columnPolicy = s.r_2.a(s.j_2.c, W.b_2.t, composer, 0);
            int columnKey = composer.P;
            K.p0_2 columnLocals = composer.n();
            W.q_2 columnModifier = W.a_2.d(composer, weighted);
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
            if (composer.O || !W1.i_2.a(composer.K(), columnKey)) {
                C.j_2.s(columnKey, composer, columnKey, setCompositeKey);
            }
            K.d_2.T(composer, setModifier, columnModifier);
            Y0_2 typography = l3.a;
            D0.K_2 titleStyle = ((k3) composer.l(typography)).h;
            I0.k_2 titleWeight = I0.k_2.m;
            A2_2.b("Configure Agent", null, colors.h, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 196614, 0, 65498);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 2));
            D0.K_2 bodyStyle = ((k3) composer.l(typography)).l;
            A2_2.b("Pair with your desktop to power the agent", null, colors.i, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
            composer.r(true);
            s1_2.a(m0.c_2.x(), null, androidx.compose.foundation.layout.c_2.j(modifier, 22), colors.k, composer, 432, 0);
            composer.r(true);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new CallbackCardRestart(onClick, changed, 1);
        }
    }

    /**
     * Confirmation dialog for a pending risky action. Dismissing the dialog counts as a deny,
     * because onDeny is also passed as the dismiss handler.
     */
    public static final void ContentPanel(v1.q_2 request, V1.a_2 onApprove, V1.a_2 onDeny, K.q_2 composer,
            int changed) {
        composer.W(627804148);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(request) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(onApprove) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.i(onDeny) ? 256 : 128;
        }
        // 0x93 keeps the "same" bit of the request, onApprove and onDeny slots plus bit 0. 146
        // (0x92) means all three are unchanged.
        if ((dirty & 0x93) == 146 && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            Y1.a_2.j(onDeny, null,
                    S.f_2.b(-1206199363, new ConfirmationDialogContent(colors, request, onDeny, onApprove, 2), composer),
                    composer, dirty >> 6 & 0xe | 0x180, 2);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new ComposableRestart(request, onApprove, onDeny, changed, 3);
        }
    }

    /**
     * One tappable suggestion pill. The text is limited to one line and ellipsised.
     */
    public static final void SuggestionCard(String suggestion, V1.a_2 onClick, K.q_2 composer, int changed) {
        composer.W(1748189077);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(suggestion) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int flags = (changed & 0x30) == 0 ? dirty | (composer.i(onClick) ? 32 : 16) : dirty;
        if ((flags & 0x13) == 18 && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            W.n_2 modifier = W.n_2.b;
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            long surface = colors.o;
            float pillRadius = 999;
            W.q_2 background = androidx.compose.foundation.a_2.b(fillWidth, surface, y.e_2.a(pillRadius));
            y.d_2 shape = y.e_2.a(pillRadius);
            W.q_2 padded = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.e(7, onClick,
                    g1.b_2.i(background, 1, colors.f, shape), null, false), 18, 13);
            W.h_2 centerVertically = W.b_2.r;
            s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer, 48);
            int rowKey = composer.P;
            K.p0_2 rowLocals = composer.n();
            W.q_2 rowModifier = W.a_2.d(composer, padded);
            u0.n_2 constructor = u0.i_2.b;
            if (!(composer.a_3 instanceof K.e_2)) {
                K.d_2.H();
                throw null;
            }
            composer.Y();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.h0();
            }
            K.d_2.T(composer, u0.i_2.e, rowPolicy);
            K.d_2.T(composer, u0.i_2.d, rowLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), rowKey)) {
                C.j_2.s(rowKey, composer, rowKey, setCompositeKey);
            }
            K.d_2.T(composer, u0.i_2.c, rowModifier);
            s1_2.a(a.a_2.H(), null, androidx.compose.foundation.layout.c_2.j(modifier, 17), colors.k, composer, 432, 0);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, 11));
            D0.K_2 textStyle = ((k3) composer.l(l3.a)).k;
            // The arguments 2 and 1 set overflow to ellipsis and maxLines to 1. A long prompt is
            // cut rather than growing the pill.
            A2_2.b(suggestion, null, colors.i, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle,
                    composer, flags & 0xe, 3120, 55290);
            composer.r(true);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new TwoArgRestart(suggestion, changed, 2, onClick);
        }
    }

    /**
     * Main assistant screen. It shows either the welcome content or the current conversation, then
     * the bottom controls, and overlays a confirmation dialog when one is pending. All agent state
     * is read from flows, and only the input text, the submitted task and the sending flag are
     * held locally.
     */
    public static final void AssistantScreen(s.J_2 padding, V1.a_2 onConfigureAgent, V1.a_2 onOpenSchedules,
            K.q_2 composer, int changed) {
        composer.W(2059042209);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(padding) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(onConfigureAgent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.i(onOpenSchedules) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.A()) {
            composer.P();
        } else {
            K.Y_2 empty = K.m_2.a;
            Y0_2 localContext = AndroidCompositionLocals_androidKt.b;
            Context context = (Context) composer.l(localContext);
            // Each flow is collected as state, so any emission recomposes this screen.
            X0_2 connectionState = a.a_2.v(v1.i_2.b, composer, 48);
            K.d0_2 runTarget = a.a_2.v(v1.i_2.j, composer, 48);
            X0_2 devices = a.a_2.v(v1.i_2.l, composer, 48);
            k2.r_2 listeningFlow = v1.i_2.n;
            Boolean falseValue = Boolean.FALSE;
            X0_2 listening = a.a_2.v(listeningFlow, composer, 48);
            X0_2 running = a.a_2.v(v1.i_2.v, composer, 48);
            X0_2 steps = a.a_2.v(v1.i_2.x, composer, 48);
            X0_2 status = a.a_2.v(v1.i_2.z, composer, 48);
            X0_2 pendingConfirmation = a.a_2.v(v1.i_2.t, composer, 48);
            boolean connected;
            // Only the CONNECTED state counts. Connecting and every other state leave input
            // disabled and show the setup card.
            if ((x1.n_2) connectionState.getValue() == x1.n_2.CONNECTED) {
                connected = true;
            } else {
                connected = false;
            }
            composer.U(1571323632);
            Object rememberedText = composer.K();
            K.Y_2 policy = K.Y_2.m;
            // Local state is created once per composition slot and survives recomposition, but not
            // removal of the screen.
            if (rememberedText == empty) {
                rememberedText = K.d_2.M("", policy);
                composer.e0(rememberedText);
            }
            K.d0_2 inputText = (K.d0_2) rememberedText;
            composer.r(false);
            composer.U(1571325371);
            Object rememberedTask = composer.K();
            if (rememberedTask == empty) {
                rememberedTask = K.d_2.M(null, policy);
                composer.e0(rememberedTask);
            }
            K.d0_2 submittedTask = (K.d0_2) rememberedTask;
            composer.r(false);
            composer.U(1571327347);
            Object rememberedSending = composer.K();
            if (rememberedSending == empty) {
                rememberedSending = K.d_2.M(falseValue, policy);
                composer.e0(rememberedSending);
            }
            K.d0_2 sending = (K.d0_2) rememberedSending;
            composer.r(false);
            // The coroutine scope is remembered, so handlers keep launching into the same scope
            // across recompositions.
            Object rememberedScope = composer.K();
            if (rememberedScope == empty) {
                m2.c_2 coroutineScope = K.d_2.z(composer);
                K.z_2 scopeHolder = new K.z_2(coroutineScope);
                composer.e0(scopeHolder);
                rememberedScope = scopeHolder;
            }
            h2.w_2 scope = ((K.z_2) rememberedScope).h;
            n.w0 scrollState = g1.b_2.o(composer);
            // 0 means an idle screen: no submitted task, not running, no steps and no status. Any
            // one of these switches to the conversation view.
            int hasConversation = (String) submittedTask.getValue() == null
                    && !((Boolean) running.getValue()).booleanValue()
                    && ((List) steps.getValue()).isEmpty() && (v1.w_2) status.getValue() == null ? 0 : 1;
            Integer stepCount = ((List) steps.getValue()).size();
            v1.w_2 statusValue = (v1.w_2) status.getValue();
            Boolean runningValue = (Boolean) running.getValue();
            composer.U(1571337116);
            boolean scrollChanged = composer.g(scrollState);
            Object rememberedScroll = composer.K();
            if (scrollChanged || rememberedScroll == empty) {
                rememberedScroll = new ScrollToBottomEffect(scrollState, null);
                composer.e0(rememberedScroll);
            }
            V1.e_2 scrollEffect = (V1.e_2) rememberedScroll;
            composer.r(false);
            // Re-run the scroll effect whenever the steps, the status or the running flag change
            M1.i_2 effectContext = composer.b.h();
            // The effect is re-keyed on the step count rather than the list, so it re-runs when
            // steps are added or removed, not when an existing step changes in place.
            boolean keysChanged = composer.g(stepCount) | composer.g(statusValue) | composer.g(runningValue);
            Object rememberedEffect = composer.K();
            if (keysChanged || rememberedEffect == empty) {
                rememberedEffect = new K.V_2(effectContext, scrollEffect);
                composer.e0(rememberedEffect);
            }
            K.V_2 launchedEffect = (K.V_2) rememberedEffect;
            Context appContext = (Context) composer.l(localContext);
            composer.U(1571347567);
            Object rememberedEnabled = composer.K();
            // The initial accessibility state is computed synchronously once, so the first frame
            // already knows whether to show the notice. Later changes arrive through the effect
            // below.
            if (rememberedEnabled == empty) {
                // Look for this app's service among the enabled accessibility services
                String serviceName = new ComponentName(appContext, AxonAccessibilityService.class).flattenToString();
                // The setting is a colon-separated list of flattened component names. It is null
                // when nothing has ever been enabled, which counts as disabled.
                String enabledServices = Settings.Secure.getString(appContext.getContentResolver(),
                        "enabled_accessibility_services");
                boolean serviceEnabled = false;
                if (enabledServices != null) {
                    TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                    splitter.setString(enabledServices);
                    while (splitter.hasNext()) {
                        // Matching is on the whole entry, so a service whose name merely contains
                        // this one does not count.
                        if (e2.s_2.T(splitter.next(), serviceName)) {
                            serviceEnabled = true;
                            break;
                        }
                    }
                }
                rememberedEnabled = K.d_2.M(serviceEnabled, policy);
                composer.e0(rememberedEnabled);
            }
            K.d0_2 accessibilityEnabled = (K.d0_2) rememberedEnabled;
            composer.r(false);
            I1.z_2 unit = I1.z_2.a;
            composer.U(1571350459);
            boolean contextChanged = composer.i(appContext);
            Object rememberedCheck = composer.K();
            // The tracking effect restarts when the Context changes, so the watch is always bound
            // to the current Context.
            if (contextChanged || rememberedCheck == empty) {
                rememberedCheck = new AccessibilityStateEffect(appContext, accessibilityEnabled, null);
                composer.e0(rememberedCheck);
            }
            V1.e_2 accessibilityEffect = (V1.e_2) rememberedCheck;
            composer.r(false);
            K.d_2.e(composer, accessibilityEffect, unit);
            // Missing accessibility matters only when the target is not "desktop", because desktop
            // runs do not act on this phone.
            boolean accessibilityMissing = !((Boolean) accessibilityEnabled.getValue()).booleanValue()
                    && !W1.i_2.a((String) runTarget.getValue(), "desktop");
            // The payment-app wording applies while a pause is recorded. Either message is shown
            // only if accessibility is missing (see below).
            String notice = v1.p_2.h.h.getValue() != null
                    ? "Paused for your payment app \u2014 tap the banner to switch accessibility back on."
                    : "Accessibility is off, so Sandhi can't act on this phone. Turn it on in Settings \u2014 or pick Desktop above to run there instead.";
            W.n_2 modifier = W.n_2.b;
            W.q_2 screenModifier = W.a_2.b(androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.c_2.c, padding),
                    new s.a0_2(3, 0));
            s.d_2 top = s.j_2.c;
            W.g_2 start = W.b_2.t;
            s.s_2 columnPolicy = s.r_2.a(top, start, composer, 0);
            int columnKey = composer.P;
            K.p0_2 columnLocals = composer.n();
            W.q_2 columnModifier = W.a_2.d(composer, screenModifier);
            u0.n_2 constructor = u0.i_2.b;
            boolean validApplier = composer.a_3 instanceof K.e_2;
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
            u0.h_2 setMeasurePolicy = u0.i_2.e;
            K.d_2.T(composer, setMeasurePolicy, columnPolicy);
            u0.h_2 setLocals = u0.i_2.d;
            K.d_2.T(composer, setLocals, columnLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), columnKey)) {
                C.j_2.s(columnKey, composer, columnKey, setCompositeKey);
            }
            u0.h_2 setModifier = u0.i_2.c;
            K.d_2.T(composer, setModifier, columnModifier);
            // The weight guard always passes with 1.0. It remains because weights must be
            // positive.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
            }
            // The content column fills the height left over after the bottom controls, and only
            // that column scrolls.
            W.q_2 weight = new LayoutWeightElement(G2.l_2.r(1.0F, Float.MAX_VALUE), true);
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            W.q_2 contentModifier = androidx.compose.foundation.layout.a_2.j(g1.b_2.t(weight.e(fillWidth), scrollState),
                    18, 0.0F, 2);
            float spacing = 14;
            s.s_2 contentPolicy = s.r_2.a(new s.g_2(spacing), start, composer, 6);
            int contentKey = composer.P;
            K.p0_2 contentLocals = composer.n();
            W.q_2 contentNodeModifier = W.a_2.d(composer, contentModifier);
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
            K.d_2.T(composer, setMeasurePolicy, contentPolicy);
            K.d_2.T(composer, setLocals, contentLocals);
            if (composer.O || !W1.i_2.a(composer.K(), contentKey)) {
                C.j_2.s(contentKey, composer, contentKey, setCompositeKey);
            }
            K.d_2.T(composer, setModifier, contentNodeModifier);
            // The welcome group and the conversation group use different keys. Switching between
            // them discards the other branch's state.
            if (hasConversation == 0) {
                composer.U(368033703);
                composer.U(150424160);
                Object rememberedSetter = composer.K();
                if (rememberedSetter == empty) {
                    rememberedSetter = new TextStateSetter(inputText, 0);
                    composer.e0(rememberedSetter);
                }
                V1.c_2 onSuggestion = (V1.c_2) rememberedSetter;
                composer.r(false);
                // dirty & 0x70 forwards the onConfigureAgent slot unchanged into WelcomeContent's
                // second slot. 0x180 marks the remembered suggestion setter as settled.
                WelcomeContent(connected, onConfigureAgent, onSuggestion, composer, dirty & 0x70 | 0x180);
                composer.r(false);
            } else {
                composer.U(368270233);
                String task = (String) submittedTask.getValue();
                composer.U(150426885);
                if (task != null) {
                    HintBubble(task, composer, 0);
                }
                composer.r(false);
                composer.U(150429086);
                // The progress card appears once running starts and stays while steps remain, even
                // after the run ends.
                if ((Boolean) running.getValue() || !((List) steps.getValue()).isEmpty()) {
                    Y1.a_2.n(null, S.f_2.b(-1981809994, new AgentProgressContent(0, steps, running), composer), composer,
                            48);
                }
                composer.r(false);
                v1.w_2 result = (v1.w_2) status.getValue();
                if (result != null) {
                    StatusNotice(result, context, composer, 0);
                }
                composer.r(false);
            }
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 6));
            composer.r(true);
            float bottomSpacing = 10;
            W.q_2 bottomModifier = androidx.compose.foundation.layout.a_2.i(fillWidth, spacing, bottomSpacing);
            s.s_2 bottomPolicy = s.r_2.a(top, start, composer, 0);
            int bottomKey = composer.P;
            K.p0_2 bottomLocals = composer.n();
            W.q_2 bottomNodeModifier = W.a_2.d(composer, bottomModifier);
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
            K.d_2.T(composer, setMeasurePolicy, bottomPolicy);
            K.d_2.T(composer, setLocals, bottomLocals);
            if (composer.O || !W1.i_2.a(composer.K(), bottomKey)) {
                C.j_2.s(bottomKey, composer, bottomKey, setCompositeKey);
            }
            K.d_2.T(composer, setModifier, bottomNodeModifier);
            // The banner hides itself when no pause is recorded. It also clears the pause once
            // accessibility is back on.
            PausedAgentBanner(0, composer);
            composer.U(150481434);
            // The extra 10 dp spacer appears only when the accessibility notice is active.
            if (accessibilityMissing) {
                s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, bottomSpacing));
            }
            composer.r(false);
            composer.U(150483423);
            // The picker is hidden only when there are no known devices and the target is "auto".
            // A non-auto choice stays visible so it can be changed back.
            if (!((List) devices.getValue()).isEmpty() || !W1.i_2.a((String) runTarget.getValue(), "auto")) {
                String target = (String) runTarget.getValue();
                List deviceList = (List) devices.getValue();
                composer.U(150487051);
                Object rememberedSelect = composer.K();
                if (rememberedSelect == empty) {
                    rememberedSelect = new TargetSelectAction(1);
                    composer.e0(rememberedSelect);
                }
                V1.c_2 onSelectTarget = (V1.c_2) rememberedSelect;
                composer.r(false);
                DeviceTargetPicker(target, deviceList, onSelectTarget, composer, 384);
                s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 8));
            }
            composer.r(false);
            composer.U(150496723);
            if ((Boolean) listening.getValue()) {
                composer.U(150498460);
                Object rememberedStopListening = composer.K();
                if (rememberedStopListening == empty) {
                    rememberedStopListening = new AgentControlAction(1);
                    composer.e0(rememberedStopListening);
                }
                V1.a_2 onStopListening = (V1.a_2) rememberedStopListening;
                composer.r(false);
                ListeningIndicator(onStopListening, composer, 6);
                s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 8));
            }
            composer.r(false);
            String text = (String) inputText.getValue();
            // Input needs both a connection and, for on-phone runs, accessibility. A disconnected
            // desktop target still disables input.
            boolean inputEnabled = connected && !accessibilityMissing;
            // The notice reaches InputBar only when accessibility is missing. Otherwise null keeps
            // the normal placeholder.
            if (!accessibilityMissing) {
                notice = null;
            }
            // busy covers both an agent run and a send in flight, so a double tap on send cannot
            // submit twice.
            boolean busy = (Boolean) running.getValue() || (Boolean) sending.getValue();
            boolean isListening = (Boolean) listening.getValue();
            composer.U(150511072);
            Object rememberedChange = composer.K();
            if (rememberedChange == empty) {
                rememberedChange = new TextStateSetter(inputText, 1);
                composer.e0(rememberedChange);
            }
            V1.c_2 onTextChange = (V1.c_2) rememberedChange;
            composer.r(false);
            composer.U(150513340);
            // 0x380 isolates the onOpenSchedules slot, and 256 (4 << 6) means it changed. The
            // schedule and send handlers are rebuilt only then, or when the scope changes.
            int schedulesBits = dirty & 0x380;
            boolean schedulesChanged;
            if (schedulesBits == 256) {
                schedulesChanged = true;
            } else {
                schedulesChanged = false;
            }
            boolean scheduleKeys = schedulesChanged | composer.i(scope);
            Object rememberedSchedule = composer.K();
            if (scheduleKeys || rememberedSchedule == empty) {
                rememberedSchedule = new ScheduleTaskAction(onOpenSchedules, (m2.c_2) scope, inputText, sending);
                composer.e0(rememberedSchedule);
            }
            V1.a_2 onScheduledTasks = (V1.a_2) rememberedSchedule;
            composer.r(false);
            composer.U(150537443);
            boolean targetChanged = composer.g(runTarget);
            Object rememberedSpeak = composer.K();
            if (targetChanged || rememberedSpeak == empty) {
                rememberedSpeak = new SpeakAction(runTarget, 1);
                composer.e0(rememberedSpeak);
            }
            V1.a_2 onSpeak = (V1.a_2) rememberedSpeak;
            composer.r(false);
            composer.U(150541081);
            // The send handler also captures "connected" and the run target, so it is rebuilt when
            // either changes and never sends with stale values.
            boolean sendKeys = schedulesBits == 256 | (composer.h(connected) | composer.i(scope)) | composer.g(runTarget);
            Object rememberedSend = composer.K();
            if (sendKeys || rememberedSend == empty) {
                SendTaskAction sendAction;
                sendAction = new SendTaskAction(connected, (m2.c_2) scope, inputText, onOpenSchedules, sending,
                        submittedTask, runTarget);
                composer.e0(sendAction);
                rememberedSend = sendAction;
            }
            V1.a_2 onSend = (V1.a_2) rememberedSend;
            composer.r(false);
            composer.U(150578013);
            Object rememberedStop = composer.K();
            if (rememberedStop == empty) {
                rememberedStop = new AgentControlAction(0);
                composer.e0(rememberedStop);
            }
            V1.a_2 onStop = (V1.a_2) rememberedStop;
            composer.r(false);
            InputBar(text, inputEnabled, notice, busy, isListening, onTextChange, onScheduledTasks, onSpeak, onSend,
                    onStop, composer, 805502976);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 7));
            D0.K_2 captionStyle = ((k3) composer.l(l3.a)).o;
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            long captionColor = colors.j;
            A2_2.b("Sandhi routes each task to the right device automatically \u00b7 risky actions ask first",
                    androidx.compose.foundation.layout.a_2.j(fillWidth, bottomSpacing, 0.0F, 2), captionColor, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 54, 0, 65528);
            composer.r(true);
            composer.r(true);
            // The dialog is composed after the screen's column closes, so it overlays the whole
            // screen.
            v1.q_2 confirmation = (v1.q_2) pendingConfirmation.getValue();
            if (confirmation != null) {
                composer.U(-1209864229);
                // Approve and deny are rebuilt per confirmation object, so a stale click cannot
                // answer a newer request.
                boolean approveChanged = composer.g(confirmation);
                Object rememberedApprove = composer.K();
                if (approveChanged || rememberedApprove == empty) {
                    rememberedApprove = new ConfirmationAction(confirmation, 0);
                    composer.e0(rememberedApprove);
                }
                V1.a_2 onApprove = (V1.a_2) rememberedApprove;
                composer.r(false);
                composer.U(-1209860996);
                boolean denyChanged = composer.g(confirmation);
                Object rememberedDeny = composer.K();
                if (denyChanged || rememberedDeny == empty) {
                    rememberedDeny = new ConfirmationAction(confirmation, 1);
                    composer.e0(rememberedDeny);
                }
                V1.a_2 onDeny = (V1.a_2) rememberedDeny;
                composer.r(false);
                ContentPanel(confirmation, onApprove, onDeny, composer, 0);
            }
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new ComposableRestart(padding, onConfigureAgent, onOpenSchedules, changed, 5);
        }
    }

    /**
     * Seven animated bars that rise with the voice level. "level" is expected to be in 0..1, and
     * at 0 every bar stays dim.
     */
    public static final void VoiceLevelBars(float level, int changed, long color, K.q_2 composer, W.q_2 modifier) {
        composer.W(905487370);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.d(level) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(color) ? 32 : 16;
        }
        // The skip condition is inverted here: the body runs unless all three slots are unchanged
        // and skipping is allowed.
        if ((((changed & 0x180) == 0 ? dirty | (composer.g(modifier) ? 256 : 128) : dirty) & 0x93) != 146
                || !composer.A()) {
            W.q_2 rowHeight = androidx.compose.foundation.layout.c_2.c(modifier, 18);
            W.h_2 centerVertically = W.b_2.r;
            s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer, 48);
            int rowKey = composer.P;
            K.p0_2 rowLocals = composer.n();
            W.q_2 rowModifier = W.a_2.d(composer, rowHeight);
            u0.n_2 constructor = u0.i_2.b;
            if (!(composer.a_3 instanceof K.e_2)) {
                K.d_2.H();
                throw null;
            }
            composer.Y();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.h0();
            }
            K.d_2.T(composer, u0.i_2.e, rowPolicy);
            K.d_2.T(composer, u0.i_2.d, rowLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), rowKey)) {
                C.j_2.s(rowKey, composer, rowKey, setCompositeKey);
            }
            K.d_2.T(composer, u0.i_2.c, rowModifier);
            composer.U(-1798065190);
            // Seven bars; each lights up once the level passes its share of the range
            for (int bar = 0; bar < 7; bar++) {
                float position = bar;
                float barCount = 7;
                boolean lit = level >= (position + 1.0F) / (1.0F + barCount);
                // A lit bar is i * 1.6 + 7 dp tall (7 dp for bar 0, about 16.6 dp for bar 6). An
                // unlit bar is 4 dp. Heights animate over 110 ms, and each bar is keyed by its
                // index so the animations stay separate.
                X0_2 barHeight = m.h_2.a(lit ? position * 1.6F + barCount : 4, m.e_2.p(110, 0, null, 6),
                        C.j_2.f(bar, "bar"), composer, 8);
                W.n_2 base = W.n_2.b;
                float barWidth = 3;
                // The 3 dp end padding before the 3 dp width gives the spacing between bars. The
                // last bar also carries the padding.
                s.o_2.a(androidx.compose.foundation.a_2.b(G2.l_2.o(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.l(base,
                        0.0F, 0.0F, barWidth, 0.0F, 11), barWidth), ((P0.e_2) barHeight.getValue()).h), y.e_2.a(2)),
                        lit ? color : d0.u_2.b(color, 0.22F), d0.L_2.a_3), composer, 0);
            }
            composer.r(false);
            composer.r(true);
        } else {
            composer.P();
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new VoiceLevelBarsRestart(level, changed, color, modifier);
        }
    }

    /**
     * Red listening strip with a pulsing dot and level bars. Tapping anywhere on it stops
     * listening.
     */
    public static final void ListeningIndicator(V1.a_2 onStop, K.q_2 composer, int changed) {
        composer.W(1610689414);
        if ((((changed & 6) == 0 ? (composer.i(onStop) ? 4 : 2) | changed : changed) & 3) == 2 && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            X0_2 voiceLevel = a.a_2.v(v1.i_2.p, composer, 48);
            // The dot's alpha loops between 0.35 and 1.0 over 760 ms, reversing each time.
            m.H_2 pulse = m.e_2.f(m.e_2.n("mic", composer), 0.35F, 1.0F, m.e_2.m(m.e_2.p(760, 0, null, 6), 2), "dot",
                    composer, 29112);
            W.n_2 modifier = W.n_2.b;
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            float cornerRadius = 16;
            W.q_2 clipped = G2.l_2.o(fillWidth, y.e_2.a(cornerRadius));
            long background = d0.u_2.b(colors.s, 0.12F);
            B2.d_2 rectangle = d0.L_2.a_3;
            W.q_2 filled = androidx.compose.foundation.a_2.b(clipped, background, rectangle);
            long danger = colors.s;
            W.q_2 clickable = androidx.compose.foundation.a_2.e(7, onStop,
                    g1.b_2.i(filled, 1, d0.u_2.b(danger, 0.45F), y.e_2.a(cornerRadius)), null, false);
            float verticalPadding = 11;
            W.q_2 padded = androidx.compose.foundation.layout.a_2.i(clickable, cornerRadius, verticalPadding);
            W.h_2 centerVertically = W.b_2.r;
            s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer, 48);
            int rowKey = composer.P;
            K.p0_2 rowLocals = composer.n();
            W.q_2 rowModifier = W.a_2.d(composer, padded);
            u0.n_2 constructor = u0.i_2.b;
            if (!(composer.a_3 instanceof K.e_2)) {
                K.d_2.H();
                throw null;
            }
            composer.Y();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.h0();
            }
            K.d_2.T(composer, u0.i_2.e, rowPolicy);
            K.d_2.T(composer, u0.i_2.d, rowLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), rowKey)) {
                C.j_2.s(rowKey, composer, rowKey, setCompositeKey);
            }
            K.d_2.T(composer, u0.i_2.c, rowModifier);
            // The dot's colour alpha follows the pulse, so only the dot blinks and the label stays
            // steady.
            s.o_2.a(androidx.compose.foundation.a_2.b(G2.l_2.o(androidx.compose.foundation.layout.c_2.j(modifier, 9), y.e_2.a),
                    d0.u_2.b(danger, ((Number) pulse.k.getValue()).floatValue()), rectangle), composer, 0);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, verticalPadding));
            Y0_2 typography = l3.a;
            D0.K_2 labelStyle = ((k3) composer.l(typography)).i;
            A2_2.b("Listening\u2026", null, colors.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 6, 0, 65530);
            float gap = 12;
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, gap));
            float level = ((Number) voiceLevel.getValue()).floatValue();
            W.q_2 weighted = s.Q_2.a();
            VoiceLevelBars(level, 0, colors.s, composer, weighted);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, gap));
            D0.K_2 captionStyle = ((k3) composer.l(typography)).o;
            A2_2.b("Tap to stop", null, colors.j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    captionStyle, composer, 6, 0, 65530);
            composer.r(true);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new CallbackCardRestart(onStop, changed, 0);
        }
    }

    /**
     * Banner shown while the agent is paused for a payment app. Both early exits register their
     * own restart lambda before returning, so the banner can reappear when the pause state
     * changes.
     */
    public static final void PausedAgentBanner(int changed, K.q_2 composer) {
        composer.W(1697932419);
        // With no parameters, "changed" equal to 0 means nothing forces this composable, so it may
        // skip.
        if (changed == 0 && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
            String pausedApp = (String) a.a_2.v(v1.p_2.h, composer, 48).getValue();
            // No pause is recorded, so nothing is drawn.
            if (pausedApp == null) {
                K.u0_2 restartScope = composer.t();
                if (restartScope != null) {
                    restartScope.d = new PausedBannerRestart(changed, 0);
                }
                return;
            }
            String serviceName = new ComponentName(context, AxonAccessibilityService.class).flattenToString();
            String enabledServices = Settings.Secure.getString(context.getContentResolver(),
                    "enabled_accessibility_services");
            // The service list is re-read on every composition rather than remembered, so the
            // banner reacts as soon as recomposition happens after the user re-enables the
            // service.
            if (enabledServices != null) {
                TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                splitter.setString(enabledServices);
                while (splitter.hasNext()) {
                    if (e2.s_2.T(splitter.next(), serviceName)) {
                        // Accessibility is back on, so the pause is cleared and no banner is shown
                        v1.p_2.c(context);
                        K.u0_2 restartScope = composer.t();
                        if (restartScope != null) {
                            restartScope.d = new PausedBannerRestart(changed, 1);
                        }
                        return;
                    }
                }
            }
            W.n_2 modifier = W.n_2.b;
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            long background = d0.u_2.b(colors.r, 0.12F);
            float cornerRadius = 16;
            W.q_2 bordered = g1.b_2.i(androidx.compose.foundation.a_2.b(fillWidth, background, y.e_2.a(cornerRadius)), 1,
                    d0.u_2.b(colors.r, 0.45F), y.e_2.a(cornerRadius));
            composer.U(-1050337841);
            boolean contextChanged = composer.i(context);
            Object remembered = composer.K();
            if (contextChanged || remembered == K.m_2.a) {
                remembered = new OpenAccessibilitySettings(context, 0);
                composer.e0(remembered);
            }
            V1.a_2 openSettings = (V1.a_2) remembered;
            composer.r(false);
            W.q_2 padded = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.e(7, openSettings,
                    bordered, null, false), 14);
            W.h_2 centerVertically = W.b_2.r;
            s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer, 48);
            int rowKey = composer.P;
            K.p0_2 rowLocals = composer.n();
            W.q_2 rowModifier = W.a_2.d(composer, padded);
            u0.n_2 constructor = u0.i_2.b;
            boolean validApplier = composer.a_3 instanceof K.e_2;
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
            u0.h_2 setMeasurePolicy = u0.i_2.e;
            K.d_2.T(composer, setMeasurePolicy, rowPolicy);
            u0.h_2 setLocals = u0.i_2.d;
            K.d_2.T(composer, setLocals, rowLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), rowKey)) {
                C.j_2.s(rowKey, composer, rowKey, setCompositeKey);
            }
            u0.h_2 setModifier = u0.i_2.c;
            K.d_2.T(composer, setModifier, rowModifier);
            s1_2.a(a.a_2.H(), null, androidx.compose.foundation.layout.c_2.j(modifier, 20), colors.r, composer, 432, 0);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, 12));
            W.q_2 weighted = s.Q_2.a();
            s.s_2 columnPolicy = s.r_2.a(s.j_2.c, W.b_2.t, composer, 0);
            int columnKey = composer.P;
            K.p0_2 columnLocals = composer.n();
            W.q_2 columnModifier = W.a_2.d(composer, weighted);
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
            if (composer.O || !W1.i_2.a(composer.K(), columnKey)) {
                C.j_2.s(columnKey, composer, columnKey, setCompositeKey);
            }
            K.d_2.T(composer, setModifier, columnModifier);
            // The title names the paused app using the label that v1.p_2.e resolves for it.
            String title = C.j_2.v("Agent paused for ", v1.p_2.e(context, pausedApp));
            Y0_2 typography = l3.a;
            D0.K_2 titleStyle = ((k3) composer.l(typography)).h;
            A2_2.b(title, null, colors.h, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composer, 0, 0, 65530);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 2));
            D0.K_2 bodyStyle = ((k3) composer.l(typography)).l;
            A2_2.b("Accessibility was switched off so your payment app works. Tap to turn it back on.", null, colors.i,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
            composer.r(true);
            s1_2.a(m0.c_2.x(), null, androidx.compose.foundation.layout.c_2.j(modifier, 22), colors.r, composer, 432, 0);
            composer.r(true);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new PausedBannerRestart(changed, 2);
        }
    }

    /**
     * Card that shows the outcome of the last run. The Context is passed down for actions taken
     * from the card.
     */
    public static final void StatusNotice(v1.w_2 status, Context context, K.q_2 composer, int changed) {
        composer.W(-1760034820);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.i(status) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 0x13 keeps the status and context slots plus bit 0. 18 means both are unchanged.
        if ((((changed & 0x30) == 0 ? dirty | (composer.i(context) ? 32 : 16) : dirty) & 0x13) == 18 && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            Y1.a_2.n(null, S.f_2.b(1893005916, new StatusNoticeContent(status, colors, context, 0), composer), composer,
                    48);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new TwoArgRestart(status, changed, 1, context);
        }
    }

    /**
     * "Run on" chip with a dropdown of targets. The menu's open state is local to the chip.
     */
    public static final void DeviceTargetPicker(String target, List devices, V1.c_2 onSelect, K.q_2 composer,
            int changed) {
        composer.W(-269264560);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(target) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(devices) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.i(onSelect) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            composer.U(1914700295);
            Object remembered = composer.K();
            K.Y_2 empty = K.m_2.a;
            if (remembered == empty) {
                remembered = K.d_2.M(Boolean.FALSE, K.Y_2.m);
                composer.e0(remembered);
            }
            K.d0_2 expanded = (K.d0_2) remembered;
            composer.r(false);
            String targetLabel;
            // "this" and "phone" both mean the local device. Any other value is looked up as a
            // device id in the roster, and "Device" is used when no entry matches or the entry has
            // no name.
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
                        Iterator iterator = devices.iterator();
                        Object found;
                        // Stops at the first roster entry whose id equals the target. Later
                        // entries with the same id are never shown.
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!W1.i_2.a(((RosterEntry) found).a, target));
                        RosterEntry entry = (RosterEntry) found;
                        if (entry == null || (targetLabel = entry.b) == null) {
                            targetLabel = "Device";
                        }
                        break;
                    }
            }
            W.n_2 modifier = W.n_2.b;
            s0.H_2 boxPolicy = s.o_2.e(W.b_2.h, false);
            int boxKey = composer.P;
            K.p0_2 boxLocals = composer.n();
            W.q_2 boxModifier = W.a_2.d(composer, modifier);
            u0.n_2 constructor = u0.i_2.b;
            boolean validApplier = composer.a_3 instanceof K.e_2;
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
            u0.h_2 setMeasurePolicy = u0.i_2.e;
            K.d_2.T(composer, setMeasurePolicy, boxPolicy);
            u0.h_2 setLocals = u0.i_2.d;
            K.d_2.T(composer, setLocals, boxLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), boxKey)) {
                C.j_2.s(boxKey, composer, boxKey, setCompositeKey);
            }
            u0.h_2 setModifier = u0.i_2.c;
            K.d_2.T(composer, setModifier, boxModifier);
            float pillRadius = 999;
            W.q_2 background = androidx.compose.foundation.a_2.b(G2.l_2.o(modifier, y.e_2.a(pillRadius)), colors.d,
                    d0.L_2.a_3);
            y.d_2 shape = y.e_2.a(pillRadius);
            W.q_2 bordered = g1.b_2.i(background, 1, colors.f, shape);
            composer.U(-1421582285);
            Object rememberedOpen = composer.K();
            if (rememberedOpen == empty) {
                // The open and close toggles capture only the remembered state, so they are
                // created once.
                rememberedOpen = new MenuToggle(expanded, 0);
                composer.e0(rememberedOpen);
            }
            V1.a_2 openMenu = (V1.a_2) rememberedOpen;
            composer.r(false);
            W.q_2 clickable = androidx.compose.foundation.a_2.e(7, openMenu, bordered, null, false);
            float verticalPadding = 7;
            W.q_2 padded = androidx.compose.foundation.layout.a_2.k(clickable, 12, verticalPadding, 10, verticalPadding);
            W.h_2 centerVertically = W.b_2.r;
            s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer, 48);
            int rowKey = composer.P;
            K.p0_2 rowLocals = composer.n();
            W.q_2 rowModifier = W.a_2.d(composer, padded);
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
            if (composer.O || !W1.i_2.a(composer.K(), rowKey)) {
                C.j_2.s(rowKey, composer, rowKey, setCompositeKey);
            }
            K.d_2.T(composer, setModifier, rowModifier);
            j0.d_2 devicesIcon = Y1.a_2.c_3;
            if (devicesIcon == null) {
                j0.c_2 builder = new j0.c_2("Filled.Devices", false);
                int fillType = j0.x_2.a;
                d0.T_2 fill = new d0.T_2(d0.u_2.b);
                W0_2 path = new W0_2(1);
                path.j(4.0F, 6.0F);
                path.g(18.0F);
                path.h(22.0F, 4.0F);
                path.h(4.0F, 4.0F);
                path.e(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.o(11.0F);
                path.h(0.0F, 17.0F);
                path.o(3.0F);
                path.g(14.0F);
                path.o(-3.0F);
                path.h(4.0F, 17.0F);
                path.h(4.0F, 6.0F);
                path.c();
                path.j(23.0F, 8.0F);
                path.g(-6.0F);
                path.e(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                path.o(10.0F);
                path.e(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                path.g(6.0F);
                path.e(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.h(24.0F, 9.0F);
                path.e(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                path.c();
                path.j(22.0F, 17.0F);
                path.g(-4.0F);
                path.o(-7.0F);
                path.g(4.0F);
                path.o(7.0F);
                path.c();
                j0.c_2.a(builder, path.h, fill);
                // The built icon is cached in the static field and assigned to the local in the
                // same step.
                devicesIcon = Y1.a_2.c_3 = builder.b();
            }
            s1_2.a(devicesIcon, null, androidx.compose.foundation.layout.c_2.j(modifier, 15), colors.k, composer, 432, 0);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, verticalPadding));
            Y0_2 typography = l3.a;
            D0.K_2 prefixStyle = ((k3) composer.l(typography)).n;
            A2_2.b("Run on: ", null, colors.j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    prefixStyle, composer, 6, 0, 65530);
            D0.K_2 labelStyle = ((k3) composer.l(typography)).n;
            A2_2.b(targetLabel, null, colors.h, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 0, 0, 65530);
            s1_2.a(Y1.a_2.V(), null, androidx.compose.foundation.layout.c_2.j(modifier, 18), colors.i, composer, 432, 0);
            composer.r(true);
            boolean isExpanded = (Boolean) expanded.getValue();
            composer.U(-1421560460);
            Object rememberedClose = composer.K();
            if (rememberedClose == empty) {
                rememberedClose = new MenuToggle(expanded, 1);
                composer.e0(rememberedClose);
            }
            V1.a_2 closeMenu = (V1.a_2) rememberedClose;
            composer.r(false);
            // The menu content receives "expanded" so that choosing an entry can also close the
            // menu.
            H.n_2.a(isExpanded, closeMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null,
                    S.f_2.b(1325534981, new DeviceMenuContent(devices, onSelect, expanded, 2), composer), composer, 48,
                    48);
            composer.r(true);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new ComposableRestart(target, devices, onSelect, changed, 4);
        }
    }

    /**
     * Chat bubble that echoes the submitted task, aligned to the end of the row.
     */
    public static final void HintBubble(String message, K.q_2 composer, int changed) {
        composer.W(201050105);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            W.n_2 modifier = W.n_2.b;
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            // The row arrangement and the alignment passed in place the bubble on one side of the
            // row. The bubble is not stretched to full width.
            s.P_2 rowPolicy = s.O_2.a(s.j_2.b, W.b_2.q, composer, 6);
            int rowKey = composer.P;
            K.p0_2 rowLocals = composer.n();
            W.q_2 rowModifier = W.a_2.d(composer, fillWidth);
            u0.n_2 constructor = u0.i_2.b;
            boolean validApplier = composer.a_3 instanceof K.e_2;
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
            u0.h_2 setMeasurePolicy = u0.i_2.e;
            K.d_2.T(composer, setMeasurePolicy, rowPolicy);
            u0.h_2 setLocals = u0.i_2.d;
            K.d_2.T(composer, setLocals, rowLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), rowKey)) {
                C.j_2.s(rowKey, composer, rowKey, setCompositeKey);
            }
            u0.h_2 setModifier = u0.i_2.c;
            K.d_2.T(composer, setModifier, rowModifier);
            long background = d0.u_2.b(colors.k, 0.16F);
            float radius = 18;
            float tailRadius = 5;
            y.d_2 circleShape = y.e_2.a;
            // Rounded bubble with a smaller bottom-end corner
            W.q_2 bubble = androidx.compose.foundation.layout.a_2.i(g1.b_2.i(androidx.compose.foundation.a_2.b(modifier, background,
                    new y.d_2(new y.b_2(radius), new y.b_2(radius), new y.b_2(tailRadius), new y.b_2(radius))), 1,
                    d0.u_2.b(colors.k, 0.3F),
                    new y.d_2(new y.b_2(radius), new y.b_2(radius), new y.b_2(tailRadius), new y.b_2(radius))), 14, 10);
            s0.H_2 boxPolicy = s.o_2.e(W.b_2.h, false);
            int boxKey = composer.P;
            K.p0_2 boxLocals = composer.n();
            W.q_2 boxModifier = W.a_2.d(composer, bubble);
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
            K.d_2.T(composer, setMeasurePolicy, boxPolicy);
            K.d_2.T(composer, setLocals, boxLocals);
            if (composer.O || !W1.i_2.a(composer.K(), boxKey)) {
                C.j_2.s(boxKey, composer, boxKey, setCompositeKey);
            }
            K.d_2.T(composer, setModifier, boxModifier);
            D0.K_2 textStyle = ((k3) composer.l(l3.a)).j;
            A2_2.b(message, null, colors.h, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                    composer, dirty & 0xe, 0, 65530);
            composer.r(true);
            composer.r(true);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new TextRestart(message, changed, 1);
        }
    }

    /**
     * Idle screen content. When connected, it shows suggestion pills; otherwise it shows the agent
     * setup card.
     */
    public static final void WelcomeContent(boolean connected, V1.a_2 onConfigureAgent, V1.c_2 onSuggestion,
            K.q_2 composer, int changed) {
        composer.W(-441066853);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(connected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(onConfigureAgent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.i(onSuggestion) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.A()) {
            composer.P();
        } else {
            composer.U(-154058207);
            B1.a_2 colors = (B1.a_2) composer.l(B1.d_2.b);
            composer.r(false);
            W.n_2 modifier = W.n_2.b;
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            // 44 dp of top padding pushes the logo away from the top when nothing else is shown.
            W.q_2 padded = androidx.compose.foundation.layout.a_2.l(fillWidth, 0.0F, 44, 0.0F, 0.0F, 13);
            W.g_2 centerHorizontally = W.b_2.u;
            s.s_2 columnPolicy = s.r_2.a(s.j_2.c, centerHorizontally, composer, 48);
            int columnKey = composer.P;
            K.p0_2 columnLocals = composer.n();
            W.q_2 columnModifier = W.a_2.d(composer, padded);
            u0.n_2 constructor = u0.i_2.b;
            boolean validApplier = composer.a_3 instanceof K.e_2;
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
            u0.h_2 setMeasurePolicy = u0.i_2.e;
            K.d_2.T(composer, setMeasurePolicy, columnPolicy);
            u0.h_2 setLocals = u0.i_2.d;
            K.d_2.T(composer, setLocals, columnLocals);
            u0.h_2 setCompositeKey = u0.i_2.f;
            if (composer.O || !W1.i_2.a(composer.K(), columnKey)) {
                C.j_2.s(columnKey, composer, columnKey, setCompositeKey);
            }
            u0.h_2 setModifier = u0.i_2.c;
            K.d_2.T(composer, setModifier, columnModifier);
            Y1.a_2.e(68, null, composer, 6);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 18));
            String title = connected ? "What should I do?" : "Welcome to Sandhi";
            Y0_2 typography = l3.a;
            D0.K_2 titleStyle = ((k3) composer.l(typography)).e;
            A2_2.b(title, null, colors.h, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composer, 0, 0, 65530);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 10));
            String subtitle = connected
                    ? "Speak or type a task. Sandhi sees the screen, taps, types and operates apps \u2014 on this phone or your PC \u2014 one verified step at a time."
                    : "Sandhi works across this phone and your PC. First, connect the desktop brain that will power the agent.";
            D0.K_2 bodyStyle = ((k3) composer.l(typography)).j;
            A2_2.b(subtitle, androidx.compose.foundation.layout.a_2.j(modifier, 8, 0.0F, 2), colors.i, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65528);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 26));
            if (connected) {
                composer.U(-9056832);
                s.s_2 listPolicy = s.r_2.a(new s.g_2(9), W.b_2.t, composer, 6);
                int listKey = composer.P;
                K.p0_2 listLocals = composer.n();
                W.q_2 listModifier = W.a_2.d(composer, fillWidth);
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
                K.d_2.T(composer, setMeasurePolicy, listPolicy);
                K.d_2.T(composer, setLocals, listLocals);
                if (composer.O || !W1.i_2.a(composer.K(), listKey)) {
                    C.j_2.s(listKey, composer, listKey, setCompositeKey);
                }
                K.d_2.T(composer, setModifier, listModifier);
                composer.U(431700704);
                // The suggestion list is static, so its order and group keys stay stable across
                // recompositions.
                for (String prompt : (List<String>) examplePrompts) {
                    composer.U(-381494397);
                    // Each click handler is rebuilt when onSuggestion changes (its slot equals
                    // 256) or the prompt changes.
                    boolean keysChanged = (dirty & 0x380) == 256 | composer.g(prompt);
                    Object remembered = composer.K();
                    if (keysChanged || remembered == K.m_2.a) {
                        remembered = new SuggestionClick(2, onSuggestion, prompt);
                        composer.e0(remembered);
                    }
                    V1.a_2 onClick = (V1.a_2) remembered;
                    composer.r(false);
                    SuggestionCard(prompt, onClick, composer, 0);
                }
                composer.r(false);
                composer.r(true);
                composer.r(false);
            } else {
                composer.U(-8820643);
                // dirty >> 3 & 0xe moves the onConfigureAgent slot into AgentSetupCard's first
                // slot.
                AgentSetupCard(onConfigureAgent, composer, dirty >> 3 & 0xe);
                composer.r(false);
            }
            composer.r(true);
        }
        K.u0_2 restartScope = composer.t();
        if (restartScope != null) {
            restartScope.d = new WelcomeRestart(connected, onConfigureAgent, onSuggestion, changed);
        }
    }
}
