package app.ui;

import H.A2_2;
import H.Z1_2;
import H.d2_2;
import H.i3;
import H.j3;
import H.k3;
import H.l3;

import K.Y0_2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.c_2;

import app.dispatch.ArtifactView;
import app.dispatch.TaskResult;
import app.theme.AgentColors;
import app.ui2.AgentComposablesKt;

import java.util.List;

/**
 * One composable-lambda class serves four bodies chosen by kind: 0 task result, 1 pairing
 * password, 2 date dialog confirm, any other value time dialog confirm. The three fields are read
 * with different casts per kind, so a caller must pass objects matching the kind it picks.
 */
public final class DeviceUiLambda implements V1.e_2 {
    public final int kind;
    public final Object colors;
    public final Object state;
    public final Object context;

    /**
     * Always builds the pairing-password body (kind 1), where state holds the typed password and
     * context is passed to both button actions.
     */
    public DeviceUiLambda(AgentColors colors, K.d0_2 state, K.d0_2 context) {
        this.kind = 1;
        this.colors = colors;
        this.state = state;
        this.context = context;
    }

    /**
     * Argument order is state, colors, context, kind, unlike the three-argument constructor, which
     * takes colors first.
     */
    public DeviceUiLambda(Object state, Object colors, Object context, int kind) {
        this.kind = kind;
        this.state = state;
        this.colors = colors;
        this.context = context;
    }

