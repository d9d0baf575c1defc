package com.tellevel.agent.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Base64
import android.view.Display
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityWindowInfo
import app.dispatch.AgentState
import app.dispatch.LogKind
import app.dispatch.PaymentGuard
import com.tellevel.agent.link.A11yNode
import com.tellevel.agent.link.A11yTree
import com.tellevel.agent.link.Action
import com.tellevel.agent.link.ActionResultPayload
import com.tellevel.agent.link.AppState
import com.tellevel.agent.link.ObservationPayload
import com.tellevel.agent.link.Screenshot
import java.io.ByteArrayOutputStream

/**
 * The agent's accessibility service, through which the desktop observes and acts on the phone.
 * While it is connected it is [instance]; it steps aside (and records the pause in [PaymentGuard])
 * when a payment app comes to the front.
 */
class AxonAccessibilityService : AccessibilityService() {
    override fun onServiceConnected() {
        instance = this
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (instance === this) instance = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        val pkg = event?.packageName?.toString() ?: return
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && pkg in PaymentGuard.paymentApps) {
            PaymentGuard.pauseFor(pkg)
            AgentState.appendLog(LogKind.INFO, "accessibility paused for $pkg")
            instance = null
            disableSelf()
        }
    }

    override fun onInterrupt() {}

    /** The active window's nodes that show text or take a tap or text, in tree order. */
    fun tree(): A11yTree? {
        val root = rootInActiveWindow ?: return null
        val nodes = ArrayList<A11yNode>()
        val rect = Rect()
        for (n in nodes(root)) {
            if (n.text.isNullOrEmpty() && n.contentDescription.isNullOrEmpty() && !n.isClickable && !n.isEditable) continue
            n.getBoundsInScreen(rect)
            nodes += A11yNode(n.viewIdResourceName, n.text?.toString(), n.contentDescription?.toString(), n.className?.toString(),
                n.isClickable, n.isEditable, listOf(rect.left, rect.top, rect.right, rect.bottom))
        }
        return A11yTree(root.packageName?.toString(), nodes)
    }

    /** Carries out a tap, type, back or home; the answer is ok or what went wrong. */
    fun perform(action: Action): ActionResultPayload {
        val done = when (action.type) {
            "back" -> performGlobalAction(GLOBAL_ACTION_BACK)
            "home" -> performGlobalAction(GLOBAL_ACTION_HOME)
            "tap" -> {
                val node = find(action.target) { true } ?: return failed("no node matches ${action.target}")
                val target = generateSequence(node) { it.parent }.firstOrNull { it.isClickable }
                    ?: return failed("${action.target} is not clickable")
                target.performAction(AccessibilityNodeInfo.ACTION_CLICK)
            }
            "type" -> {
                val node = (if (action.target == null) rootInActiveWindow?.findFocus(AccessibilityNodeInfo.FOCUS_INPUT)
                    else find(action.target) { it.isEditable }) ?: return failed("no editable node matches ${action.target ?: "the focus"}")
                val args = Bundle().apply { putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, action.text ?: "") }
                node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)
            }
            else -> return failed("unknown action ${action.type}")
        }
        return if (done) ActionResultPayload(null, true) else failed("${action.type} was refused")
    }

    /** The screen as a JPEG, or null where the platform gives none (before Android 11, or refused). */
    fun screenshot(done: (Screenshot?) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return done(null)
        takeScreenshot(Display.DEFAULT_DISPLAY, { it.run() }, object : TakeScreenshotCallback {
            override fun onSuccess(result: ScreenshotResult) {
                val shot = try {
                    Bitmap.wrapHardwareBuffer(result.hardwareBuffer, result.colorSpace)?.copy(Bitmap.Config.ARGB_8888, false)?.let {
                        val jpeg = ByteArrayOutputStream()
                        it.compress(Bitmap.CompressFormat.JPEG, 70, jpeg)
                        Screenshot(it.width, it.height, Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))
                    }
                } catch (e: RuntimeException) {
                    null
                } finally {
                    result.hardwareBuffer.close()
                }
                done(shot)
            }

            override fun onFailure(errorCode: Int) = done(null)
        })
    }

    /** The first node, in tree order, whose text, content description or view id is [target] and that [fits]. */
    private fun find(target: String?, fits: (AccessibilityNodeInfo) -> Boolean): AccessibilityNodeInfo? {
        val root = rootInActiveWindow ?: return null
        return nodes(root).firstOrNull { n ->
            fits(n) && listOfNotNull(n.text, n.contentDescription, n.viewIdResourceName, n.viewIdResourceName?.substringAfter(":id/"))
                .any { it.toString().equals(target, ignoreCase = true) }
        }
    }

    private fun nodes(root: AccessibilityNodeInfo): Sequence<AccessibilityNodeInfo> = sequence {
        yield(root)
        for (i in 0 until root.childCount) root.getChild(i)?.let { yieldAll(nodes(it)) }
    }

    companion object {
        /** The connected service, or null while accessibility is off for the app. */
        @JvmStatic @Volatile var instance: AxonAccessibilityService? = null

        private fun failed(error: String) = ActionResultPayload(error, false)

        /** Carries out [action] through the connected service. */
        @JvmStatic
        fun act(action: Action): ActionResultPayload = instance?.perform(action) ?: failed("accessibility service not connected")

        /** Gathers the parts named in [want] ("a11y_tree", "screenshot", "app_state") and hands them to [reply]. */
        @JvmStatic
        fun observe(context: Context, want: List<String>, reply: (ObservationPayload) -> Unit) {
            val service = instance
            val tree = if ("a11y_tree" in want) service?.tree() else null
            val state = if ("app_state" in want) appState(context, service) else null
            if ("screenshot" in want && service != null) service.screenshot { reply(ObservationPayload(tree, it, state)) }
            else reply(ObservationPayload(tree, null, state))
        }

        private fun appState(context: Context, service: AxonAccessibilityService?): AppState {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val apps = context.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.packageName }.distinct().sorted()
            return AppState(service?.rootInActiveWindow?.packageName?.toString(),
                context.getSystemService(PowerManager::class.java)?.isInteractive == true,
                service?.windows.orEmpty().any { it.type == AccessibilityWindowInfo.TYPE_INPUT_METHOD }, apps)
        }
    }
}
