package app.ui;

import H.A2_2;
import H.k3;
import H.l3;
import H.s1_2;

import K.X0_2;
import K.Y0_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SwitchKt;

import V1.Function0;
import V1.Function1;
import V1.Function2;
import I1.Unit;
import W1.Intrinsics;
import app.theme.AgentColors;
import app.ui2.AgentComposablesKt;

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
    public final AgentColors config;
    /**
     * Holds a Boolean for modes 0 and 1 and a String style for the default mode, so the casts in
     * invoke depend on the caller matching state type to mode.
     */
    public final X0_2 enabledState;

    /**
     * The state is typed K.d0_2 here but stored as X0_2, so every state passed in must be both.
     */
    public ControlPanelContent(AgentColors config, K.d0_2 enabledState, int mode) {
        this.mode = mode;
        this.config = config;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                K.q_2 composer = (K.q_2) obj;
                // Low two bits equal to 2 mean the parent reported no changed inputs; only then,
                // and only if the composer also agrees, is the body skipped via P().
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.A()) {
                    // Row: status column on the left, switch on the right
                    FillElement fillMaxWidth = SizeKt.a;
                    W.h_2 centerVertically = W.b_2.r;
                    // The 48 flag passes the vertical alignment as a static argument so the row
                    // policy is not recomputed on each recomposition.
                    s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer, 48);
                    int rowKeyHash = composer.P;
                    K.p0_2 rowLocals = composer.n();
                    W.q_2 rowModifier = W.a_2.d(composer, fillMaxWidth);
                    u0.n_2 factory = u0.i_2.b;
                    // The layout node can only be emitted into a composer whose applier is a
                    // K.e_2; anything else aborts before any node is started.
                    boolean validApplier = composer.a_3 instanceof K.e_2;
                    if (!validApplier) {
                        K.d_2.H();
                        throw null;
                    }
                    composer.Y();
                    // When inserting, a fresh node is created from the factory; otherwise the
                    // existing node is reused and only its properties below are updated.
                    if (composer.O) {
                        composer.m(factory);
                    } else {
                        composer.h0();
                    }
                    u0.h_2 setMeasurePolicy = u0.i_2.e;
                    K.d_2.T(composer, setMeasurePolicy, rowPolicy);
                    u0.h_2 setLocals = u0.i_2.d;
                    K.d_2.T(composer, setLocals, rowLocals);
                    u0.h_2 setKeyHash = u0.i_2.f;
                    // The key hash is written only when inserting or when the stored value
                    // differs, so an unchanged row does no extra write.
                    if (composer.O || !Intrinsics.areEqual(composer.K(), rowKeyHash)) {
                        C.j_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    u0.h_2 setModifier = u0.i_2.c;
                    K.d_2.T(composer, setModifier, rowModifier);
                    W.q_2 columnBase = s.Q_2.a();
                    s.s_2 columnPolicy = s.r_2.a(s.j_2.c, W.b_2.t, composer, 0);
                    int columnKeyHash = composer.P;
                    K.p0_2 columnLocals = composer.n();
                    W.q_2 columnModifier = W.a_2.d(composer, columnBase);
                    // The column reuses the row's applier check result because both nodes go into
                    // the same composer.
                    if (!validApplier) {
                        K.d_2.H();
                        throw null;
                    }
                    composer.Y();
                    if (composer.O) {
                        composer.m(factory);
                    } else {
                        composer.h0();
                    }
                    K.d_2.T(composer, setMeasurePolicy, columnPolicy);
                    K.d_2.T(composer, setLocals, columnLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.K(), columnKeyHash)) {
                        C.j_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    K.d_2.T(composer, setModifier, columnModifier);
                    Y0_2 localTypography = l3.a;
                    D0.K_2 titleStyle = ((k3) composer.l(localTypography)).g;
                    AgentColors colors = this.config;
                    A2_2.b("Agent kill-switch", null, colors.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, titleStyle, composer, 6, 0, 65530);
                    // The text and its colour read the same state, so an enabled agent shows the
                    // positive colour and a disabled one the negative colour.
                    String status = ((Boolean) this.enabledState.getValue()).booleanValue()
                            ? "Agent enabled \u2014 tasks will run" : "Engaged \u2014 all tasks refused";
                    D0.K_2 statusStyle = ((k3) composer.l(localTypography)).k;
                    A2_2.b(status, null, ((Boolean) this.enabledState.getValue()).booleanValue() ? colors.getSuccess() : colors.getDanger(), 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
                    // Closes the column opened above; the closing after the switch ends the row.
                    composer.r(true);
                    boolean enabled = (Boolean) this.enabledState.getValue();
                    // The group key keeps the remembered callback in a stable slot so it survives
                    // recomposition.
                    composer.U(-669289602);
                    Object onCheckedChange = composer.K();
                    // The sentinel marks an empty slot; the callback is created and stored only on
                    // first composition, then reused.
                    if (onCheckedChange == K.m_2.a) {
                        onCheckedChange = new EnvelopeSender(2);
                        composer.e0(onCheckedChange);
                    }
                    composer.r(false);
                    // The flags 48 and 92 mark which switch parameters are given and which take
                    // their defaults.
                    SwitchKt.a(enabled, (Function1) onCheckedChange, null, null, false, AgentComposablesKt.buildAgentColors(composer), null, composer, 48, 92);
                    composer.r(true);
                    return Unit.INSTANCE;
                }
                composer.P();
                return Unit.INSTANCE;
            case 1:
                K.q_2 composer2 = (K.q_2) obj;
                // Same skip rule as mode 0: bits equal to 2 plus composer consent skip the whole
                // section.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.A()) {
                    AgentComposablesKt.SectionTitle("Automation", null, composer2, 6);
                    W.n_2 modifier = W.n_2.b;
                    float gap = 12;
                    // A 12 dp gap separates the section title from the row and also spaces the
                    // icon from its title.
                    s.c_2.a(composer2, SizeKt.c(modifier, gap));
                    FillElement fillMaxWidth = SizeKt.a;
                    W.h_2 centerVertically = W.b_2.r;
                    s.P_2 rowPolicy = s.O_2.a(s.j_2.a, centerVertically, composer2, 48);
                    int rowKeyHash = composer2.P;
                    K.p0_2 rowLocals = composer2.n();
                    W.q_2 rowModifier = W.a_2.d(composer2, fillMaxWidth);
                    u0.n_2 factory = u0.i_2.b;
                    if (!(composer2.a_3 instanceof K.e_2)) {
                        K.d_2.H();
                        throw null;
                    }
                    composer2.Y();
                    if (composer2.O) {
                        composer2.m(factory);
                    } else {
                        composer2.h0();
                    }
                    K.d_2.T(composer2, u0.i_2.e, rowPolicy);
                    K.d_2.T(composer2, u0.i_2.d, rowLocals);
                    u0.h_2 setKeyHash = u0.i_2.f;
                    if (composer2.O || !Intrinsics.areEqual(composer2.K(), rowKeyHash)) {
                        C.j_2.s(rowKeyHash, composer2, rowKeyHash, setKeyHash);
                    }
                    K.d_2.T(composer2, u0.i_2.c, rowModifier);
                    j0.d_2 icon = a.a_2.H();
                    AgentColors colors = this.config;
                    long tint = colors.getAccent();
                    s1_2.a(icon, null, SizeKt.j(modifier, 22), tint, composer2, 432, 0);
                    s.c_2.a(composer2, SizeKt.n(modifier, gap));
                    Y0_2 localTypography = l3.a;
                    D0.K_2 titleStyle = ((k3) composer2.l(localTypography)).h;
                    // The title gets the row weight from s.Q_2.a(), so it takes the free width and
                    // pushes the switch to the right edge.
                    A2_2.b("Autopilot", s.Q_2.a(), colors.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, titleStyle, composer2, 6, 0, 65528);
                    s.c_2.a(composer2, SizeKt.n(modifier, 14));
                    boolean booleanValue = (Boolean) this.enabledState.getValue();
                    // A different group key from mode 0 so the two remembered callbacks never
                    // share a slot.
                    composer2.U(-669263087);
                    Object onCheckedChange = composer2.K();
                    if (onCheckedChange == K.m_2.a) {
                        onCheckedChange = new EnvelopeSender(3);
                        composer2.e0(onCheckedChange);
                    }
                    composer2.r(false);
                    SwitchKt.a(booleanValue, (Function1) onCheckedChange, null, null, false, AgentComposablesKt.buildAgentColors(composer2), null, composer2, 48, 92);
                    composer2.r(true);
                    s.c_2.a(composer2, SizeKt.c(modifier, 8));
                    D0.K_2 hintStyle = ((k3) composer2.l(localTypography)).o;
                    A2_2.b("Auto-approve action confirmations (send message, pay, delete, install\u2026) so tasks run without pausing. Password / OTP / card fields stay blocked. OS permissions must still be granted once.",
                            null, colors.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer2, 6,
                            0, 65530);
                    return Unit.INSTANCE;
                }
                composer2.P();
                return Unit.INSTANCE;
            default:
                K.q_2 composer3 = (K.q_2) obj;
                // Same skip rule as the other modes.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.A()) {
                    AgentComposablesKt.SectionTitle("When minimised", null, composer3, 6);
                    W.n_2 modifier = W.n_2.b;
                    s.c_2.a(composer3, SizeKt.c(modifier, 6));
                    D0.K_2 bodyStyle = ((k3) composer3.l(l3.a)).k;
                    A2_2.b("Choose how Sandhi sits over your other apps after you press Back.", null, this.config.getTextSecondary(), 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer3, 6, 0, 65530);
                    s.c_2.a(composer3, SizeKt.c(modifier, 14));
                    // Each option compares the stored style with its own literal, so at most one
                    // of "bubble", "bar" and "off" is selected; any other value leaves all three
                    // unselected.
                    boolean bubbleSelected = Intrinsics.areEqual((String) this.enabledState.getValue(), "bubble");
                    composer3.U(-2026390576);
                    Object onBubble = composer3.K();
                    // One empty-slot sentinel is shared by the three remember checks below.
                    K.Y_2 empty = K.m_2.a;
                    if (onBubble == empty) {
                        // Each option keeps its callback in its own keyed group so the three never
                        // overwrite each other.
                        onBubble = new TaskActions(2);
                        composer3.e0(onBubble);
                    }
                    Function0 function0 = (Function0) onBubble;
                    composer3.r(false);
                    AgentComposablesKt.StyleOption(bubbleSelected, "Floating bubble", "A small draggable bubble. Tap to reopen Sandhi, hold to speak.", function0, composer3, 3504);
                    float gap = 8;
                    s.c_2.a(composer3, SizeKt.c(modifier, gap));
                    boolean barSelected = Intrinsics.areEqual((String) this.enabledState.getValue(), "bar");
                    composer3.U(-2026375187);
                    Object onBar = composer3.K();
                    if (onBar == empty) {
                        onBar = new TaskActions(3);
                        composer3.e0(onBar);
                    }
                    Function0 barAction = (Function0) onBar;
                    composer3.r(false);
                    AgentComposablesKt.StyleOption(barSelected, "Prompt bar", "The full input bar — type, schedule, mic and send — parked wherever you drag it. Send tasks without opening the app; hold it to reopen Sandhi.", barAction, composer3, 3504);
                    s.c_2.a(composer3, SizeKt.c(modifier, gap));
                    boolean offSelected = Intrinsics.areEqual((String) this.enabledState.getValue(), "off");
                    composer3.U(-2026361715);
                    Object onOff = composer3.K();
                    if (onOff == empty) {
                        onOff = new TaskActions(4);
                        composer3.e0(onOff);
                    }
                    Function0 offAction = (Function0) onOff;
                    composer3.r(false);
                    AgentComposablesKt.StyleOption(offSelected, "Nothing", "Sandhi stays out of the way entirely — no bubble, no bar. Open the app when you want it.", offAction, composer3, 3504);
                    return Unit.INSTANCE;
                }
                composer3.P();
                return Unit.INSTANCE;
        }
    }
}
