package overlay;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class ProgressBarsView extends View {
    public final Paint paint;
    public float progress;

    public ProgressBarsView(Context context) {
        super(context);
        // Anti-aliasing keeps the rounded ends smooth.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Seven rounded bars; the ones the progress has reached are drawn taller and in the bright color.
    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int barCount = 7;
        float count = barCount;
        // Each gap is a fourteenth of the width and the bars share the rest. For a width of
        // 140 px: gap = 10 and bar = (140 - 60) / 7 ≈ 11.43.
        float gap = getWidth() / (2.0f * count);
        float barWidth = (getWidth() - (barCount - 1) * gap) / count;
        float radius = barWidth / 2.0f;
        for (int index = 0; index < barCount; index++) {
            float position = index;
            boolean filled;
            // Bar i lights once progress reaches (i + 1) / 8, so the first bar lights at 0.125 and
            // the last at 0.875. Progress 1.0 lights all seven.
            if (this.progress >= (position + 1.0f) / (1.0f + count)) {
                filled = true;
            }
            else {
                filled = false;
            }

            paint.setColor(filled ? -1740708 : 1155887196);
            float barHeight;
            if (filled) {
                // Lit bars grow from 42% of the height at index 0 to 96% at index 6. Bars are
                // centred vertically.
                barHeight = (0.42f + 0.09f * position) * getHeight();
            }
            else {
                barHeight = 0.22f * getHeight();
            }
            float left = index * (barWidth + gap);
            float top = (getHeight() - barHeight) / 2.0f;
            canvas.drawRoundRect(left, top, left + barWidth, top + barHeight, radius, radius, paint);
        }
    }
}
