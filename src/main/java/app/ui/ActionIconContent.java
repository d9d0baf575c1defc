package app.ui;

import app.components.Components;

public final class ActionIconContent implements V1.e_2 {
    public final int variant;
    public final W.q_2 modifier;
    public final V1.e_2 content;
    public final int changed;

    public ActionIconContent(W.q_2 modifier, S.a_2 content, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Re-invokes PrimaryPanel for variant 0 and SecondaryPanel for any other variant, setting bit
     * 1 of the changed flags first.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        int variant = this.variant;
        K.q_2 composer = (K.q_2) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0: {
                int updatedChanged = K.d_2.X(this.changed | 1);
                Components.PrimaryPanel(this.modifier, (S.a_2) this.content, composer, updatedChanged);
                return I1.z_2.a;
            }
            default: {
                int updatedChanged = K.d_2.X(this.changed | 1);
                Components.SecondaryPanel(this.modifier, (S.a_2) this.content, composer, updatedChanged);
                return I1.z_2.a;
            }
        }
    }
}
