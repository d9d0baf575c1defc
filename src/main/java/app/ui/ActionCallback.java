package app.ui;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;

import com.tellevel.agent.link.ScheduledTaskDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handlers; kinds 1 and 2 do nothing while AgentState.instance is null.
 */
public final class ActionCallback implements Function0 {
   public final int kind;
   public final Object source;

   public ActionCallback(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ((K.i0_2) this.source).h(ScreenId.HOME.ordinal());
            return Unit.INSTANCE;
         case 1:
            K.X0_2 text = (K.X0_2) this.source;
            AgentCommands voiceCommands = AgentState.instance;
            if (voiceCommands != null) {
               // Voice capture receives the current text value, not a snapshot taken at
               // construction.
               voiceCommands.startVoiceCapture((String) text.getValue());
            }
            return Unit.INSTANCE;
         case 2:
            ScheduledTaskDto task = (ScheduledTaskDto) this.source;
            AgentCommands scheduleCommands = AgentState.instance;
            if (scheduleCommands != null) {
               scheduleCommands.cancelSchedule(task.id);
            }
            return Unit.INSTANCE;
         default:
            s2.e_2 descriptor = (s2.e_2) this.source;
            // Only this kind returns a value other than Unit.
            return u2.M_2.d(descriptor, descriptor.k);
      }
   }
}
