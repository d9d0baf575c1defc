/*
 * Clickable node whose semantics step passes the receiver and its boolean field O to
 * SemanticsPropertiesKt.f.
 */
package x;

import B0.SemanticsPropertiesKt;
import B0.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.Role;

import n.W_2;
import n.x_2;

import r.j_2;

import kotlin.jvm.functions.Function0;

public final class b_2 extends x_2 {
    public boolean O;

    @Override // n.x_2
    public final void O0(SemanticsPropertyReceiver receiver) {
        SemanticsPropertiesKt.f(receiver, this.O);
    }

    /**
     * Every argument goes straight to the superclass; O starts as false until set.
     */
    public b_2(j_2 source, W_2 factory, boolean enabled, String label, Role role, Function0 onClick) {
        super(source, factory, enabled, label, role, onClick);
    }
}
