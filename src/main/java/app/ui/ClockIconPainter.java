/*
 * Paints a square icon: a circle filled with the given brush, overlaid with a diagonal line, a
 * filled circle and a stroked circle in the given color, all sized from the smaller canvas side.
 */
package app.ui;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClockIconPainter implements Function1<Object, Unit> {
    public final Brush brush;
    public final long color;

    public ClockIconPainter(Brush brush, long color) {
        this.brush = brush;
        this.color = color;
    }

    @Override
    public final Unit invoke(Object receiver) {
        DrawScope scope = (DrawScope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        float size = ComposeJvm.getMinDimension(ComposeJvm.getSize(scope));
        float half = size / 2.0f;
        long center = OffsetKt.Offset(half, half);
        ComposeJvm.drawCircle(scope, this.brush, half, center);
        // The glyph is laid out on a 24-unit grid covering 90% of the canvas
        float unit = 0.9f * size / 24.0f;
        // The inset centers the grid, because 24 units span 90% of the side and leave 5% on each
        // edge. For size 240, unit is 9, the grid spans 216 and the inset is 12.
        float inset = (size - 24.0f * unit) / 2.0f;
        float strokeWidth = unit * 1.9f;
        // The line runs diagonally from grid point 9.3 to 14.7 on both axes. It lies between the
        // two circles centered at 7.4 and 16.6, each with radius 2.7 units.
        float lineStart = 9.3f * unit + inset;
        long start = OffsetKt.Offset(lineStart, lineStart);
        float lineEnd = 14.7f * unit + inset;
        long end = OffsetKt.Offset(lineEnd, lineEnd);
        long tint = this.color;
        ComposeJvm.drawLine(scope, tint, start, end, strokeWidth, 1);
        float radius = unit * 2.7f;
        float firstCenter = 7.4f * unit + inset;
        ComposeJvm.drawCircle(scope, tint, radius, OffsetKt.Offset(firstCenter, firstCenter));
        float secondCenter = 16.6f * unit + inset;
        // Only the second circle gets a Stroke style, so it draws as a ring of the line's width
        // while the first circle is filled.
        ComposeJvm.drawCircle(scope, tint, radius, OffsetKt.Offset(secondCenter, secondCenter), ComposeJvm.Stroke(strokeWidth));
        return Unit.INSTANCE;
    }
}
