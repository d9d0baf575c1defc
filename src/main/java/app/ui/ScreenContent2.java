package app.ui;

import app.components.Components;
import app.widgets.Decorations;

public final class ScreenContent2 implements V1.e_2 {
    public final int variant;
    public final W.q_2 modifier;
    public final int changed;

    public ScreenContent2(W.q_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Variants 0 to 2 re-invoke Header, Footer and Background; any other value draws Decoration.
     * Each passes the changed flags with bit 1 set.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        int variant = this.variant;
        K.q_2 composer = (K.q_2) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0: {
                int updatedChanged = K.d_2.X(this.changed | 1);
                Components.Header(this.modifier, composer, updatedChanged);
                return I1.z_2.a;
            }
            case 1: {
                int updatedChanged = K.d_2.X(this.changed | 1);
                Components.Footer(this.modifier, composer, updatedChanged);
                return I1.z_2.a;
            }
            case 2: {
                int updatedChanged = K.d_2.X(this.changed | 1);
                Components.Background(this.modifier, composer, updatedChanged);
                return I1.z_2.a;
            }
            default: {
                int updatedChanged = K.d_2.X(this.changed | 1);
                Decorations.Decoration(this.modifier, composer, updatedChanged);
                return I1.z_2.a;
            }
        }
    }
}
