/*
 * Drives a floating bubble window from raw touch events. A press schedules a long-press task, and
 * movement past the touch slop turns the gesture into a drag that moves the bubble within the
 * screen. A release saves a dragged position or treats the gesture as a tap. A tap on a collapsed
 * bubble either restores the overlay or relaunches the app and stops the service; any other tap
 * builds a bottom input panel once and focuses its field. Gesture state lives in Ref holders from
 * the caller, and ACTION_DOWN must come first because it sets the origin every move is measured
 * from.
 */
package overlay;

import kotlin.ResultKt;

import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tellevel.agent.overlay.OverlayService;

import tasks.LongPressTask;

/**
 * Keeps no gesture state of its own; everything that changes during a gesture is written into the
 * shared Ref holders or the service.
 */
public final class BubbleTouchListener implements android.view.View.OnTouchListener {
    /**
     * Cleared on each press and never set here; while it reads true at release, the tap handling
     * is skipped.
     */
    public final BooleanRef longPressed;
    /**
     * Set once the finger passes the touch slop; it decides both whether a release saves the
     * position and whether it counts as a tap.
     */
    public final BooleanRef moved;
    /**
     * Posted on the service's main handler at press time and removed on release or when a drag
     * starts, so it runs only for a press held 400 ms without passing the slop.
     */
    public final Runnable longPressRunnable;
    /**
     * Compared against the straight-line distance from the press point, in raw screen pixels,
     * before a gesture counts as a drag.
     */
    public final int touchSlop;
    public final View bubble;
    /**
     * Raw press coordinates; each move is measured from here rather than from the previous event,
     * so offsets do not accumulate rounding.
     */
    public final FloatRef downRawX;
    public final FloatRef downRawY;
    /**
     * Bubble window position captured at press time; each drag step adds the total finger offset
     * to it.
     */
    public final IntRef startBubbleX;
    public final IntRef startBubbleY;
    /**
     * Supplies the bubble window params, the window manager, the main handler and the overlay
     * flags this listener reads and changes.
     */
    public final OverlayService service;

    /**
     * The long-press task arrives as a LongPressTask but is kept only as a Runnable for posting
     * and removal.
     */
    public BubbleTouchListener(FloatRef downRawX, FloatRef downRawY, IntRef startBubbleX, OverlayService overlayService, IntRef startBubbleY, BooleanRef moved, BooleanRef longPressed, LongPressTask longPressRunnable, int touchSlop, ImageButton bubble) {
        this.downRawX = downRawX;
        this.downRawY = downRawY;
        this.startBubbleX = startBubbleX;
        this.service = overlayService;
        this.startBubbleY = startBubbleY;
        this.moved = moved;
        this.longPressed = longPressed;
        this.longPressRunnable = longPressRunnable;
        this.touchSlop = touchSlop;
        this.bubble = bubble;
    }

