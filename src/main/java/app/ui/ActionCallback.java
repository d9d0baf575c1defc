/*
 * Performs one of three click actions chosen by kind, and casts source to match. Kind 0 sets an
 * int state to the HOME screen's ordinal. Kind 1 starts voice capture with the current string of a
 * State. Any other kind cancels the schedule whose id a ScheduledTaskDto carries. Commands go
 * through AgentState.instance and are skipped when it is null.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;

import com.tellevel.agent.link.ScheduledTaskDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0<Unit> {
   public final int kind;
   public final Object source;

   public ActionCallback(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0:
            ((MutableIntState) this.source).setIntValue(ScreenId.HOME.ordinal());
            return Unit.INSTANCE;
         case 1:
            State text = (State) this.source;
            AgentCommands voiceCommands = AgentState.instance;
            if (voiceCommands != null) {
               voiceCommands.startVoiceCapture((String) text.getValue());
            }
            return Unit.INSTANCE;
         default:
            ScheduledTaskDto task = (ScheduledTaskDto) this.source;
            AgentCommands scheduleCommands = AgentState.instance;
            if (scheduleCommands != null) {
               scheduleCommands.cancelSchedule(task.id);
            }
            return Unit.INSTANCE;
      }
   }
}
