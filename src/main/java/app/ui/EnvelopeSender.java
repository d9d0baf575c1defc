package app.ui;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Setting handlers: kind 2 sets the kill switch (the agent runs tasks while it is on), kind 3 the
 * autopilot flag that task requests carry; kind 1 makes the picked device the run target of the
 * next tasks.
 */
public final class EnvelopeSender implements Function1<Object, Unit> {
    public final int kind;

    public EnvelopeSender(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 2:
                // Read once so the check and the call see the same instance; while it is null the
                // switch change is dropped.
                AgentCommands commands = AgentState.instance;
                if (commands != null) {
                    commands.setKillSwitch((Boolean) value);
                }
                return Unit.INSTANCE;
            case 3:
                UiPrefs.autoApproveEnabled.setValue(value);
                return Unit.INSTANCE;
            // Kind 1 and every other unlisted kind end here, and the value must be a String.
            default:
                AgentState.taskTarget.setValue((String) value);
                return Unit.INSTANCE;
        }
    }
}
