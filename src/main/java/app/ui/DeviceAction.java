/*
 * Click action for a paired device: kind 0 asks the agent commands to reconnect the device's id,
 * and any other kind asks them to unpair it. When AgentState.instance is null nothing is sent, and
 * invoke still returns Unit.
 */
package app.ui;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;
import app.dispatch.PairedDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceAction implements Function0 {
    public final int kind;
    public final PairedDevice device;

    public DeviceAction(PairedDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AgentCommands reconnectCommands = AgentState.instance;
                if (reconnectCommands != null) {
                    reconnectCommands.reconnect(this.device.id);
                }
                break;
            default:
                AgentCommands unpairCommands = AgentState.instance;
                if (unpairCommands != null) {
                    unpairCommands.unpair(this.device.id);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
