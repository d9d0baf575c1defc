package app.ui;

import app.components.Components;

public final class LabelContent implements V1.e_2 {
    public final String text;
    public final W.q_2 modifier;
    public final int changed;
    public final int defaults;

    public LabelContent(String text, W.q_2 modifier, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        K.q_2 composer = (K.q_2) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = K.d_2.X(this.changed | 1);
        Components.Label(this.text, this.modifier, composer, updatedChanged, this.defaults);
        return I1.z_2.a;
    }
}
