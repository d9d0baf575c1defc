package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A dropdown row's click: hands its value to the menu's callback, then closes the menu. */
public final class MenuSelectAction implements Function0<Unit> {
    public final Function1 callback;
    public final String value;
    public final MutableState expanded;

    public MenuSelectAction(Function1 callback, String value, MutableState expanded) {
        this.callback = callback;
        this.value = value;
        this.expanded = expanded;
    }

    @Override
    public final Unit invoke() {
        // The callback runs first; if it throws, the menu stays open.
        this.callback.invoke(this.value);
        this.expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
