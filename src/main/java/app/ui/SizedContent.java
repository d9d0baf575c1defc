package app.ui;

import app.components.Components;

public final class SizedContent implements V1.e_2 {
    public final int variant;
    public final float size;
    public final W.q_2 modifier;
    public final int changed;

    public SizedContent(float size, W.q_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Variant 0 re-invokes Logo, any other variant LogoBadge, with the same size and modifier.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        int variant = this.variant;
        K.q_2 composer = (K.q_2) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0: {
                int updatedChanged = K.d_2.X(this.changed | 1);
                Components.Logo(this.size, this.modifier, composer, updatedChanged);
                return I1.z_2.a;
            }
            default: {
                int updatedChanged = K.d_2.X(this.changed | 1);
                Components.LogoBadge(this.size, this.modifier, composer, updatedChanged);
                return I1.z_2.a;
            }
        }
    }
}
