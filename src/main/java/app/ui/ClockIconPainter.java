package app.ui;

public final class ClockIconPainter implements V1.c_2 {
    public final d0.p_2 brush;
    public final long color;

    public ClockIconPainter(d0.D_2 brush, long color) {
        this.brush = brush;
        this.color = color;
    }

    @Override
    public final Object i(Object obj) {
        f0.d_2 scope = (f0.d_2) obj;
        W1.i_2.e(scope, "$this$Canvas");
        float size = c0.f_2.d(scope.d());
        float half = size / 2.0f;
        long center = G2.l_2.e(half, half);
        f0.d_2.b0(scope, (d0.O_2) this.brush, half, center, null, 120);
        // The glyph is laid out on a 24-unit grid covering 90% of the canvas
        float unit = 0.9f * size / 24.0f;
        float inset = (size - 24.0f * unit) / 2.0f;
        float strokeWidth = unit * 1.9f;
        float lineStart = 9.3f * unit + inset;
        long start = G2.l_2.e(lineStart, lineStart);
        float lineEnd = 14.7f * unit + inset;
        long end = G2.l_2.e(lineEnd, lineEnd);
        long tint = this.color;
        f0.d_2.r0(scope, tint, start, end, strokeWidth, 1, 0, 480);
        float radius = unit * 2.7f;
        float firstCenter = 7.4f * unit + inset;
        f0.d_2.A(scope, tint, radius, G2.l_2.e(firstCenter, firstCenter), null, 0, 120);
        float secondCenter = 16.6f * unit + inset;
        // The second circle is stroked, not filled, at the same width as the connecting line.
        f0.d_2.A(scope, tint, radius, G2.l_2.e(secondCenter, secondCenter), new f0.h_2(strokeWidth, 0.0f, 0, 0, 30), 0, 104);
        return I1.z_2.a;
    }
}
