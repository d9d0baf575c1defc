/*
 * Calls one of four composables that take only a modifier and flags, passing the captured modifier
 * and adjusted flags. The variant picks the target: 0 calls Components.Header, 1
 * Components.Footer, 2 Components.Background, and any other value Decorations.Decoration.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.components.Components;
import app.widgets.Decorations;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent2 implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int changed;

    public ScreenContent2(Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The passed flags are only cast to Integer and null-checked. Each branch derives its
        // flags from the captured value instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.variant) {
            case 0: {
                // Every branch sets the lowest bit of the captured flags and passes them through
                // updateChangedFlags before the call, so all four targets receive flags built the
                // same way.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Components.Header(this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Components.Footer(this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Components.Background(this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Decorations.Decoration(this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
