package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AssistantScreenKt.WelcomeContent: re-invokes it with the captured arguments. */
public final class WelcomeRestart implements Function2 {
    public final boolean connected;
    public final Function0 onConfigureAgent;
    public final Function1 onSuggestion;
    public final int changed;

    public WelcomeRestart(boolean connected, Function0 onConfigureAgent, Function1 onSuggestion, int changed) {
        this.connected = connected;
        this.onConfigureAgent = onConfigureAgent;
        this.onSuggestion = onSuggestion;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The | 1 sets the force bit so WelcomeContent recomposes instead of skipping; changedArg
        // is not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // connected is the value captured on the last call, not a live read.
        AssistantScreenKt.WelcomeContent(this.connected, this.onConfigureAgent, this.onSuggestion, (Composer) composerArg, updatedChanged);
        return Unit.INSTANCE;
    }
}
