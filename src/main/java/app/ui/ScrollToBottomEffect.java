package app.ui;

import androidx.compose.animation.core.Spring;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.ScrollState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Effect that scrolls the conversation to its end, so the newest step or result is in view. */
public final class ScrollToBottomEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ScrollState scrollState;
    public int label;

    public ScrollToBottomEffect(ScrollState scrollState, Continuation continuation) {
        super(2, continuation);
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        // Each run gets a fresh instance through create, so label starts at 0.
        return ((ScrollToBottomEffect) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScrollToBottomEffect(this.scrollState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Label 0 is the first run, 1 the resume after animateScrollTo suspended; any other value
        // means a resume without a start.
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension enters case 1.
                this.label = 1;
                // getMaxValue is read once when the scroll starts; content that grows during the
                // animation is not followed. The spring has no bounce.
                Object scrolled = this.scrollState.animateScrollTo(this.scrollState.getMaxValue(),
                        new SpringSpec(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium, null), this);
                if (scrolled == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return scrolled;
                }
                return Unit.INSTANCE;
            case 1:
                // Rethrows a failure or cancellation of the scroll into the caller.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
