package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.ui2.AgentComposablesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Content of the progress card (kind 0): the run's state and its step cards. */
public final class AgentProgressContent implements Function2 {
    public final int kind;
    public final State steps;
    public final State running;

    public AgentProgressContent(int kind, State steps, State running) {
        this.kind = kind;
        this.steps = steps;
        this.running = running;
    }

    @Override
    public final Object invoke(Object rawComposer, Object flags) {
        Composer composer = (Composer) rawComposer;
        // When the low two bits are 2, the caller reports no change. If the composer also allows
        // skipping, the previous output stays.
        if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The states are read inside this content, so a change to steps or running recomposes
            // this card.
            AgentComposablesKt.TaskProgress((List) this.steps.getValue(), (Boolean) this.running.getValue(), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
