/*
 * Runs one of four click actions chosen by kind: forwarding a string to a callback and clearing a
 * flag, setting a flag or else requesting camera permission, merging a picked day into a stored
 * time, or writing a picked hour and minute into it. The two picker kinds rebuild a Calendar from
 * the stored value, write back epoch millis and then set callbackState to false.
 */
package app.ui;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

import ui.text.TextJoiner;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click callback with four bodies chosen by kind; field meanings change with kind, as the casts in
 * invoke() show.
 */
public final class UiCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final Object callbackState;
    public final MutableState dateState;

    public UiCallback(Function1 target, String callbackState, MutableState dateState) {
        this.kind = 0;
        this.target = target;
        this.callbackState = callbackState;
        this.dateState = dateState;
    }

    public UiCallback(Object target, MutableState dateState, MutableState callbackState, int kind) {
        this.kind = kind;
        this.target = target;
        this.dateState = dateState;
        this.callbackState = callbackState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object callbackState = this.callbackState;
        Object target = this.target;
        MutableState dateState = this.dateState;
        switch (this.kind) {
            case 0:
                ((Function1) target).invoke((String) callbackState);
                dateState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                // In this kind dateState holds a Boolean: when it is true, callbackState is set to
                // true; otherwise the launcher asks for the CAMERA permission.
                if (((Boolean) dateState.getValue()).booleanValue()) {
                    ((MutableState) callbackState).setValue(Boolean.TRUE);
                } else {
                    ((ManagedActivityResultLauncher) target).launch("android.permission.CAMERA");
                }
                return unit;
            case 2:
                Number selectedDate = ((DatePickerState) target).getSelectedDateMillis();
                // A null selection leaves the stored time unchanged; callbackState is set to false
                // in either case.
                if (selectedDate != null) {
                    long selectedMillis = selectedDate.longValue();
                    Calendar calendar = Calendar.getInstance();
                    // The stored millis supply the local time of day, which is kept because only
                    // year, month and day are replaced below; a stored 14:30 combined with a
                    // picked day gives 14:30 on that day.
                    calendar.setTimeInMillis(TextJoiner.toEpochMillis(dateState));
                    // The picker's day is a UTC midnight: read in UTC, it is that day in every zone.
                    Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    picked.setTimeInMillis(selectedMillis);
                    calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
                    dateState.setValue(Long.valueOf(calendar.getTimeInMillis()));
                }
                ((MutableState) callbackState).setValue(Boolean.FALSE);
                return unit;
            default:
                // Only hour, minute and second are replaced, while the day and milliseconds come
                // from the stored value; picking 9 and 5 on a stored afternoon time gives 09:05:00
                // on the same day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(TextJoiner.toEpochMillis(dateState));
                TimePickerState timePickerState = (TimePickerState) target;
                calendar.set(Calendar.HOUR_OF_DAY, timePickerState.getHour());
                calendar.set(Calendar.MINUTE, timePickerState.getMinute());
                calendar.set(Calendar.SECOND, 0);
                dateState.setValue(Long.valueOf(calendar.getTimeInMillis()));
                ((MutableState) callbackState).setValue(Boolean.FALSE);
                return unit;
        }
    }
}
