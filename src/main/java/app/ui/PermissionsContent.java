package app.ui;

import H.A2_2;
import H.k3;
import H.l3;

import K.W0_2;

import androidx.compose.foundation.layout.SizeKt;

import V1.Function0;
import V1.Function2;
import I1.Unit;
import W1.Intrinsics;
import app.theme.AgentColors;
import app.ui2.AgentComposablesKt;

/**
 * The OS grants the agent needs — accessibility, screen capture, microphone and
 * notifications — each shown as a card with its current state and toggle action.
 */
public final class PermissionsContent implements Function2 {
    public final AgentColors config;
    public final boolean accessibilityEnabled;
    public final Function0 onAccessibilityToggle;
    public final boolean screenCaptureEnabled;
    public final Function0 onScreenCaptureToggle;
    public final boolean microphoneEnabled;
    public final Function0 onMicrophoneToggle;
    public final boolean notificationsEnabled;
    public final Function0 onNotificationsToggle;

    public PermissionsContent(AgentColors config, boolean accessibilityEnabled, Function0 onAccessibilityToggle, boolean screenCaptureEnabled, Function0 onScreenCaptureToggle, boolean microphoneEnabled, Function0 onMicrophoneToggle, boolean notificationsEnabled, Function0 onNotificationsToggle) {
        this.config = config;
        this.accessibilityEnabled = accessibilityEnabled;
        this.onAccessibilityToggle = onAccessibilityToggle;
        this.screenCaptureEnabled = screenCaptureEnabled;
        this.onScreenCaptureToggle = onScreenCaptureToggle;
        this.microphoneEnabled = microphoneEnabled;
        this.onMicrophoneToggle = onMicrophoneToggle;
        this.notificationsEnabled = notificationsEnabled;
        this.onNotificationsToggle = onNotificationsToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        K.q_2 composer = (K.q_2) obj;
        // The whole section is skipped only when the low bits equal 2 and the composer allows it.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.A()) {
            AgentComposablesKt.SectionTitle("Permissions", null, composer, 6);
            W.n_2 modifier = W.n_2.b;
            s.c_2.a(composer, SizeKt.c(modifier, 6));
            D0.K_2 bodyStyle = ((k3) composer.l(l3.a)).k;
            A2_2.b("Grant these once so Sandhi can see and act on your phone.", null, this.config.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530);
            s.c_2.a(composer, SizeKt.c(modifier, 14));
            s.b_2 start = s.j_2.a;
            // The column spaces its children with s.g_2(2), so the four cards sit 2 apart.
            s.s_2 vertical = s.r_2.a(new s.g_2(2), W.b_2.t, composer, 6);
            int compositeKeyHash = composer.P;
            K.p0_2 currentCompositionLocalMap = composer.n();
            W.q_2 materialized = W.a_2.d(composer, modifier);
            u0.n_2 factory = u0.i_2.b;
            // Cards can only be emitted into a K.e_2 applier; any other composer aborts in the
            // else branch.
            if (composer.a_3 instanceof K.e_2) {
                composer.Y();
                if (composer.O) {
                    composer.m(factory);
                } else {
                    composer.h0();
                }
                K.d_2.T(composer, u0.i_2.e, vertical);
                K.d_2.T(composer, u0.i_2.d, currentCompositionLocalMap);
                u0.h_2 setCompositeKeyHash = u0.i_2.f;
                // The key hash is rewritten only on insert or when the stored value differs.
                if (composer.O || !Intrinsics.areEqual(composer.K(), compositeKeyHash)) {
                    C.j_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                }
                K.d_2.T(composer, u0.i_2.c, materialized);
                // Icons are built once and cached in their static fields
                j0.d_2 accessibilityIcon = G2.l_2.a_3;
                if (accessibilityIcon == null) {
                    j0.c_2 builder = new j0.c_2("Filled.Accessibility", false);
                    int fillType = j0.x_2.a;
                    d0.T_2 fill = new d0.T_2(d0.u_2.b);
                    W0_2 path = new W0_2(1);
                    path.j(12.0F, 2.0F);
                    path.e(1.1F, 0.0F, 2.0F, 0.9F, 2.0F, 2.0F);
                    path.l(-0.9F, 2.0F, -2.0F, 2.0F);
                    path.l(-2.0F, -0.9F, -2.0F, -2.0F);
                    path.l(0.9F, -2.0F, 2.0F, -2.0F);
                    path.c();
                    path.j(21.0F, 9.0F);
                    path.g(-6.0F);
                    path.o(13.0F);
                    path.g(-2.0F);
                    path.o(-6.0F);
                    path.g(-2.0F);
                    path.o(6.0F);
                    path.h(9.0F, 22.0F);
                    path.h(9.0F, 9.0F);
                    path.h(3.0F, 9.0F);
                    path.h(3.0F, 7.0F);
                    path.g(18.0F);
                    path.o(2.0F);
                    path.c();
                    j0.c_2.a(builder, path.h, fill);
                    accessibilityIcon = builder.b();
                    G2.l_2.a_3 = accessibilityIcon;
                }
                // The 432 flags mark the title and subtitle as static literals for the card.
                AgentComposablesKt.PermissionCard(accessibilityIcon, "Accessibility service", "Read the screen; tap, swipe, type", this.accessibilityEnabled, this.onAccessibilityToggle, composer, 432);
                j0.d_2 screenshotIcon = m0.c_2.e;
                if (screenshotIcon == null) {
                    j0.c_2 builder = new j0.c_2("Filled.Screenshot", false);
                    int fillType = j0.x_2.a;
                    d0.T_2 fill = new d0.T_2(d0.u_2.b);
                    W0_2 path = new W0_2(1);
                    path.j(17.0F, 1.01F);
                    path.h(7.0F, 1.0F);
                    path.d(5.9F, 1.0F, 5.0F, 1.9F, 5.0F, 3.0F);
                    path.o(18.0F);
                    path.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.g(10.0F);
                    path.e(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.n(3.0F);
                    path.d(19.0F, 1.9F, 18.1F, 1.01F, 17.0F, 1.01F);
                    path.c();
                    path.j(17.0F, 18.0F);
                    path.f(7.0F);
                    path.n(6.0F);
                    path.g(10.0F);
                    path.n(18.0F);
                    path.c();
                    path.j(9.5F, 8.5F);
                    path.f(12.0F);
                    path.n(7.0F);
                    path.f(8.0F);
                    path.o(4.0F);
                    path.g(1.5F);
                    path.n(8.5F);
                    path.c();
                    path.j(12.0F, 17.0F);
                    path.g(4.0F);
                    path.o(-4.0F);
                    path.g(-1.5F);
                    path.o(2.5F);
                    path.f(12.0F);
                    path.n(17.0F);
                    path.c();
                    j0.c_2.a(builder, path.h, fill);
                    // The assignment caches the built icon and uses it in one step.
                    screenshotIcon = m0.c_2.e = builder.b();
                }
                AgentComposablesKt.PermissionCard(screenshotIcon, "Screen capture", "Screenshots for apps with poor metadata", this.screenCaptureEnabled, this.onScreenCaptureToggle, composer, 432);
                // The microphone icon comes ready-made from m0.c_2.y() rather than being built
                // here.
                AgentComposablesKt.PermissionCard(m0.c_2.y(), "Microphone", "Voice commands", this.microphoneEnabled, this.onMicrophoneToggle, composer, 432);
                j0.d_2 notificationsIcon = G2.d_2.d;
                if (notificationsIcon == null) {
                    j0.c_2 builder = new j0.c_2("Filled.Notifications", false);
                    int fillType = j0.x_2.a;
                    d0.T_2 fill = new d0.T_2(d0.u_2.b);
                    W0_2 path = new W0_2(1);
                    path.j(12.0F, 22.0F);
                    path.e(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.g(-4.0F);
                    path.e(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                    path.c();
                    path.j(18.0F, 16.0F);
                    path.o(-5.0F);
                    path.e(0.0F, -3.07F, -1.64F, -5.64F, -4.5F, -6.32F);
                    path.h(13.5F, 4.0F);
                    path.e(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F);
                    path.l(-1.5F, 0.67F, -1.5F, 1.5F);
                    path.o(0.68F);
                    path.d(7.63F, 5.36F, 6.0F, 7.92F, 6.0F, 11.0F);
                    path.o(5.0F);
                    path.i(-2.0F, 2.0F);
                    path.o(1.0F);
                    path.g(16.0F);
                    path.o(-1.0F);
                    path.i(-2.0F, -2.0F);
                    path.c();
                    j0.c_2.a(builder, path.h, fill);
                    notificationsIcon = G2.d_2.d = builder.b();
                }
                AgentComposablesKt.PermissionCard(notificationsIcon, "Notifications", "Kill-switch and confirmation prompts", this.notificationsEnabled, this.onNotificationsToggle, composer, 432);
                // Closes the card column started above.
                composer.r(true);
                return Unit.INSTANCE;
            } else {
                K.d_2.H();
                throw null;
            }
        }
        composer.P();
        return Unit.INSTANCE;
    }
}
