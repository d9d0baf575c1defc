package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dispatch.TaskResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of the two-argument composables: kind 1 StatusNotice, any other SuggestionCard. */
public final class TwoArgRestart implements Function2 {
    public final Object first;
    public final int changed;
    public final int kind;
    public final Object second;

    public TwoArgRestart(Object first, int changed, int kind, Object second) {
        this.first = first;
        this.changed = changed;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // first and second are untyped, so kind must match what was captured: kind 1 needs a
        // TaskResult and a Context, others a String and a Function0, or the casts throw.
        switch (this.kind) {
            case 1:
                AssistantScreenKt.StatusNotice((TaskResult) this.first, (Context) this.second, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                AssistantScreenKt.SuggestionCard((String) this.first, (Function0) this.second, composer, updatedChanged);
                return Unit.INSTANCE;
        }
    }
}
