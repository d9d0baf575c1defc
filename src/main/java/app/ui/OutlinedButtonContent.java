/*
 * Renders the content of an outlined button: the captured text, drawn in the button text color
 * taken from the captured AgentColors.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.theme.AgentColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class OutlinedButtonContent implements Function3 {
    public final String text;
    public final AgentColors colors;

    public OutlinedButtonContent(String text, AgentColors colors) {
        this.text = text;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        RowScope buttonScope = (RowScope) receiver;
        Composer composer = (Composer) composerArg;
        // Only the numeric value of the flags matters; the receiver is checked for null and is
        // otherwise unused.
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
        // Text is emitted unless the flags mark the inputs unchanged and the composer is skipping.
        // In that case skipToGroupEnd leaves the earlier output in place.
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            ComposeJvm.Text(this.text, null, this.colors.getButtonText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
