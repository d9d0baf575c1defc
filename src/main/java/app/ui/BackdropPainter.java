package app.ui;

import app.theme.AppColors;

import java.util.List;

/**
 * One draw callback per variant; variant picks which backdrop is painted, and any value other than
 * 0, 1 or 2 draws the centered square frame.
 */
public final class BackdropPainter implements V1.c_2 {
    public final int variant;
    public final AppColors colors;

    public BackdropPainter(AppColors colors, int variant) {
        this.variant = variant;
        this.colors = colors;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.variant) {
            case 0: {
                f0.d_2 scope = (f0.d_2) obj;
                W1.i_2.e(scope, "$this$Canvas");
                f0.d_2.A(scope, this.colors.indicator, 0.0f, 0L, null, 0, 126);
                return I1.z_2.a;
            }
            case 1: {
                f0.d_2 scope = (f0.d_2) obj;
                W1.i_2.e(scope, "$this$drawBehind");
                // Radial glow centered near the top middle, fading from 12% primary to transparent
                // over 70% of the longer canvas edge.
                d0.K_2 glow = B2.d_2.s(J1.m_2.K(new d0.u_2[]{new d0.u_2(d0.u_2.b(this.colors.primary, 0.12f)), new d0.u_2(d0.u_2.f)}),
                        G2.l_2.e(c0.f_2.e(scope.d()) * 0.5f, c0.f_2.b(scope.d()) * 0.05f), c0.f_2.c(scope.d()) * 0.7f);
                float cornerRadius = scope.F(18);
                f0.d_2.l0(scope, glow, 0L, 0L, a.a_2.c(cornerRadius, cornerRadius), null, 246);
                return I1.z_2.a;
            }
            case 2: {
                f0.d_2 scope = (f0.d_2) obj;
                W1.i_2.e(scope, "$this$drawBehind");
                d0.K_2 topGlow = B2.d_2.s(J1.m_2.K(new d0.u_2[]{new d0.u_2(d0.u_2.b(this.colors.primary, 0.1f)), new d0.u_2(d0.u_2.f)}),
                        G2.l_2.e(c0.f_2.e(scope.d()) * 0.12f, c0.f_2.b(scope.d()) * 0.06f), c0.f_2.c(scope.d()) * 0.55f);
                // Circle radius matches the gradient radius so the fade reaches transparent
                // exactly at the circle edge; the same holds for the side glow below.
                f0.d_2.b0(scope, topGlow, c0.f_2.c(scope.d()) * 0.55f, G2.l_2.e(c0.f_2.e(scope.d()) * 0.12f, c0.f_2.b(scope.d()) * 0.06f), null, 120);
                d0.K_2 sideGlow = B2.d_2.s(J1.m_2.K(new d0.u_2[]{new d0.u_2(d0.u_2.b(this.colors.accent, 0.08f)), new d0.u_2(d0.u_2.f)}),
                        G2.l_2.e(c0.f_2.e(scope.d()) * 0.95f, c0.f_2.b(scope.d()) * 0.26f), c0.f_2.c(scope.d()) * 0.45f);
                f0.d_2.b0(scope, sideGlow, c0.f_2.c(scope.d()) * 0.45f, G2.l_2.e(c0.f_2.e(scope.d()) * 0.95f, c0.f_2.b(scope.d()) * 0.26f), null, 120);
                return I1.z_2.a;
            }
            default: {
                f0.d_2 scope = (f0.d_2) obj;
                W1.i_2.e(scope, "$this$Canvas");
                // The square side is 62% of the shorter canvas edge, e.g. 1000x600 gives 372, left
                // 314, top 114.
                float side = c0.f_2.d(scope.d()) * 0.62f;
                float left = (c0.f_2.e(scope.d()) - side) / 2.0f;
                float top = (c0.f_2.b(scope.d()) - side) / 2.0f;
                float corner = side * 0.16f;
                long scrim = d0.u_2.b(d0.u_2.b, 0.45f);
                // Dim everything around the centered square
                f0.d_2.d0(scope, scrim, 0L, m0.c_2.c(c0.f_2.e(scope.d()), top), 0.0f, 122);
                float bottom = top + side;
                f0.d_2.d0(scope, scrim, G2.l_2.e(0.0f, bottom), m0.c_2.c(c0.f_2.e(scope.d()), (c0.f_2.b(scope.d()) - top) - side), 0.0f, 120);
                f0.d_2.d0(scope, scrim, G2.l_2.e(0.0f, top), m0.c_2.c(left, side), 0.0f, 120);
                float right = left + side;
                f0.d_2.d0(scope, scrim, G2.l_2.e(right, top), m0.c_2.c((c0.f_2.e(scope.d()) - left) - side, side), 0.0f, 120);
                List stops = J1.m_2.K(new d0.u_2[]{new d0.u_2(this.colors.primary), new d0.u_2(this.colors.secondary)});
                d0.D_2 frame = new d0.D_2(stops, 0L, 9187343241974906880L, 0);
                // Corner brackets of the square
                f0.d_2.P(scope, frame, G2.l_2.e(left, top), G2.l_2.e(left + corner, top), 4.0f, 1, 0.0f, 480);
                f0.d_2.P(scope, frame, G2.l_2.e(left, top), G2.l_2.e(left, top + corner), 4.0f, 1, 0.0f, 480);
                f0.d_2.P(scope, frame, G2.l_2.e(right, top), G2.l_2.e(right - corner, top), 4.0f, 1, 0.0f, 480);
                f0.d_2.P(scope, frame, G2.l_2.e(right, top), G2.l_2.e(right, top + corner), 4.0f, 1, 0.0f, 480);
                f0.d_2.P(scope, frame, G2.l_2.e(left, bottom), G2.l_2.e(left + corner, bottom), 4.0f, 1, 0.0f, 480);
                f0.d_2.P(scope, frame, G2.l_2.e(left, bottom), G2.l_2.e(left, bottom - corner), 4.0f, 1, 0.0f, 480);
                f0.d_2.P(scope, frame, G2.l_2.e(right, bottom), G2.l_2.e(right - corner, bottom), 4.0f, 1, 0.0f, 480);
                f0.d_2.P(scope, frame, G2.l_2.e(right, bottom), G2.l_2.e(right, bottom - corner), 4.0f, 1, 0.0f, 480);
                return I1.z_2.a;
            }
        }
    }
}