    /**
     * Returns true for press, move, release and cancel so the bubble keeps receiving the rest of
     * the gesture; any other action returns false.
     */
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay valid while the window under the
                // finger moves.
                downRawX.element = motionEvent.getRawX();
                downRawY.element = motionEvent.getRawY();
                WindowManager.LayoutParams layoutParams = service.bubbleParams;
                // The window params are a late-initialized service property; if still unset,
                // Kotlin's uninitialized-property exception is thrown instead of starting the
                // gesture.
                if (layoutParams != null) {
                    startBubbleX.element = layoutParams.x;
                    startBubbleY.element = layoutParams.y;
                    // Both flags reset so an earlier gesture cannot carry its drag or long-press
                    // outcome into this one.
                    moved.element = false;
                    longPressed.element = false;
                    service.mainHandler.postDelayed(longPressRunnable, 400);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bubbleParams");
                throw null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removed first so a release just short of 400 ms cannot still fire the long press
                // afterwards.
                service.mainHandler.removeCallbacks(longPressRunnable);
                if (moved.element) {
                    // Stores the final window position under bubble_x and bubble_y in the private
                    // overlay preferences; apply writes it asynchronously.
                    SharedPreferences.Editor editor = service.getSharedPreferences("sandhi_overlay_prefs", Context.MODE_PRIVATE).edit().putInt("bubble_x", service.bubbleParams.x).putInt("bubble_y", service.bubbleParams.y);
                    // In bar mode the same y is also stored as bar_y, the key the drag bar saves
                    // its vertical position under.
                    if (OverlayService.isBarMode()) {
                        WindowManager.LayoutParams bubbleParams = service.bubbleParams;
                        if (bubbleParams != null) {
                            editor.putInt("bar_y", bubbleParams.y);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bubbleParams");
                            throw null;
                        }
                    }
                    editor.apply();
                }
                // A tap is a release with neither a drag nor a fired long press.
                if (!longPressed.element) {
                    if (!moved.element) {
                        if (service.collapsed) {
                            // With another app in front or the overlay suppressed, the tap clears
                            // suppression, sets paused to match otherApp and redraws instead of
                            // leaving; for otherApp true, paused becomes true.
                            if (service.otherApp || service.suppressed) {
                                service.suppressed = false;
                                service.paused = service.otherApp;
                                service.refreshOverlay();
                                return true;
                            }
                            // Otherwise the tap returns to the app and ends the overlay service. A
                            // failed launch is caught, and the service still stops.
                            service.removeBarView();
                            // Launch intent of the service's own package, which can be null.
                            Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
                            if (launchIntent != null) {
                                // NEW_TASK is required to start an activity from a service
                                // context; REORDER_TO_FRONT brings an existing instance forward
                                // instead of stacking a new one.
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            } else {
                                launchIntent = null;
                            }

                            try {
                                service.startActivity(launchIntent);
                            } catch (Throwable e) {
                                // The failure is wrapped and dropped; nothing is reported.
                                ResultKt.createFailure(e);
                            }
                            service.stopSelf();
                            return true;
                        }
                    }
                    // Reached for a tap on a bubble that is not collapsed; the panel is built on
                    // the first such tap and reused after.
                    if (!moved.element) {
                        if (service.overlayLayout == null) {
                            // A 12 dp inset from the service's dp helper, used on all sides before
                            // the sides are widened below.
                            int padding = service.dp(12);
                            LinearLayout layout = new LinearLayout(service);
                            layout.setOrientation(LinearLayout.HORIZONTAL);
                            layout.setPadding(padding, padding, padding, padding);
                            GradientDrawable background = new GradientDrawable();
                            background.setCornerRadius(service.dp(28));
                            // Fill and 1 dp stroke colors are packed ARGB ints.
                            background.setColor(-14214896);
                            background.setStroke(service.dp(1), 1123074890);
                            layout.setBackground(background);
                            layout.setElevation(service.dp(12));
                            EditText editText = new EditText(service);
                            editText.setHint("Ask Sandhi…");
                            editText.setHintTextColor(-7112365);
                            editText.setTextColor(-595244);
                            editText.setBackgroundColor(Color.TRANSPARENT);
                            // Limits the field to four lines, so longer input scrolls instead of
                            // growing the panel.
                            editText.setMaxLines(4);
                            // The editor listener turns IME_ACTION_SEND into submitVoiceTask.
                            editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
                            editText.setOnEditorActionListener(new OverlayEditorActionListener(service, 0));
                            // Kept on the service so the focus step below, which reads it back
                            // from there, reaches it on later taps too.
                            service.voiceField = editText;
                            ImageButton micButton = new ImageButton(service);
                            micButton.setImageResource(android.R.drawable.ic_btn_speak_now);
                            micButton.setColorFilter(-2512840);
                            micButton.setBackgroundColor(Color.TRANSPARENT);
                            // Listener types 1, 2 and 3 toggle voice input, submit the voice task
                            // and remove the bar view, as OverlayButtonClickListener dispatches
                            // them.
                            micButton.setOnClickListener(new OverlayButtonClickListener(service, 1));
                            ImageButton sendButton = new ImageButton(service);
                            sendButton.setImageResource(android.R.drawable.ic_menu_send);
                            sendButton.setColorFilter(-10389);
                            sendButton.setBackgroundColor(Color.TRANSPARENT);
                            sendButton.setOnClickListener(new OverlayButtonClickListener(service, 2));
                            ImageButton closeButton = new ImageButton(service);
                            closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                            closeButton.setColorFilter(-3428222);
                            closeButton.setBackgroundColor(Color.TRANSPARENT);
                            closeButton.setOnClickListener(new OverlayButtonClickListener(service, 3));
                            // Width 0 with weight 1 gives the field all the width the three fixed
                            // buttons leave.
                            layout.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                            // Mic and send are 44 by 44 dp; the close button is narrower at 40 dp.
                            layout.addView(micButton, service.dp(44), service.dp(44));
                            layout.addView(sendButton, service.dp(44), service.dp(44));
                            layout.addView(closeButton, service.dp(40), service.dp(44));
                            // Full screen width, content height, an application-overlay window;
                            // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach windows
                            // behind it.
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
                            params.gravity = Gravity.BOTTOM;
                            params.y = service.dp(24);
                            // Gravity bottom, 24 dp above the edge. The soft input mode shows the
                            // keyboard and resizes the window.
                            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                            // Horizontal inset becomes two 12 dp steps while top and bottom stay
                            // at one, replacing the uniform padding set when the layout was
                            // created.
                            int sidePadding = service.dp(12) + padding;
                            layout.setPadding(sidePadding, padding, sidePadding, padding);
                            ViewManager window = service.wm;
                            if (window != null) {
                                window.addView(layout, params);
                                // Stored only after addView succeeds, so if the window manager is
                                // unset the next tap tries to build the panel again.
                                service.overlayLayout = layout;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("wm");
                                throw null;
                            }
                        }
                        // Focus is requested on every such tap, not just when the panel is first
                        // built.
                        final View field = service.voiceField;
                        if (field != null) {
                            field.requestFocus();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Total offset from the press point, not from the previous event.
                final float dx = motionEvent.getRawX() - downRawX.element;
                final float dy = motionEvent.getRawY() - downRawY.element;
                // Moving past the touch slop turns the gesture into a drag and cancels the long press.
                if (!moved.element && (float) Math.hypot(dx, dy) > touchSlop) {
                    moved.element = true;
                    service.mainHandler.removeCallbacks(longPressRunnable);
                }
                if (moved.element) {
                    WindowManager.LayoutParams yParams = null;
                    // Bounds come from the display metrics at each move, so they follow the
                    // current screen size.
                    DisplayMetrics displayMetrics = service.getResources().getDisplayMetrics();
                    // The 58 dp bubble size is the amount kept on screen at the right and bottom
                    // edges.
                    int bubbleSize = service.dp(58);
                    WindowManager.LayoutParams xParams = service.bubbleParams;
                    if (xParams != null) {
                        // The press-time x plus the whole offset, clamped. On a 1080 px wide
                        // screen with a 174 px bubble, a start of 900 and dx of 250 gives 1150,
                        // clamped to 906; max(0, …) keeps the upper bound from going below the
                        // lower one, which coerceIn rejects.
                        xParams.x = RangesKt.coerceIn(startBubbleX.element + ((int) dx), 0, Math.max(0, displayMetrics.widthPixels - bubbleSize));
                        yParams = service.bubbleParams;
                        if (yParams != null) {
                            // Same clamp vertically, against the screen height.
                            yParams.y = RangesKt.coerceIn(startBubbleY.element + ((int) dy), 0, Math.max(0, displayMetrics.heightPixels - bubbleSize));
                            ViewManager wm = service.wm;
                            if (wm != null) {
                                WindowManager.LayoutParams bubbleParams = service.bubbleParams;
                                if (bubbleParams != null) {
                                    // Pushes the changed params to the window so the bubble
                                    // follows the finger.
                                    wm.updateViewLayout(this.bubble, bubbleParams);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bubbleParams");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("wm");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bubbleParams");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bubbleParams");
                        throw null;
                    }
                }
                // Moves within the slop are consumed too and leave the bubble where it is.
                return true;
            default:
                return false;
        }
    }
}
