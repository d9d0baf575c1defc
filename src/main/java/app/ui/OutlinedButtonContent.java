package app.ui;

import app.theme.AppColors;

public final class OutlinedButtonContent implements V1.f_2 {
    public final String text;
    public final AppColors colors;

    public OutlinedButtonContent(String text, AppColors colors) {
        this.text = text;
        this.colors = colors;
    }

    /**
     * Draws the button label in the theme's button text color, skipping when the changed flags
     * allow it.
     */
    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        s.Q_2 buttonScope = (s.Q_2) obj;
        K.q_2 composer = (K.q_2) obj2;
        int intValue = ((Number) obj3).intValue();
        W1.i_2.e(buttonScope, "$this$OutlinedButton");
        if ((intValue & 17) != 16 || !composer.A()) {
            H.A2_2.b(this.text, null, this.colors.buttonText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        } else {
            composer.P();
        }
        return I1.z_2.a;
    }
}
