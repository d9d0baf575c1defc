/*
 * Coroutine body that copies a pending schedule draft into the screen's editable states and then
 * clears it. It reads the draft from the supplied state and writes each field only when the draft
 * provides a usable value. It turns either a relative delay or a date and time into epoch
 * milliseconds and records whether the draft was confirmed. Finally it sets the global
 * pendingDraft to null, so the same draft is not applied twice.
 */
package app.ui;

import android.text.format.DateUtils;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.dispatch.AgentState;
import app.dispatch.PendingDraft;
import com.tellevel.agent.link.ScheduleDraftDto;

import java.util.Calendar;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class ScheduleDraftApplier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final State draftState;
    public final MutableState taskState;
    public final MutableState deviceState;
    public final MutableState repeatState;
    public final MutableState timeState;
    public final MutableState autopilotState;
    public final MutableState confirmedState;

    public ScheduleDraftApplier(State draftState, MutableState taskState, MutableState deviceState, MutableState repeatState, MutableState timeState, MutableState autopilotState, MutableState confirmedState, Continuation continuation) {
        super(2, continuation);
        this.draftState = draftState;
        this.taskState = taskState;
        this.deviceState = deviceState;
        this.repeatState = repeatState;
        this.timeState = timeState;
        this.autopilotState = autopilotState;
        this.confirmedState = confirmedState;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        // Builds a fresh copy bound to the new continuation and runs its body at once. The body
        // has no suspension point, so Unit is returned directly.
        ScheduleDraftApplier applier = (ScheduleDraftApplier) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        applier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy shares the same state objects, so writes from any copy reach the same UI state.
        return new ScheduleDraftApplier(this.draftState, this.taskState, this.deviceState, this.repeatState, this.timeState, this.autopilotState, this.confirmedState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PendingDraft pendingDraft = (PendingDraft) this.draftState.getValue();
        // With no pending draft the body does nothing, and every state keeps its value.
        if (pendingDraft != null) {
            ScheduleDraftDto scheduleDraftDto = pendingDraft.draft;
            // A blank task is ignored rather than clearing the existing one.
            if (!StringsKt.isBlank(scheduleDraftDto.task)) {
                this.taskState.setValue(scheduleDraftDto.task);
            }
            String device = scheduleDraftDto.target;
            // Only the exact targets phone and desktop are accepted; any other target, or a null
            // one, leaves the device unchanged.
            if (Intrinsics.areEqual(device, "phone") || Intrinsics.areEqual(device, "desktop")) {
                this.deviceState.setValue(device);
            }
            String repeat = scheduleDraftDto.repeat;
            // A null repeat keeps the current value, while any non-null string, even an empty one,
            // replaces it.
            if (repeat != null) {
                this.repeatState.setValue(repeat);
            }
            String date = scheduleDraftDto.date;
            Long scheduledAt = null;
            String time = scheduleDraftDto.time;
            Number delayMinutes = scheduleDraftDto.inMinutes;
            // A relative delay wins over date and time. For example, 30 minutes gives the current
            // time plus 1,800,000 ms, and the date and time are then ignored.
            if (delayMinutes != null) {
                scheduledAt = Long.valueOf(System.currentTimeMillis() + (delayMinutes.longValue() * DateUtils.MINUTE_IN_MILLIS));
            } else if (date != null || time != null) {
                // Starts from the current moment, so any date field that is missing or not an
                // integer keeps the value it has now.
                Calendar instance = Calendar.getInstance();
                if (date != null) {
                    // Date is given as year-month-day
                    List dateParts = StringsKt.split(date, new String[]{"-"}, false, 0);
                    // A date that does not split into exactly three parts is ignored as a whole.
                    // Within three parts, each part that is not an integer leaves only its own
                    // field as it is.
                    if (dateParts.size() == 3) {
                        Integer year = StringsKt.toIntOrNull((String) dateParts.get(0));
                        if (year != null) {
                            instance.set(Calendar.YEAR, year.intValue());
                        }
                        Integer month = StringsKt.toIntOrNull((String) dateParts.get(1));
                        if (month != null) {
                            // Calendar months start at zero, so a month of 3 is stored as 2.
                            // Values are not range-checked here, and the default lenient Calendar
                            // rolls an overflow into the next field.
                            instance.set(Calendar.MONTH, month.intValue() - 1);
                        }
                        Integer day = StringsKt.toIntOrNull((String) dateParts.get(2));
                        if (day != null) {
                            instance.set(Calendar.DAY_OF_MONTH, day.intValue());
                        }
                    }
                }
                // A date given without a time falls back to 09:00.
                if (time == null) {
                    time = "09:00";
                }
                List timeParts = StringsKt.split(time, new String[]{":"}, false, 0);
                String hourText = (String) CollectionsKt.getOrNull(timeParts, 0);
                Integer hour;
                // A missing or non-integer hour falls back to 9, and a bad minute falls back to 0.
                // For example, 14:30 sets 14 and 30, while a bare 14 gives 14:00.
                instance.set(Calendar.HOUR_OF_DAY, (hourText == null || (hour = StringsKt.toIntOrNull(hourText)) == null) ? 9 : hour.intValue());
                String minuteText = (String) CollectionsKt.getOrNull(timeParts, 1);
                Integer minute;
                instance.set(Calendar.MINUTE, (minuteText == null || (minute = StringsKt.toIntOrNull(minuteText)) == null) ? 0 : minute.intValue());
                // Seconds are zeroed; milliseconds keep the value taken from getInstance.
                instance.set(Calendar.SECOND, 0);
                scheduledAt = Long.valueOf(instance.getTimeInMillis());
            }
            // The time state changes only when a delay, a date or a time was given.
            if (scheduledAt != null) {
                this.timeState.setValue(scheduledAt);
            }
            Boolean autopilot = scheduleDraftDto.autopilot;
            if (autopilot != null) {
                this.autopilotState.setValue(autopilot);
            }
            // The confirmed flag is copied even when no other field changed.
            this.confirmedState.setValue(pendingDraft.confirmed);
            // Clears the global pending draft once all of its values have been copied.
            AgentState.pendingDraft.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
