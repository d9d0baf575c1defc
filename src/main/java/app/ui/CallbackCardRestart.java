package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of the one-callback composables: kind 0 ListeningIndicator, any other AgentSetupCard. */
public final class CallbackCardRestart implements Function2 {
    public final Function0 onClick;
    public final int changed;
    public final int kind;

    public CallbackCardRestart(Function0 onClick, int changed, int kind) {
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 forces recomposition of the restarted group. The saved flags are adjusted for the
        // new call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Any kind other than 0, not just one value, restarts AgentSetupCard.
        switch (this.kind) {
            case 0:
                AssistantScreenKt.ListeningIndicator(this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                AssistantScreenKt.AgentSetupCard(this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
        }
    }
}
