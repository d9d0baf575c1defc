package app.ui;

import androidx.compose.runtime.MutableState;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * The schedule form's Schedule button: asks the desktop to schedule the trimmed task with the
 * form's target, time, repeat and autopilot, then clears the task and the review banner. The list
 * follows from the desktop's schedule.update.
 */
public final class ScheduleTaskActions implements Function0<Unit> {
   public final MutableState taskName;
   public final MutableState runTarget;
   public final MutableState scheduledTime;
   public final MutableState repeatChoice;
   public final MutableState autoApprove;
   public final MutableState needsReview;

   public ScheduleTaskActions(MutableState taskName, MutableState runTarget, MutableState scheduledTime, MutableState repeatChoice, MutableState autoApprove, MutableState needsReview) {
      this.taskName = taskName;
      this.runTarget = runTarget;
      this.scheduledTime = scheduledTime;
      this.repeatChoice = repeatChoice;
      this.autoApprove = autoApprove;
      this.needsReview = needsReview;
   }

   @Override
   public final Unit invoke() {
      // While AgentState.instance is null nothing is sent, yet the form below is still cleared.
      AgentCommands commands = AgentState.instance;
      if (commands != null) {
         // The casts fix each state's type: taskName, runTarget and repeatChoice hold Strings,
         // scheduledTime a Number read as a long, autoApprove a Boolean; another type throws
         // ClassCastException.
         commands.createSchedule(StringsKt.trim((String) this.taskName.getValue()).toString(), (String) this.runTarget.getValue(),
               ((Number) this.scheduledTime.getValue()).longValue(), (String) this.repeatChoice.getValue(), (Boolean) this.autoApprove.getValue());
      }
      this.taskName.setValue("");
      this.needsReview.setValue(null);
      return Unit.INSTANCE;
   }
}
