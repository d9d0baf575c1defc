/*
 * Coroutine body that asks the agent for its schedules when the captured flag is set and a command
 * instance exists; otherwise it does nothing.
 */
package app.ui;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScheduleSyncEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean shouldRequest;

    public ScheduleSyncEffect(boolean shouldRequest, Continuation continuation) {
        super(2, continuation);
        this.shouldRequest = shouldRequest;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        // Creates a fresh copy for the continuation and runs it immediately. The body has no
        // suspension point, so Unit comes back directly.
        ScheduleSyncEffect scheduleSyncEffect = (ScheduleSyncEffect) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        scheduleSyncEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy carries over only the captured flag, which is all the body reads.
        return new ScheduleSyncEffect(this.shouldRequest, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.shouldRequest) {
            // AgentState.instance can be null, in which case the request is skipped without an
            // error.
            AgentCommands agentCommands = AgentState.instance;
            if (agentCommands != null) {
                agentCommands.requestSchedules();
            }
        }
        return Unit.INSTANCE;
    }
}
