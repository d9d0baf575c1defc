package app.ui;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;

public final class ScheduleSyncEffect extends O1.i_2 implements V1.e_2 {
    public final boolean shouldRequest;

    public ScheduleSyncEffect(boolean shouldRequest, M1.d_2 continuation) {
        super(2, continuation);
        this.shouldRequest = shouldRequest;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        h2.w_2 coroutineScope = (h2.w_2) obj;
        ScheduleSyncEffect scheduleSyncEffect = (ScheduleSyncEffect) p((M1.d_2) obj2, coroutineScope);
        I1.z_2 unit = I1.z_2.a;
        scheduleSyncEffect.r(unit);
        return unit;
    }

    @Override
    public final M1.d_2 p(M1.d_2 continuation, Object obj) {
        return new ScheduleSyncEffect(this.shouldRequest, continuation);
    }

    /**
     * Asks for the schedule list only when requested and a command instance exists; otherwise does
     * nothing, without waiting for a reply.
     */
    @Override
    public final Object r(Object obj) {
        I1.a_2.e(obj);
        if (this.shouldRequest) {
            k2.H_2 connectionState = AgentState.connectionState;
            AgentCommands agentCommands = AgentState.instance;
            if (agentCommands != null) {
                agentCommands.requestSchedules();
            }
        }
        return I1.z_2.a;
    }
}
