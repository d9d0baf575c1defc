/*
 * Makes a bar overlay draggable while its child views keep handling taps. A press is only
 * recorded; once a move passes the system touch slop, the layout takes over the gesture and moves
 * the bar window within the screen. recordDownPosition stores the press origin and the bar's
 * window position and must run on each press before moves are measured. When a drag ends, the
 * position is saved under bar_x and bar_y in the same preferences file the bubble uses.
 */
package overlay;

import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tellevel.agent.overlay.OverlayService;

import kotlin.ResultKt;

public final class DragBarLayout extends LinearLayout {
    public int startBarX;
    public int startBarY;
    /**
     * System touch slop scaled for this display, read once at construction.
     */
    public final int touchSlop;
    /**
     * True once the current gesture has passed the slop; it decides whether release saves the
     * position.
     */
    public boolean dragging;
    public final OverlayService service;
    public float downRawX;
    public float downRawY;
    public DragBarLayout(OverlayService overlayService, Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.service = overlayService;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Called on a press from both touch paths; a press on empty space reaches both, and both
     * record the same origin. Throws the uninitialized-property exception if the bar window params
     * are not set yet.
     */
    public final void recordDownPosition(MotionEvent motionEvent) {
        this.downRawX = motionEvent.getRawX();
        this.downRawY = motionEvent.getRawY();
        WindowManager.LayoutParams barParams = this.service.barParams;
        if (barParams != null) {
            this.startBarX = barParams.x;
            this.startBarY = barParams.y;
            this.dragging = false;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("barParams");
            throw null;
        }
    }

    /**
     * Never intercepts a press, so a child can claim a tap; returning true on a move past the slop
     * makes the framework cancel the child and route the rest of the gesture to onTouchEvent.
     */
    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_MOVE && (float) Math.hypot(motionEvent.getRawX() - this.downRawX, motionEvent.getRawY() - this.downRawY) > this.touchSlop) {
                this.dragging = true;
                return true;
            }
        } else {
            // Recorded here because a child that takes the press keeps it from reaching
            // onTouchEvent.
            recordDownPosition(motionEvent);
        }
        return false;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                if (this.dragging) {
                    SharedPreferences.Editor editor = service.getSharedPreferences("sandhi_overlay_prefs", Context.MODE_PRIVATE).edit();
                    WindowManager.LayoutParams barParams = this.service.barParams;
                    if (barParams != null) {
                        // Saved only when the gesture was a drag; a plain tap leaves the stored
                        // position alone.
                        editor.putInt("bar_x", barParams.x).putInt("bar_y", barParams.y).apply();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("barParams");
                        throw null;
                    }
                }
                // Cleared on every release or cancel so the next gesture starts as a possible tap.
                this.dragging = false;
                return true;
            }
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                // Checked here as well because, when no child took the press, later moves come
                // straight here without passing through onInterceptTouchEvent.
                if (!this.dragging && (float) Math.hypot(motionEvent.getRawX() - this.downRawX, motionEvent.getRawY() - this.downRawY) > this.touchSlop) {
                    this.dragging = true;
                }
                if (this.dragging) {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    WindowManager.LayoutParams layoutParams = this.service.barParams;
                    if (layoutParams != null) {
                        // Press-time x plus the whole horizontal offset, clamped so the bar's own
                        // width stays on screen; max(0, …) keeps the bound valid for coerceIn when
                        // the bar is wider than the display.
                        layoutParams.x = RangesKt.coerceIn(startBarX + ((int) (motionEvent.getRawX() - this.downRawX)), 0, Math.max(0, displayMetrics.widthPixels - layoutParams.width));
                        WindowManager.LayoutParams yParams = this.service.barParams;
                        if (yParams != null) {
                            // Vertically a fixed 72 dp is kept on screen instead of the bar's
                            // height; with a 2000 px screen and dp(72) of 216, y stays within 0 to
                            // 1784.
                            layoutParams.y = RangesKt.coerceIn(startBarY + ((int) (motionEvent.getRawY() - this.downRawY)), 0, Math.max(0, displayMetrics.heightPixels - this.service.dp(72)));
                            // A failed layout update, for example if the window is already
                            // detached, is caught so the drag does not crash.
                            try {
                                ViewManager windowManager = this.service.wm;
                                if (windowManager != null) {
                                    // Applies the new position to the bar window.
                                    windowManager.updateViewLayout(this, layoutParams);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("wm");
                                    throw null;
                                }
                            } catch (Throwable e) {
                                ResultKt.createFailure(e);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("barParams");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("barParams");
                        throw null;
                    }
                }
                return true;
            }
        } else {
            recordDownPosition(motionEvent);
            // Consuming the press makes later events of a gesture begun on the layout itself
            // arrive here.
            return true;
        }
        // Other actions, such as extra pointers, go to LinearLayout's own handling.
        return super.onTouchEvent(motionEvent);
    }
}
