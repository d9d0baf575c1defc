package com.tellevel.agent.overlay

import android.content.ComponentName
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.dispatch.AgentState
import app.ui.UiPrefs
import com.tellevel.agent.accessibility.AxonAccessibilityService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import overlay.BubbleTouchListener
import overlay.DragBarLayout
import overlay.OverlayAction
import overlay.OverlayButtonClickListener
import overlay.OverlayEditorActionListener
import overlay.OverlayLongClickListener
import overlay.ProgressBarsView
import tasks.LongPressTask

/**
 * The floating bubble or the prompt bar over other apps, as [UiPrefs.overlayStyle] says ("off"
 * shows nothing). It runs while the app is in the background; positions are kept in
 * sandhi_overlay_prefs, and tasks go to the agent through [AgentState.instance].
 */
class OverlayService : LifecycleService() {
    lateinit var wm: WindowManager
    lateinit var bubbleParams: WindowManager.LayoutParams
    lateinit var barParams: WindowManager.LayoutParams
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** The input view on screen: the prompt bar or the bubble's quick panel. */
    @JvmField var overlayLayout: LinearLayout? = null
    @JvmField var voiceField: EditText? = null

    /** The app is minimised (this service runs only then), so a bubble tap reopens it. */
    @JvmField var collapsed = true

    /** Another app is in front; nothing sets it yet. */
    @JvmField var otherApp = false

    /** The bar was put away by a long press; the bubble stands in for it. */
    @JvmField var suppressed = false

    /** Hides the whole overlay. */
    @JvmField var paused = false
    @JvmField var listening = false

    private var bubble: ImageButton? = null
    private lateinit var barField: EditText
    private val meter by lazy { ProgressBarsView(this) }
    private val bar by lazy { buildBar() }

