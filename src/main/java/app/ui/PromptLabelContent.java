package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Text-field labels: mode 0 the pairing password, otherwise the task prompt. */
public final class PromptLabelContent implements Function2 {
    /**
     * Shared instances: the label content holds no state beyond its mode, so one object per mode
     * is enough.
     */
    public static final PromptLabelContent pairingPassword = new PromptLabelContent(0);
    public static final PromptLabelContent taskPrompt = new PromptLabelContent(1);
    public final int mode;

    public PromptLabelContent(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        switch (this.mode) {
            case 0:
                composer = (Composer) composerArg;
                // Bits equal to 2 with composer consent skip drawing the label.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Passing 0L for the colour with mask 131070 leaves the text colour and style
                    // at the defaults of the enclosing field.
                    ComposeJvm.Text("Pairing password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ComposeJvm.Text("Task \u2014 what should Sandhi do?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
