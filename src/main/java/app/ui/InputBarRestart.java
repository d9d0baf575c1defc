package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AssistantScreenKt.InputBar: re-invokes it with the captured arguments. */
public final class InputBarRestart implements Function2 {
    public final String text;
    public final boolean enabled;
    public final String notice;
    public final boolean busy;
    public final boolean listening;
    public final Function1 onTextChange;
    public final Function0 onScheduledTasks;
    public final Function0 onSpeak;
    public final Function0 onSend;
    public final Function0 onStop;
    public final int changed;

    public InputBarRestart(String text, boolean enabled, String notice, boolean busy, boolean listening, Function1 onTextChange,
            Function0 onScheduledTasks, Function0 onSpeak, Function0 onSend, Function0 onStop, int changed) {
        this.text = text;
        this.enabled = enabled;
        this.notice = notice;
        this.busy = busy;
        this.listening = listening;
        this.onTextChange = onTextChange;
        this.onScheduledTasks = onScheduledTasks;
        this.onSpeak = onSpeak;
        this.onSend = onSend;
        this.onStop = onStop;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The | 1 sets the force bit so InputBar recomposes rather than skips; the other bits pass
        // through updateChangedFlags. changedArg is not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments must stay in InputBar's parameter order; all are captured values, so the
        // restart redraws with those of the last call.
        AssistantScreenKt.InputBar(this.text, this.enabled, this.notice, this.busy, this.listening, this.onTextChange, this.onScheduledTasks,
                this.onSpeak, this.onSend, this.onStop, (Composer) composerArg, updatedChanged);
        return Unit.INSTANCE;
    }
}
