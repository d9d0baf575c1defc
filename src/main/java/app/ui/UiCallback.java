package app.ui;

import H.Y0_2;
import H.i3;

import K.d0_2;

import app.util.MathUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Click callback with four bodies chosen by kind; field meanings change with kind, as the casts in
 * a() show.
 */
public final class UiCallback implements V1.a_2 {
    public final int kind;
    public final Object target;
    public final Object callbackState;
    public final d0_2 dateState;

    public UiCallback(V1.c_2 target, String callbackState, d0_2 dateState) {
        this.kind = 0;
        this.target = target;
        this.callbackState = callbackState;
        this.dateState = dateState;
    }

    public UiCallback(Object target, d0_2 dateState, d0_2 callbackState, int kind) {
        this.kind = kind;
        this.target = target;
        this.dateState = dateState;
        this.callbackState = callbackState;
    }

    @Override
    public final Object a() {
        I1.z_2 unit = I1.z_2.a;
        Object callbackState = this.callbackState;
        Object target = this.target;
        d0_2 dateState = this.dateState;
        switch (this.kind) {
            // Passes the prompt string to the target, then writes false to dateState, which here
            // is a plain flag rather than a date.
            case 0:
                ((V1.c_2) target).i((String) callbackState);
                List examplePrompts = AssistantScreenKt.examplePrompts;
                dateState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                // When dateState already holds true, callbackState is set to true; otherwise
                // camera permission is requested through the target.
                if (((Boolean) dateState.getValue()).booleanValue()) {
                    ((d0_2) callbackState).setValue(Boolean.TRUE);
                } else {
                    ((c.i_2) target).v("android.permission.CAMERA");
                }
                return unit;
            case 2:
                Number selectedDate = ((Y0_2) target).b();
                // With no selected day, the stored time is kept unchanged, but the dialog flag
                // below is still cleared.
                if (selectedDate != null) {
                    long selectedMillis = selectedDate.longValue();
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(MathUtil.toEpochMillis(dateState));
                    Calendar instance2 = Calendar.getInstance();
                    instance2.setTimeInMillis(selectedMillis);
                    // Only year, month and day come from the picker, so the time of day already
                    // stored is kept. A stored 14:30 with a picked day of the 5th gives 14:30 on
                    // the 5th.
                    instance.set(instance2.get(1), instance2.get(2), instance2.get(5));
                    dateState.setValue(Long.valueOf(instance.getTimeInMillis()));
                }
                ((d0_2) callbackState).setValue(Boolean.FALSE);
                return unit;
            default:
                Calendar instance3 = Calendar.getInstance();
                instance3.setTimeInMillis(MathUtil.toEpochMillis(dateState));
                i3 timePickerState = (i3) target;
                instance3.set(11, timePickerState.f());
                instance3.set(12, timePickerState.g());
                // Seconds are reset to zero while milliseconds are left as stored; the date stays
                // the one already held.
                instance3.set(13, 0);
                dateState.setValue(Long.valueOf(instance3.getTimeInMillis()));
                ((d0_2) callbackState).setValue(Boolean.FALSE);
                return unit;
        }
    }
}
