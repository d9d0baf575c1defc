/*
 * Calls Components.Logo for variant 0 and Components.LogoBadge for any other variant, passing the
 * captured size, modifier and adjusted flags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.components.Components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedContent implements Function2 {
    public final int variant;
    public final float size;
    public final Modifier modifier;
    public final int changed;

    public SizedContent(float size, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The flags argument is only cast and checked, never used. A variant outside the expected
        // values falls through to LogoBadge rather than failing.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.variant) {
            case 0: {
                // The captured flags get their lowest bit set and pass through updateChangedFlags,
                // the same way for both targets.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Components.Logo(this.size, this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Components.LogoBadge(this.size, this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
