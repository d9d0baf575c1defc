package app.ui;

import H.A2_2;
import H.v1_2;

import K.Y0_2;

import app.host.MainActivityAction;
import app.theme.AgentPalette;
import app.theme.TypeKt;
import app.util.MathUtil;

import com.tellevel.agent.MainActivity;

/**
 * Composable-lambda class with three bodies chosen by kind: 0 plain text, 1 theme wrapper, any
 * other value main activity content. The captured object is cast per kind.
 */
public final class ActivityContentLambda implements V1.e_2 {
    public final int kind;
    public final Object activity;

    public ActivityContentLambda(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object g(Object rawComposer, Object flags) {
        I1.z_2 unit = I1.z_2.a;
        Object captured = this.activity;
        switch (this.kind) {
            case 0:
                K.q_2 composer = (K.q_2) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer.A()) {
                    composer.P();
                } else {
                    // Kind 0 expects captured to be a String and shows it with default styling.
                    A2_2.b((String) captured, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            case 1:
                K.q_2 composer2 = (K.q_2) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer2.A()) {
                    composer2.P();
                } else {
                    long accent = AgentPalette.accent;
                    long onAccent = AgentPalette.onAccent;
                    long accentContainer = AgentPalette.accentContainer;
                    long foreground = AgentPalette.foreground;
                    long secondary = AgentPalette.secondary;
                    long tertiary = AgentPalette.tertiary;
                    long background = AgentPalette.background;
                    long surface = AgentPalette.surface;
                    long surfaceVariant = AgentPalette.surfaceVariant;
                    long mutedForeground = AgentPalette.mutedForeground;
                    long outline = AgentPalette.outline;
                    long outlineVariant = AgentPalette.outlineVariant;
                    long error = AgentPalette.error;
                    // Unlike the other colors, the on-error color is a literal instead of a
                    // palette entry.
                    long onError = d0.L_2.d(4279895558L);
                    Y0_2 localKey = H.I_2.a;
                    // Kind 1 expects captured to be a composable lambda and renders it as content
                    // inside the built color scheme and app typography.
                    v1_2.a(new H.G_2(accent, onAccent, accentContainer, foreground, J.a_2.c, secondary, onAccent, J.a_2.i, J.a_2.f, tertiary, onAccent, J.a_2.q, J.a_2.g, background, foreground, surface, foreground, surfaceVariant, mutedForeground, accent, J.a_2.d, J.a_2.b, error, onError, J.a_2.a, J.a_2.e, outline, outlineVariant, J.a_2.h, J.a_2.j, J.a_2.p, J.a_2.k, J.a_2.l, J.a_2.m, J.a_2.n, J.a_2.o), null, TypeKt.Typography, (S.a_2) (V1.e_2) captured, composer2, 384);
                }
                return unit;
            default:
                K.q_2 composer3 = (K.q_2) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer3.A()) {
                    composer3.P();
                } else {
                    composer3.U(1152864971);
                    MainActivity mainActivity = (MainActivity) captured;
                    // Each of the six actions is remembered in its own group and rebuilt only when
                    // the activity instance changes, so a recreated activity never keeps stale
                    // callbacks.
                    boolean changed = composer3.i(mainActivity);
                    Object rememberedValue = composer3.K();
                    if (changed || rememberedValue == K.m_2.a) {
                        rememberedValue = new MainActivityAction(mainActivity, 0);
                        composer3.e0(rememberedValue);
                    }
                    V1.a_2 function0 = (V1.a_2) rememberedValue;
                    composer3.r(false);
                    composer3.U(1152867044);
                    boolean changed2 = composer3.i(mainActivity);
                    Object rememberedValue2 = composer3.K();
                    if (changed2 || rememberedValue2 == K.m_2.a) {
                        rememberedValue2 = new MainActivityAction(mainActivity, 1);
                        composer3.e0(rememberedValue2);
                    }
                    V1.a_2 function02 = (V1.a_2) rememberedValue2;
                    composer3.r(false);
                    composer3.U(1152870363);
                    boolean changed3 = composer3.i(mainActivity);
                    Object rememberedValue3 = composer3.K();
                    if (changed3 || rememberedValue3 == K.m_2.a) {
                        rememberedValue3 = new MainActivityAction(mainActivity, 2);
                        composer3.e0(rememberedValue3);
                    }
                    V1.a_2 function03 = (V1.a_2) rememberedValue3;
                    composer3.r(false);
                    composer3.U(1152878136);
                    boolean changed4 = composer3.i(mainActivity);
                    Object rememberedValue4 = composer3.K();
                    if (changed4 || rememberedValue4 == K.m_2.a) {
                        rememberedValue4 = new MainActivityAction(mainActivity, 3);
                        composer3.e0(rememberedValue4);
                    }
                    V1.a_2 function04 = (V1.a_2) rememberedValue4;
                    composer3.r(false);
                    // Read, then left unused.
                    int stability = MainActivity.stability;
                    // Reading tab index and status text here means a change to either causes this
                    // content to recompose.
                    int selectedIndex = mainActivity.tabState.g();
                    composer3.U(1152883425);
                    boolean changed5 = composer3.i(mainActivity);
                    Object rememberedValue5 = composer3.K();
                    if (changed5 || rememberedValue5 == K.m_2.a) {
                        rememberedValue5 = new MainActivityAction(mainActivity, 4);
                        composer3.e0(rememberedValue5);
                    }
                    V1.a_2 function05 = (V1.a_2) rememberedValue5;
                    composer3.r(false);
                    String statusText = (String) mainActivity.statusText.getValue();
                    composer3.U(1152886562);
                    boolean changed6 = composer3.i(mainActivity);
                    Object rememberedValue6 = composer3.K();
                    if (changed6 || rememberedValue6 == K.m_2.a) {
                        rememberedValue6 = new MainActivityAction(mainActivity, 5);
                        composer3.e0(rememberedValue6);
                    }
                    V1.a_2 function06 = (V1.a_2) rememberedValue6;
                    composer3.r(false);
                    MathUtil.ActivityContent(function0, function02, function03, function04, selectedIndex, function05, statusText, function06, composer3, 0);
                }
                return unit;
        }
    }
}
