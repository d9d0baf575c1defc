package app.ui;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The keyboard's Send action (kind 1): runs the same handler as the Send button. */
public final class KeyboardSendAction implements Function1<KeyboardActionScope, Unit> {
    public final Function0 onSend;
    public final int kind;

    public KeyboardSendAction(Function0 onSend, int kind) {
        this.onSend = onSend;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(KeyboardActionScope scope) {
        // Any check on blank input or connection has to be in onSend itself; none is made here.
        this.onSend.invoke();
        return Unit.INSTANCE;
    }
}
