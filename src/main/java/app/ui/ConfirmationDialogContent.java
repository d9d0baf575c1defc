package app.ui;

import androidx.compose.runtime.Composer;

import app.dispatch.PendingConfirm;
import app.theme.AgentColors;
import app.ui2.AgentComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Body of the confirmation dialog (kind 2): what the desktop wants to do, why, Deny and Approve. */
public final class ConfirmationDialogContent implements Function2 {
    public final AgentColors colors;
    public final PendingConfirm request;
    public final Function0 onDeny;
    public final Function0 onApprove;
    public final int kind;

    public ConfirmationDialogContent(AgentColors colors, PendingConfirm request, Function0 onDeny, Function0 onApprove, int kind) {
        this.colors = colors;
        this.request = request;
        this.onDeny = onDeny;
        this.onApprove = onApprove;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rawComposer, Object flags) {
        Composer composer = (Composer) rawComposer;
        // Low two bits of flags equal to 2 mean no argument changed; only then, and when the
        // composer may skip, is the card left as last drawn.
        if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A changed value of 0 makes ConfirmationCard compare its arguments itself.
            AgentComposablesKt.ConfirmationCard(this.colors, this.request, this.onDeny, this.onApprove, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
