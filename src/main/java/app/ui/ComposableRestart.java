package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dispatch.PendingConfirm;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of the three-argument composables: kind 3 ContentPanel, kind 4 DeviceTargetPicker,
 * any other AssistantScreen. The arguments are cast per kind.
 */
public final class ComposableRestart implements Function2 {
    /**
     * These are untyped so one class serves three signatures. The kind must match the argument
     * types, or the cast in invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final int kind;

    public ComposableRestart(Object first, Object second, Object third, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 forces the restarted group to recompose rather than skip.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 3:
                AssistantScreenKt.ContentPanel((PendingConfirm) this.first, (Function0) this.second, (Function0) this.third, composer, updatedChanged);
                return Unit.INSTANCE;
            case 4:
                AssistantScreenKt.DeviceTargetPicker((String) this.first, (List) this.second, (Function1) this.third, composer, updatedChanged);
                return Unit.INSTANCE;
            // Every kind except 3 and 4 restarts AssistantScreen.
            default:
                AssistantScreenKt.AssistantScreen((PaddingValues) this.first, (Function0) this.second, (Function0) this.third, composer, updatedChanged);
                return Unit.INSTANCE;
        }
    }
}
