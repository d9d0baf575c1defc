package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A tap on an example prompt (kind 2): hands the prompt to the suggestion handler. */
public final class SuggestionClick implements Function0<Unit> {
    public final int kind;
    public final Function1 onSuggestion;
    public final String prompt;

    public SuggestionClick(int kind, Function1 onSuggestion, String prompt) {
        this.kind = kind;
        this.onSuggestion = onSuggestion;
        this.prompt = prompt;
    }

    @Override
    public final Unit invoke() {
        // Only forwards the prompt; what happens next depends entirely on onSuggestion.
        this.onSuggestion.invoke(this.prompt);
        return Unit.INSTANCE;
    }
}
