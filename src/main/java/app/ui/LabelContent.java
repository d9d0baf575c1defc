/*
 * Captures a label's text, modifier, flags and defaults mask and, when invoked, calls
 * Components.Label with them.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.components.Components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public LabelContent(String text, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The passed flags are cast and null-checked but not used. The captured flags get their
        // lowest bit set and go through updateChangedFlags, while defaults is forwarded unchanged.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Components.Label(this.text, this.modifier, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
