package app.ui;

public final class ButtonDialogContent implements V1.f_2 {
    public final int variant;
    public final Object payload;

    public ButtonDialogContent(Object payload, int variant) {
        this.variant = variant;
        this.payload = payload;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                s.Q_2 buttonScope = (s.Q_2) obj;
                K.q_2 composer = (K.q_2) obj2;
                int intValue = ((Number) obj3).intValue();
                W1.i_2.e(buttonScope, "$this$Button");
                // Content is emitted unless the changed flags say nothing changed and the composer
                // allows skipping, in which case the group is skipped.
                if ((intValue & 17) != 16 || !composer.A()) {
                    H.A2_2.b((String) this.payload, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.P();
                    break;
                }
            }
            case 1: {
                s.t_2 dialogScope = (s.t_2) obj;
                K.q_2 composer = (K.q_2) obj2;
                int intValue = ((Number) obj3).intValue();
                W1.i_2.e(dialogScope, "$this$DatePickerDialog");
                if ((intValue & 17) != 16 || !composer.A()) {
                    H.X0_2.b((H.Y0_2) this.payload, null, null, null, null, false, null, composer, 0);
                    break;
                } else {
                    composer.P();
                    break;
                }
            }
            default: {
                s.t_2 dialogScope = (s.t_2) obj;
                K.q_2 composer = (K.q_2) obj2;
                int intValue = ((Number) obj3).intValue();
                W1.i_2.e(dialogScope, "$this$DatePickerDialog");
                if ((intValue & 17) != 16 || !composer.A()) {
                    W.q_2 padded = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.a, 20);
                    s0.H_2 measurePolicy = s.o_2.e(W.b_2.l, false);
                    int compositeKey = composer.P;
                    K.p0_2 locals = composer.n();
                    W.q_2 materialized = W.a_2.d(composer, padded);
                    u0.j_2.f.getClass();
                    u0.n_2 factory = u0.i_2.b;
                    // Creating a layout node requires the expected applier type; any other applier
                    // ends in an exception.
                    if (composer.a_3 instanceof K.e_2) {
                        composer.Y();
                        if (composer.O) {
                            composer.m(factory);
                        } else {
                            composer.h0();
                        }
                        K.d_2.T(composer, u0.i_2.e, measurePolicy);
                        K.d_2.T(composer, u0.i_2.d, locals);
                        u0.h_2 setCompositeKey = u0.i_2.f;
                        // The composite key is written only on insertion or when it differs from
                        // the stored one.
                        if (composer.O || !W1.i_2.a(composer.K(), Integer.valueOf(compositeKey))) {
                            C.j_2.s(compositeKey, composer, compositeKey, setCompositeKey);
                        }
                        K.d_2.T(composer, u0.i_2.c, materialized);
                        H.g3.g((H.j3) (H.i3) this.payload, null, null, 0, composer, 0);
                        composer.r(true);
                        break;
                    } else {
                        K.d_2.H();
                        throw null;
                    }
                } else {
                    composer.P();
                    break;
                }
            }
        }
        return I1.z_2.a;
    }
}