    @Override
    public final Object g(Object rawComposer, Object flags) {
        switch (this.kind) {
            case 0:
                K.q_2 composer = (K.q_2) rawComposer;
                // Low two bits equal to 2 mean no parameter changed; when the composer also allows
                // skipping, the whole body is skipped and the previous output is kept.
                if ((((Number) flags).intValue() & 3) == 2 && composer.A()) {
                    composer.P();
                } else {
                    W.h_2 start = W.b_2.r;
                    W.n_2 modifierCompanion = W.n_2.b;
                    s.P_2 measurePolicy = s.O_2.a(s.j_2.a, start, composer, 48);
                    int compoundKeyHash = composer.P;
                    K.p0_2 localMap = composer.n();
                    W.q_2 materialize = W.a_2.d(composer, modifierCompanion);
                    u0.j_2.f.getClass();
                    u0.n_2 nodeFactory = u0.i_2.b;
                    // The node setup below expects the composer's applier to be a K.e_2; any other
                    // applier ends composition by throwing.
                    boolean validApplier = composer.a_3 instanceof K.e_2;
                    if (!validApplier) {
                        K.d_2.H();
                        throw null;
                    }
                    composer.Y();
                    // While inserting, a new node is made from the factory; otherwise the existing
                    // node is reused, so the setters below must run in both cases.
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    u0.h_2 nodeSetter = u0.i_2.e;
                    K.d_2.T(composer, nodeSetter, measurePolicy);
                    u0.h_2 nodeSetter2 = u0.i_2.d;
                    K.d_2.T(composer, nodeSetter2, localMap);
                    u0.h_2 nodeSetter3 = u0.i_2.f;
                    // The compound key is written only on insert or when the remembered key
                    // differs, which avoids a rewrite on every recomposition.
                    if (composer.O || !W1.i_2.a(composer.K(), compoundKeyHash)) {
                        C.j_2.s(compoundKeyHash, composer, compoundKeyHash, nodeSetter3);
                    }
                    u0.h_2 nodeSetter4 = u0.i_2.c;
                    K.d_2.T(composer, nodeSetter4, materialize);
                    TaskResult taskResult = (TaskResult) this.state;
                    // The dot color follows success, and the status text below uses the same flag,
                    // so both always agree.
                    AgentComposablesKt.PulsingDot(taskResult.success ? ((AgentColors) this.colors).successDot : ((AgentColors) this.colors).errorDot, false, 12, null, composer, 432);
                    float spacing = 10;
                    s.c_2.a(composer, c_2.n(modifierCompanion, spacing));
                    String status = taskResult.success ? "Task complete" : "Task stopped";
                    Y0_2 localKey = l3.a;
                    D0.K_2 titleStyle = ((k3) composer.l(localKey)).g;
                    A2_2.b(status, null, ((AgentColors) this.colors).titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                    // Closes the row opened above; the title, step count and artifacts are
                    // therefore laid out below the dot and status, not beside them.
                    composer.r(true);
                    s.c_2.a(composer, c_2.c(modifierCompanion, 8));
                    A2_2.b(taskResult.title, null, ((AgentColors) this.colors).bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((k3) composer.l(localKey)).j, composer, 0, 0, 65530);
                    s.c_2.a(composer, c_2.c(modifierCompanion, 2));
                    A2_2.b(taskResult.stepCount + " steps", null, ((AgentColors) this.colors).labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((k3) composer.l(localKey)).o, composer, 0, 0, 65530);
                    List<ArtifactView> list = taskResult.artifacts;
                    // With no artifacts, neither the 14 spacer nor the artifact column is emitted,
                    // and the card ends at the step count.
                    if (!list.isEmpty()) {
                        s.c_2.a(composer, c_2.c(modifierCompanion, 14));
                        // Artifact cards are spaced by the same 10 units as the gap beside the
                        // status dot.
                        s.s_2 measurePolicy2 = s.r_2.a(new s.g_2(spacing), W.b_2.t, composer, 6);
                        int compoundKeyHash2 = composer.P;
                        K.p0_2 localMap2 = composer.n();
                        W.q_2 materialize2 = W.a_2.d(composer, modifierCompanion);
                        // Reuses the applier check made for the outer row; the composer does not
                        // change inside one call.
                        if (!validApplier) {
                            K.d_2.H();
                            throw null;
                        }
                        composer.Y();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        K.d_2.T(composer, nodeSetter, measurePolicy2);
                        K.d_2.T(composer, nodeSetter2, localMap2);
                        if (composer.O || !W1.i_2.a(composer.K(), compoundKeyHash2)) {
                            C.j_2.s(compoundKeyHash2, composer, compoundKeyHash2, nodeSetter3);
                        }
                        K.d_2.T(composer, nodeSetter4, materialize2);
                        // Opens a group around the loop so the number of artifact cards can change
                        // between compositions; the matching end is the r(false) after the loop.
                        composer.U(-1008223029);
                        for (ArtifactView artifactView : list) {
                            composer.U(1673630925);
                            // Both card actions are kept across recompositions and rebuilt only
                            // when the context object changes or nothing has been stored yet.
                            boolean changed = composer.i((Context) this.context);
                            Object rememberedValue = composer.K();
                            if (changed || rememberedValue == K.m_2.a) {
                                rememberedValue = new ContextAction((Context) this.context, 0);
                                composer.e0(rememberedValue);
                            }
                            V1.c_2 envelopeSender = (V1.c_2) rememberedValue;
                            composer.r(false);
                            composer.U(1673632238);
                            boolean changed2 = composer.i((Context) this.context);
                            Object rememberedValue2 = composer.K();
                            if (changed2 || rememberedValue2 == K.m_2.a) {
                                rememberedValue2 = new ContextAction((Context) this.context, 1);
                                composer.e0(rememberedValue2);
                            }
                            V1.c_2 envelopeSender2 = (V1.c_2) rememberedValue2;
                            composer.r(false);
                            AgentComposablesKt.ArtifactCard(artifactView, envelopeSender, envelopeSender2, null, composer, 0);
                        }
                        // The first r(false) ends the loop group and r(true) ends the artifact
                        // column node.
                        composer.r(false);
                        composer.r(true);
                    }
                }
                return I1.z_2.a;
            case 1:
                K.q_2 composer2 = (K.q_2) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer2.A()) {
                    composer2.P();
                } else {
                    // The first title style entry g is used here, as for the task status heading.
                    A2_2.b("Enter pairing password", null, ((AgentColors) this.colors).titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((k3) composer2.l(l3.a)).g, composer2, 6, 0, 65530);
                    W.n_2 modifierCompanion2 = W.n_2.b;
                    s.c_2.a(composer2, c_2.c(modifierCompanion2, 8));
                    A2_2.b("Code scanned. Type the password shown on your desktop to finish pairing.", null, ((AgentColors) this.colors).bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((k3) composer2.l(l3.a)).j, composer2, 6, 0, 65530);
                    s.c_2.a(composer2, c_2.c(modifierCompanion2, 14));
                    K.d0_2 valueState = (K.d0_2) this.state;
                    String password = (String) valueState.getValue();
                    J0.t_2 textOptions = new J0.t_2();
                    z.Q_2 fieldOptions = new z.Q_2(null, 7, 0, 123);
                    FillElement fillElement = c_2.a;
                    composer2.U(-1987107295);
                    Object rememberedValue3 = composer2.K();
                    // Unlike the other remembered values, these three are never keyed on input, so
                    // the first state objects stay captured for the life of this composition slot.
                    if (rememberedValue3 == K.m_2.a) {
                        // The setter writes each edit back to the same state that is read as
                        // password just above.
                        rememberedValue3 = new ValueSetter(valueState, 2);
                        composer2.e0(rememberedValue3);
                    }
                    V1.c_2 onValueChange = (V1.c_2) rememberedValue3;
                    composer2.r(false);
                    Z1_2.b(password, onValueChange, fillElement, false, false, null, ComposableLambdas.pairingPasswordLambda, null, null, null, null, null, null, false, textOptions, fieldOptions, null, true, 0, 0, null, null, null, composer2, 1573296, 12779520, 0, 8208312);
                    s.c_2.a(composer2, c_2.c(modifierCompanion2, 14));
                    K.d0_2 valueState2 = (K.d0_2) this.context;
                    composer2.U(-1987092501);
                    Object rememberedValue4 = composer2.K();
                    if (rememberedValue4 == K.m_2.a) {
                        // Pair and rescan share one SubmitAction class and the same two states;
                        // the last argument 0 or 1 picks which action runs.
                        rememberedValue4 = new SubmitAction(valueState2, valueState, 0);
                        composer2.e0(rememberedValue4);
                    }
                    V1.a_2 onPair = (V1.a_2) rememberedValue4;
                    composer2.r(false);
                    AgentComposablesKt.PrimaryButton("Pair device", false, null, onPair, composer2, 3078);
                    s.c_2.a(composer2, c_2.c(modifierCompanion2, 8));
                    composer2.U(-1987078518);
                    Object rememberedValue5 = composer2.K();
                    if (rememberedValue5 == K.m_2.a) {
                        rememberedValue5 = new SubmitAction(valueState2, valueState, 1);
                        composer2.e0(rememberedValue5);
                    }
                    V1.a_2 onRescan = (V1.a_2) rememberedValue5;
                    composer2.r(false);
                    AgentComposablesKt.ActionButton("Scan a different code", fillElement, onRescan, composer2, 438);
                }
                return I1.z_2.a;
            case 2:
                K.q_2 composer3 = (K.q_2) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer3.A()) {
                    composer3.P();
                } else {
                    composer3.U(1422731412);
                    H.Y0_2 datePickerState = (H.Y0_2) this.state;
                    // Rebuilt when the date picker state differs by g, while the time branch below
                    // compares by i; both also rebuild when nothing is stored yet.
                    boolean changed6 = composer3.g(datePickerState);
                    Object rememberedValue6 = composer3.K();
                    if (changed6 || rememberedValue6 == K.m_2.a) {
                        // Kind 2 of UiCallback merges the picked day into the date state and then
                        // clears the dialog flag in context.
                        rememberedValue6 = new UiCallback(datePickerState, (K.d0_2) this.colors, (K.d0_2) this.context, 2);
                        composer3.e0(rememberedValue6);
                    }
                    V1.a_2 onConfirmDate = (V1.a_2) rememberedValue6;
                    composer3.r(false);
                    d2_2.e(onConfirmDate, null, false, null, null, null, null, null, null, DialogButtons.okAction, composer3, 805306368, 510);
                }
                return I1.z_2.a;
            default:
                K.q_2 composer4 = (K.q_2) rawComposer;
                if ((((Number) flags).intValue() & 3) == 2 && composer4.A()) {
                    composer4.P();
                } else {
                    composer4.U(1422774362);
                    i3 timePickerState = (i3) this.state;
                    boolean changed7 = composer4.i(timePickerState);
                    Object rememberedValue7 = composer4.K();
                    if (changed7 || rememberedValue7 == K.m_2.a) {
                        // Kind 3 of UiCallback sets hour and minute from the picker and then
                        // clears the dialog flag.
                        rememberedValue7 = new UiCallback((j3) timePickerState, (K.d0_2) this.colors, (K.d0_2) this.context, 3);
                        composer4.e0(rememberedValue7);
                    }
                    V1.a_2 onConfirmTime = (V1.a_2) rememberedValue7;
                    composer4.r(false);
                    d2_2.e(onConfirmTime, null, false, null, null, null, null, null, null, DialogButtons.confirmAction, composer4, 805306368, 510);
                }
                return I1.z_2.a;
        }
    }
}
