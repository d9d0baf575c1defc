package app.dispatch

import android.content.Context
import android.content.Intent
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Payment apps refuse to run while an accessibility service is on, so the agent steps aside for
 * them. The package it paused for is kept here until accessibility is switched back on.
 */
object PaymentGuard {
    private val paused = MutableStateFlow<String?>(null)

    @JvmField val pausedApp: StateFlow<String?> = paused.asStateFlow()

    /** UPI and wallet apps that refuse to run beside an accessibility service. */
    @JvmField val paymentApps = setOf(
        "com.google.android.apps.nbu.paisa.user", "com.phonepe.app", "net.one97.paytm",
        "in.org.npci.upiapp", "com.google.android.apps.walletnfcrel", "com.paypal.android.p2pmobile",
    )

    /** Records that the agent stepped aside for [packageName]. */
    @JvmStatic
    fun pauseFor(packageName: String) {
        paused.value = packageName
    }

    @JvmStatic
    fun clearPause(context: Context) {
        paused.value = null
    }

    /** The user-visible name of an app, or its package name when it has none. */
    @JvmStatic
    fun appLabel(context: Context, packageName: String): String {
        val pm = context.packageManager
        return try {
            pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
        } catch (e: Exception) {
            packageName
        }
    }

    @JvmStatic
    fun accessibilitySettingsIntent(): Intent =
        Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
