package app.ui;

import app.dispatch.AgentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Setting handlers; kind 1 makes the picked device the run target of the next tasks. */
public final class EnvelopeSender implements Function1<Object, Unit> {
    public final int kind;

    public EnvelopeSender(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            default:
                AgentState.logStateFlow.setValue((String) value);
                return Unit.INSTANCE;
        }
    }
}
