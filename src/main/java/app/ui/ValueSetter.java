package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes each value it is given into its state: kind 0 a picked suggestion and kind 1 each edit of
 * the task input, kind 2 the pairing password, kind 3 the autopilot switch, kind 4 the scheduled
 * task's text.
 */
public final class ValueSetter implements Function1<Object, Unit> {
    public final MutableState state;
    public final int kind;

    public ValueSetter(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        // No check or conversion: the value must already have the type the state's readers cast
        // to, such as Boolean for autopilot.
        this.state.setValue(value);
        return Unit.INSTANCE;
    }
}
