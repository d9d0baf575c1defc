package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of AssistantScreenKt.PausedAgentBanner. The kind only tells which of the banner's
 * three exits registered it; each restart re-invokes the whole banner.
 */
public final class PausedBannerRestart implements Function2 {
    public final int changed;
    public final int kind;

    public PausedBannerRestart(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind is not passed on: every exit restarts the same banner. Changed flags come before
        // the composer, in the banner's order.
        AssistantScreenKt.PausedAgentBanner(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composerArg);
        return Unit.INSTANCE;
    }
}
