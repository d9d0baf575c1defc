package app.ui;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;
import app.dispatch.PendingConfirm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Answers a confirmation: kind 0 approves, any other kind denies. Does nothing while
 * AgentState.instance is null.
 */
public final class ConfirmationAction implements Function0<Unit> {
    public final PendingConfirm request;
    public final int kind;

    public ConfirmationAction(PendingConfirm request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // Read once into a local, so the null check and the call use the same instance even if
        // AgentState.instance changes in between.
        AgentCommands commands = AgentState.instance;
        if (commands != null) {
            // Only kind 0 approves; every other kind, not just 1, sends a denial.
            commands.respondConfirm(this.request.id, this.request.taskId, this.kind == 0);
        }
        return Unit.INSTANCE;
    }
}
