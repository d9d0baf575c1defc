package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AssistantScreenKt.ActionButton: re-invokes it with the captured arguments. */
public final class ActionButtonRestart implements Function2 {
    public final ImageVector icon;
    public final String label;
    public final long tint;
    public final Function0 onClick;
    public final boolean enabled;
    /**
     * The changed and default bitmasks of the original call. They are passed back so that
     * parameters it left out keep their defaults.
     */
    public final int changed;
    public final int defaults;

    public ActionButtonRestart(ImageVector icon, String label, long tint, Function0 onClick, boolean enabled, int changed, int defaults) {
        this.icon = icon;
        this.label = label;
        this.tint = tint;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Bit 0 forces the restarted group to recompose instead of skipping. updateChangedFlags
        // adjusts the other saved bits, which may no longer hold.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AssistantScreenKt.ActionButton(this.icon, this.label, this.tint, this.onClick, this.enabled, (Composer) composerArg, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
