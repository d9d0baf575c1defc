package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambdas shared by the screens: the pairing-password label and the dialogs' button labels. */
public abstract class ComposableLambdas {
    /**
     * The key -1707336723 identifies this lambda's group, so it must stay fixed across
     * recompositions.
     */
    public static final ComposableLambda pairingPasswordLambda = ComposableLambdaKt.composableLambdaInstance(-1707336723, false, PromptLabelContent.pairingPassword);
    public static final ComposableLambda okAction = ComposableLambdaKt.composableLambdaInstance(-1189004418, false, new ButtonDialogContent("OK", 0));
    public static final ComposableLambda confirmAction = ComposableLambdaKt.composableLambdaInstance(1652387806, false, new ButtonDialogContent("Set", 0));
}
