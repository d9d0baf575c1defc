/*
 * Draws one of four backgrounds into a Compose DrawScope, picked by variant and colored from the
 * captured AgentColors. Variant 0 fills a circle with the indicator color. Variant 1 paints a
 * rounded rect with an accent radial glow near the top center. Variant 2 paints two soft glow
 * circles, one near the top-left and one near the right edge. Any other value dims everything
 * outside a centered square and marks its corners with gradient brackets. In variants 1 to 3,
 * positions and radii are fractions of the scope size, so the drawing scales with the canvas.
 */
package app.ui;

import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import app.theme.AgentColors;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BackdropPainter implements Function1<Object, Unit> {
    public final int variant;
    public final AgentColors colors;

    public BackdropPainter(AgentColors colors, int variant) {
        this.variant = variant;
        this.colors = colors;
    }

    @Override
    public final Unit invoke(Object receiver) {
        switch (this.variant) {
            case 0: {
                DrawScope scope = (DrawScope) receiver;
                // Throws when the receiver is null. The cast above already fails for any non-null
                // receiver that is not a DrawScope.
                Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
                ComposeJvm.drawCircle(scope, this.colors.getIndicator());
                return Unit.INSTANCE;
            }
            case 1: {
                DrawScope scope = (DrawScope) receiver;
                Intrinsics.checkNotNullParameter(scope, "$this$drawBehind");
                // The glow fades from accent at 12% alpha to transparent. It is centered at half
                // the width and 5% of the height, with a radius of 70% of the larger side; on a
                // 400x200 canvas that gives center (200, 10) and radius 280.
                Brush glow = ComposeJvm.radialGradient(CollectionsKt.listOf(new Color[]{ComposeJvm.box(ComposeJvm.copy(this.colors.getAccent(), 0.12f)), ComposeJvm.box(ComposeJvm.getTransparent())}),
                        OffsetKt.Offset(ComposeJvm.getWidth(ComposeJvm.getSize(scope)) * 0.5f, ComposeJvm.getHeight(ComposeJvm.getSize(scope)) * 0.05f), ComposeJvm.getMaxDimension(ComposeJvm.getSize(scope)) * 0.7f);
                // Converts 18 to pixels through the scope, and the same value is used for both
                // radii of CornerRadius, so each corner is a circular arc.
                float cornerRadius = ComposeJvm.toPx(scope, 18);
                ComposeJvm.drawRoundRect(scope, glow, CornerRadiusKt.CornerRadius(cornerRadius, cornerRadius));
                return Unit.INSTANCE;
            }
            case 2: {
                DrawScope scope = (DrawScope) receiver;
                Intrinsics.checkNotNullParameter(scope, "$this$drawBehind");
                // Each glow brush is built with the same center and radius that its drawCircle
                // uses, so the gradient reaches transparent exactly at the circle's edge and shows
                // no hard rim.
                Brush topGlow = ComposeJvm.radialGradient(CollectionsKt.listOf(new Color[]{ComposeJvm.box(ComposeJvm.copy(this.colors.getAccent(), 0.1f)), ComposeJvm.box(ComposeJvm.getTransparent())}),
                        OffsetKt.Offset(ComposeJvm.getWidth(ComposeJvm.getSize(scope)) * 0.12f, ComposeJvm.getHeight(ComposeJvm.getSize(scope)) * 0.06f), ComposeJvm.getMaxDimension(ComposeJvm.getSize(scope)) * 0.55f);
                ComposeJvm.drawCircle(scope, topGlow, ComposeJvm.getMaxDimension(ComposeJvm.getSize(scope)) * 0.55f, OffsetKt.Offset(ComposeJvm.getWidth(ComposeJvm.getSize(scope)) * 0.12f, ComposeJvm.getHeight(ComposeJvm.getSize(scope)) * 0.06f));
                // The second glow uses the tertiary color at 8% alpha, placed at 95% of the width
                // and 26% of the height. Its radius is smaller, 45% of the larger side against 55%
                // for the first.
                Brush sideGlow = ComposeJvm.radialGradient(CollectionsKt.listOf(new Color[]{ComposeJvm.box(ComposeJvm.copy(this.colors.getTertiary(), 0.08f)), ComposeJvm.box(ComposeJvm.getTransparent())}),
                        OffsetKt.Offset(ComposeJvm.getWidth(ComposeJvm.getSize(scope)) * 0.95f, ComposeJvm.getHeight(ComposeJvm.getSize(scope)) * 0.26f), ComposeJvm.getMaxDimension(ComposeJvm.getSize(scope)) * 0.45f);
                ComposeJvm.drawCircle(scope, sideGlow, ComposeJvm.getMaxDimension(ComposeJvm.getSize(scope)) * 0.45f, OffsetKt.Offset(ComposeJvm.getWidth(ComposeJvm.getSize(scope)) * 0.95f, ComposeJvm.getHeight(ComposeJvm.getSize(scope)) * 0.26f));
                return Unit.INSTANCE;
            }
            default: {
                DrawScope scope = (DrawScope) receiver;
                Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
                // The square's side is 62% of the smaller dimension and the square is centered; on
                // a 400x800 canvas the side is 248, left is 76 and top is 276.
                float side = ComposeJvm.getMinDimension(ComposeJvm.getSize(scope)) * 0.62f;
                float left = (ComposeJvm.getWidth(ComposeJvm.getSize(scope)) - side) / 2.0f;
                float top = (ComposeJvm.getHeight(ComposeJvm.getSize(scope)) - side) / 2.0f;
                // Each bracket arm is 16% of the side, which is 39.68 for the 248 example.
                float corner = side * 0.16f;
                long scrim = ComposeJvm.copy(ComposeJvm.getBlack(), 0.45f);
                // Dim everything around the centered square
                ComposeJvm.drawRect(scope, scrim, 0L, androidx.compose.ui.geometry.SizeKt.Size(ComposeJvm.getWidth(ComposeJvm.getSize(scope)), top));
                float bottom = top + side;
                // The bottom band starts at top + side and takes the remaining height, height -
                // top - side. The left and right strips are only as tall as the square, so the
                // four scrim rects never overlap and the 45% black is applied once everywhere
                // outside the square.
                ComposeJvm.drawRect(scope, scrim, OffsetKt.Offset(0.0f, bottom), androidx.compose.ui.geometry.SizeKt.Size(ComposeJvm.getWidth(ComposeJvm.getSize(scope)), (ComposeJvm.getHeight(ComposeJvm.getSize(scope)) - top) - side));
                ComposeJvm.drawRect(scope, scrim, OffsetKt.Offset(0.0f, top), androidx.compose.ui.geometry.SizeKt.Size(left, side));
                float right = left + side;
                ComposeJvm.drawRect(scope, scrim, OffsetKt.Offset(right, top), androidx.compose.ui.geometry.SizeKt.Size((ComposeJvm.getWidth(ComposeJvm.getSize(scope)) - left) - side, side));
                List stops = CollectionsKt.listOf(new Color[]{ComposeJvm.box(this.colors.getAccent()), ComposeJvm.box(this.colors.getSecondary())});
                // One gradient brush from accent to secondary is shared by all eight bracket
                // strokes.
                Brush frame = ComposeJvm.linearGradient(stops, 0L, 9187343241974906880L);
                // Corner brackets of the square
                ComposeJvm.drawLine(scope, frame, OffsetKt.Offset(left, top), OffsetKt.Offset(left + corner, top), 4.0f, 1);
                ComposeJvm.drawLine(scope, frame, OffsetKt.Offset(left, top), OffsetKt.Offset(left, top + corner), 4.0f, 1);
                // Each corner gets two strokes of width 4 from the same corner point, one
                // horizontal and one vertical, both pointing toward the inside of the square.
                ComposeJvm.drawLine(scope, frame, OffsetKt.Offset(right, top), OffsetKt.Offset(right - corner, top), 4.0f, 1);
                ComposeJvm.drawLine(scope, frame, OffsetKt.Offset(right, top), OffsetKt.Offset(right, top + corner), 4.0f, 1);
                ComposeJvm.drawLine(scope, frame, OffsetKt.Offset(left, bottom), OffsetKt.Offset(left + corner, bottom), 4.0f, 1);
                ComposeJvm.drawLine(scope, frame, OffsetKt.Offset(left, bottom), OffsetKt.Offset(left, bottom - corner), 4.0f, 1);
                ComposeJvm.drawLine(scope, frame, OffsetKt.Offset(right, bottom), OffsetKt.Offset(right - corner, bottom), 4.0f, 1);
                ComposeJvm.drawLine(scope, frame, OffsetKt.Offset(right, bottom), OffsetKt.Offset(right, bottom - corner), 4.0f, 1);
                return Unit.INSTANCE;
            }
        }
    }
}
