package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.compose.runtime.MutableState;

import app.dispatch.PaymentGuard;

import com.tellevel.agent.accessibility.AxonAccessibilityService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * Effect that keeps a state equal to "the agent's accessibility service is enabled", and ends a
 * payment-app pause once it is. The setting gives no callback, so it is read again every second
 * while the screen is shown.
 */
public final class AccessibilityStateEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final MutableState enabled;
    public int label;

    public AccessibilityStateEffect(Context context, MutableState enabled, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        return ((AccessibilityStateEffect) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AccessibilityStateEffect(this.context, this.enabled, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Label 0 is the first run and 1 is a resume after the delay. Any other label is not a
        // state of this loop.
        if (this.label > 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A failure handed in on resume, such as cancellation during the delay, is rethrown here
        // and ends the loop.
        ResultKt.throwOnFailure(result);
        while (true) {
            boolean on = serviceEnabled(this.context);
            this.enabled.setValue(on);
            // Accessibility is back on, so a pause taken for a payment app is over.
            if (on && PaymentGuard.pausedApp.getValue() != null) {
                PaymentGuard.clearPause(this.context);
            }
            this.label = 1;
            // While waiting, control goes back to the dispatcher. On resume, invokeSuspend runs
            // again with label 1 and the loop goes on. Cancellation is the only way out.
            if (DelayKt.delay(1000L, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
    }

    /** Whether the agent's service is among the enabled accessibility services. */
    public static boolean serviceEnabled(Context context) {
        String serviceName = new ComponentName(context, AxonAccessibilityService.class).flattenToString();
        // The setting is a colon-separated list of flattened component names, or null when none is
        // set. Null counts as not enabled.
        String enabledServices = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        if (enabledServices != null) {
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
            splitter.setString(enabledServices);
            while (splitter.hasNext()) {
                // Each whole entry is compared, ignoring case. A name that appears only as part of
                // a longer entry does not match.
                if (StringsKt.equals(splitter.next(), serviceName, true)) {
                    return true;
                }
            }
        }
        return false;
    }
}