    override fun onCreate() {
        super.onCreate()
        // Without the overlay permission adding a window would throw.
        if (!Settings.canDrawOverlays(this)) return stopSelf()
        wm = getSystemService(WINDOW_SERVICE) as WindowManager
        lifecycleScope.launch {
            AgentState.listening.collect {
                listening = it
                meter.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        lifecycleScope.launch {
            AgentState.voiceLevel.collect {
                meter.progress = it
                meter.invalidate()
            }
        }
        refreshOverlay()
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        if (::wm.isInitialized) {
            removeBubble()
            removeBarView()
        }
        super.onDestroy()
    }

    fun dp(value: Int): Int = Math.round(value * resources.displayMetrics.density)

    /** Shows the bar, the bubble or nothing, from the style and the suppressed and paused flags. */
    fun refreshOverlay() {
        val showBar = isBarMode() && !suppressed && !paused
        val showBubble = UiPrefs.isOverlayEnabled() && !paused && !showBar
        if (!showBar && overlayLayout is DragBarLayout) removeBarView()
        if (showBar && overlayLayout == null) {
            wm.addView(bar, barParams)
            overlayLayout = bar
        }
        if (!showBubble) removeBubble() else if (bubble == null) addBubble()
    }

    fun removeBarView() {
        overlayLayout?.let { wm.removeView(it) }
        overlayLayout = null
    }

    fun removeBubble() {
        bubble?.let { wm.removeView(it) }
        bubble = null
    }

    /** The bar takes focus (and the keyboard) only while the user types into it. */
    fun setBarFocusable(focusable: Boolean) {
        if (overlayLayout !is DragBarLayout) return
        val flag = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        barParams.flags = if (focusable) barParams.flags and flag.inv() else barParams.flags or flag
        wm.updateViewLayout(bar, barParams)
        barField.isFocusableInTouchMode = focusable
        if (focusable) barField.requestFocus() else barField.clearFocus()
    }

    fun startVoiceInput() {
        AgentState.instance?.startVoiceCapture(AgentState.taskTarget.value)
    }

    fun stopVoiceInput() {
        AgentState.instance?.stopVoiceCapture()
    }

    fun submitTypedTask() {
        AgentState.instance?.submitTask(barField.text.toString().trim(), AgentState.taskTarget.value, "text")
        barField.setText("")
        setBarFocusable(false)
    }

    fun submitVoiceTask() {
        val field = voiceField ?: return
        AgentState.instance?.submitTask(field.text.toString().trim(), AgentState.taskTarget.value, "voice")
        field.setText("")
    }

    fun isAccessibilityEnabled(): Boolean {
        val name = ComponentName(this, AxonAccessibilityService::class.java).flattenToString()
        val enabled = Settings.Secure.getString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
        return enabled.split(':').any { it.equals(name, ignoreCase = true) }
    }

    private fun overlayParams(width: Int, height: Int, x: Int, y: Int) =
        WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT).also {
            it.gravity = Gravity.TOP or Gravity.START
            it.x = x
            it.y = y
        }

    private fun background(shape: Int) = GradientDrawable().apply {
        this.shape = shape
        cornerRadius = dp(28).toFloat()
        setColor(-14214896)
        setStroke(dp(1), 1123074890)
    }

    private fun addBubble() {
        val prefs = getSharedPreferences("sandhi_overlay_prefs", MODE_PRIVATE)
        val size = dp(58)
        bubbleParams = overlayParams(size, size, prefs.getInt("bubble_x", resources.displayMetrics.widthPixels - size),
            prefs.getInt("bubble_y", dp(160)))
        val button = ImageButton(this)
        button.setImageResource(android.R.drawable.ic_btn_speak_now)
        button.setColorFilter(-10389)
        button.background = background(GradientDrawable.OVAL)
        val longPressed = Ref.BooleanRef()
        button.setOnTouchListener(BubbleTouchListener(Ref.FloatRef(), Ref.FloatRef(), Ref.IntRef(), this, Ref.IntRef(),
            Ref.BooleanRef(), longPressed, LongPressTask(longPressed, this), ViewConfiguration.get(this).scaledTouchSlop, button))
        wm.addView(button, bubbleParams)
        bubble = button
    }

    /** The prompt bar: the field, schedule, the voice meter, mic, send and close. */
    private fun buildBar(): DragBarLayout {
        val metrics = resources.displayMetrics
        val prefs = getSharedPreferences("sandhi_overlay_prefs", MODE_PRIVATE)
        barParams = overlayParams(metrics.widthPixels - dp(24), ViewGroup.LayoutParams.WRAP_CONTENT,
            prefs.getInt("bar_x", dp(12)), prefs.getInt("bar_y", metrics.heightPixels - dp(160)))
        val layout = DragBarLayout(this, this)
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.setPadding(dp(16), dp(4), dp(8), dp(4))
        layout.background = background(GradientDrawable.RECTANGLE)
        barField = EditText(this)
        barField.hint = "Ask Sandhi…"
        barField.setHintTextColor(-7112365)
        barField.setTextColor(-595244)
        barField.setBackgroundColor(Color.TRANSPARENT)
        barField.setSingleLine(true)
        barField.imeOptions = EditorInfo.IME_ACTION_SEND
        barField.isFocusableInTouchMode = false
        barField.setOnClickListener(OverlayButtonClickListener(this, 0))
        barField.setOnEditorActionListener(OverlayEditorActionListener(this, 1))
        barField.setOnLongClickListener(OverlayLongClickListener(this))
        layout.addView(barField, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        layout.addView(meter, dp(36), dp(24))
        meter.visibility = if (listening) View.VISIBLE else View.GONE
        val buttons = listOf(
            Triple(android.R.drawable.ic_menu_recent_history, -3428222, OverlayButtonClickListener(OverlayAction(this, 0), 5)),
            Triple(android.R.drawable.ic_btn_speak_now, -2512840, OverlayButtonClickListener(OverlayAction(this, 1), 5)),
            Triple(android.R.drawable.ic_menu_send, -10389, OverlayButtonClickListener(OverlayAction(this, 2), 5)),
            Triple(android.R.drawable.ic_menu_close_clear_cancel, -3428222, OverlayButtonClickListener(this, 4)))
        for ((icon, tint, listener) in buttons) {
            val button = ImageButton(this)
            button.setImageResource(icon)
            button.setColorFilter(tint)
            button.setBackgroundColor(Color.TRANSPARENT)
            button.setOnClickListener(listener)
            layout.addView(button, dp(40), dp(44))
        }
        return layout
    }

    companion object {
        @JvmStatic
        fun isBarMode(): Boolean = UiPrefs.overlayStyle.value == "bar"
    }
}
