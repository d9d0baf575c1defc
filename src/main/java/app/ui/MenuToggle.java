package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Opens (kind 0) or closes (any other kind) a dropdown menu through its expanded state. */
public final class MenuToggle implements Function0<Unit> {
    public final MutableState expanded;
    public final int kind;

    public MenuToggle(MutableState expanded, int kind) {
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 writes true, any other kind false, so calling it twice never flips the menu back.
        this.expanded.setValue(this.kind == 0);
        return Unit.INSTANCE;
    }
}
