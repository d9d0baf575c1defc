package app.ui;

import app.dispatch.AgentState;
import app.dispatch.PendingDraft;
import com.tellevel.agent.link.ScheduleDraftDto;

import java.util.Calendar;
import java.util.List;

public final class ScheduleDraftApplier extends O1.i_2 implements V1.e_2 {
    public final K.X0_2 draftState;
    public final K.d0_2 titleState;
    public final K.d0_2 deviceState;
    public final K.d0_2 noteState;
    public final K.d0_2 timeState;
    public final K.d0_2 enabledState;
    public final K.d0_2 confirmedState;

    public ScheduleDraftApplier(K.d0_2 draftState, K.d0_2 titleState, K.d0_2 deviceState, K.d0_2 noteState, K.d0_2 timeState, K.d0_2 enabledState, K.d0_2 confirmedState, M1.d_2 continuation) {
        super(2, continuation);
        this.draftState = draftState;
        this.titleState = titleState;
        this.deviceState = deviceState;
        this.noteState = noteState;
        this.timeState = timeState;
        this.enabledState = enabledState;
        this.confirmedState = confirmedState;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        h2.w_2 coroutineScope = (h2.w_2) obj;
        ScheduleDraftApplier applier = (ScheduleDraftApplier) p((M1.d_2) obj2, coroutineScope);
        I1.z_2 unit = I1.z_2.a;
        applier.r(unit);
        return unit;
    }

    @Override
    public final M1.d_2 p(M1.d_2 continuation, Object obj) {
        K.d0_2 timeState = this.timeState;
        return new ScheduleDraftApplier((K.d0_2) this.draftState, this.titleState, this.deviceState, this.noteState, timeState, this.enabledState, this.confirmedState, continuation);
    }

    /**
     * Copies each present field of the pending draft into its form state; absent or invalid fields
     * leave the current value untouched.
     */
    @Override
    public final Object r(Object obj) {
        I1.a_2.e(obj);
        PendingDraft pendingDraft = (PendingDraft) this.draftState.getValue();
        if (pendingDraft != null) {
            ScheduleDraftDto scheduleDraftDto = pendingDraft.draft;
            // A blank title is ignored rather than clearing the existing one.
            if (!e2.l_2.m0(scheduleDraftDto.title)) {
                this.titleState.setValue(scheduleDraftDto.title);
            }
            String device = scheduleDraftDto.device;
            // Only the two known device values are accepted; anything else keeps the current
            // choice.
            if (W1.i_2.a(device, "phone") || W1.i_2.a(device, "desktop")) {
                this.deviceState.setValue(device);
            }
            String note = scheduleDraftDto.note;
            if (note != null) {
                this.noteState.setValue(note);
            }
            String date = scheduleDraftDto.date;
            Long scheduledAt = null;
            String time = scheduleDraftDto.time;
            Number delayMinutes = scheduleDraftDto.delayMinutes;
            // A delay takes priority over date and time, e.g. 30 minutes means now plus 1,800,000
            // ms.
            if (delayMinutes != null) {
                scheduledAt = Long.valueOf(System.currentTimeMillis() + (delayMinutes.longValue() * 60000));
            } else if (date != null || time != null) {
                Calendar instance = Calendar.getInstance();
                if (date != null) {
                    // Date is given as year-month-day
                    List dateParts = e2.l_2.x0(date, new String[]{"-"});
                    // A date not split into exactly three parts is ignored, so today's date is
                    // kept; unparsable parts keep the current field.
                    if (dateParts.size() == 3) {
                        Integer year = e2.s_2.b0((String) dateParts.get(0));
                        if (year != null) {
                            instance.set(1, year.intValue());
                        }
                        Integer month = e2.s_2.b0((String) dateParts.get(1));
                        if (month != null) {
                            // Calendar months are zero-based, so "2024-03-05" sets month index 2.
                            instance.set(2, month.intValue() - 1);
                        }
                        Integer day = e2.s_2.b0((String) dateParts.get(2));
                        if (day != null) {
                            instance.set(5, day.intValue());
                        }
                    }
                }
                // A date with no time falls back to 09:00; an unparsable hour or minute falls back
                // to 9 or 0 on its own.
                if (time == null) {
                    time = "09:00";
                }
                List timeParts = e2.l_2.x0(time, new String[]{":"});
                String hourText = (String) J1.l_2.U(0, timeParts);
                Integer hour;
                instance.set(11, (hourText == null || (hour = e2.s_2.b0(hourText)) == null) ? 9 : hour.intValue());
                String minuteText = (String) J1.l_2.U(1, timeParts);
                Integer minute;
                instance.set(12, (minuteText == null || (minute = e2.s_2.b0(minuteText)) == null) ? 0 : minute.intValue());
                // Seconds are zeroed so the time lands on the whole minute; milliseconds keep
                // their current value.
                instance.set(13, 0);
                scheduledAt = Long.valueOf(instance.getTimeInMillis());
            }
            if (scheduledAt != null) {
                this.timeState.setValue(new Long(scheduledAt.longValue()));
            }
            Boolean enabled = scheduleDraftDto.enabled;
            if (enabled != null) {
                this.enabledState.setValue(enabled);
            }
            this.confirmedState.setValue(pendingDraft.confirmed);
            // The draft is cleared after applying so the same draft is not applied again.
            AgentState.sessionState.h(null);
        }
        return I1.z_2.a;
    }
}
