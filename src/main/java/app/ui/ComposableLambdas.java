package app.ui;

/** Composable lambda wrapping the pairing-password label. */
public abstract class ComposableLambdas {
    /**
     * The key -1707336723 identifies this lambda's group, so it must stay fixed across
     * recompositions.
     */
    public static final S.a_2 pairingPasswordLambda = new S.a_2(-1707336723, PromptLabelContent.pairingPassword, false);
}
