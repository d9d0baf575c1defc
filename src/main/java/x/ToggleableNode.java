/*
 * Node for a toggleable element that holds its current boolean value and change callback and
 * writes that value as an On or Off ToggleableState into a semantics receiver.
 */
package x;

import B0.SemanticsProperties;
import B0.SemanticsPropertiesKt;
import B0.SemanticsPropertyKey;
import B0.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.Role;

import C0.ToggleableState;

import c2.KProperty;

import n.x_2;

import r.j_2;

import t0.d_2;

import kotlin.jvm.functions.Function1;

public final class ToggleableNode extends x_2 {
    public boolean value;
    public Function1 onValueChange;
    public final d_2 Q;

    public ToggleableNode(boolean value, j_2 source, boolean enabled, Role role, Function1 onValueChange) {
        super(source, null, enabled, null, role, new c.c_2(2, onValueChange, value));
        this.value = value;
        this.onValueChange = onValueChange;
        this.Q = new d_2(this, 8);
    }

    @Override // n.x_2
    public final void O0(SemanticsPropertyReceiver receiver) {
        // true maps to On and false to Off; value is read on each call, so a changed value shows
        // up on the next call.
        ToggleableState state = this.value ? ToggleableState.On : ToggleableState.Off;
        KProperty[] properties = SemanticsPropertiesKt.a;
        SemanticsPropertyKey key = SemanticsProperties.B;
        KProperty property = SemanticsPropertiesKt.a[22];
        // The state is stored under SemanticsProperties.B through that key's setter on the given
        // receiver.
        key.a(receiver, state);
    }
}
