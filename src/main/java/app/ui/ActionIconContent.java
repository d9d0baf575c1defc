/*
 * Holds a modifier, a content lambda and a flags value, and on invocation calls one of two panel
 * composables with them. The variant picks the target: 0 calls Components.PrimaryPanel, and every
 * other value calls Components.SecondaryPanel.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.components.Components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionIconContent implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Function2 content;
    public final int changed;

    public ActionIconContent(Modifier modifier, ComposableLambda content, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The flags argument passed to invoke is only cast to Integer and checked by getClass, so
        // a null or non-Integer argument fails here. The call itself uses the flags captured at
        // construction instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.variant) {
            case 0: {
                // Sets the lowest bit of the captured flags, then lets updateChangedFlags adjust
                // them before they reach the panel; the default branch builds its flags the same
                // way.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Components.PrimaryPanel(this.modifier, (Function2) this.content, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Components.SecondaryPanel(this.modifier, (Function2) this.content, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
