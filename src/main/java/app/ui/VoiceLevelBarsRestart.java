package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AssistantScreenKt.VoiceLevelBars: re-invokes it with the captured arguments. */
public final class VoiceLevelBarsRestart implements Function2 {
    public final float level;
    public final int changed;
    public final long color;
    public final Modifier modifier;

    public VoiceLevelBarsRestart(float level, int changed, long color, Modifier modifier) {
        this.level = level;
        this.changed = changed;
        this.color = color;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Follows VoiceLevelBars' own order: changed flags come second, before color, and the
        // modifier comes after the composer.
        AssistantScreenKt.VoiceLevelBars(this.level, updatedChanged, this.color, (Composer) composerArg, this.modifier);
        return Unit.INSTANCE;
    }
}
