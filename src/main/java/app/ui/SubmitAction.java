package app.ui;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 connects from a QR payload plus a code, kind 1 resets both fields, and other kinds submit
 * the trimmed text as a task.
 */
public final class SubmitAction implements Function0 {
   public final int kind;
   public final K.d0_2 qrText;
   public final K.d0_2 manualText;

   @Override
   public final Object invoke() {
      int kind = this.kind;
      K.d0_2 firstState = this.qrText;
      switch (kind) {
         case 0:
            K.d0_2 qrState = firstState;
            K.d0_2 codeState = this.manualText;
            String payload = (String) qrState.getValue();
            // Runs only with a payload present and a non-blank code; otherwise both states are
            // left as they are.
            if (payload != null && !e2.l_2.m0((String) codeState.getValue())) {
               // The payload is cleared before connecting, so a second tap cannot submit it again.
               qrState.setValue(null);
               AgentCommands connectCommands = AgentState.instance;
               if (connectCommands != null) {
                  // The code is trimmed before it is sent, and the field is cleared even if no
                  // agent instance exists.
                  connectCommands.connectFromQr(payload, e2.l_2.D0((String) codeState.getValue()).toString());
               }
               codeState.setValue("");
            }
            return Unit.INSTANCE;
         case 1:
            firstState.setValue(null);
            this.manualText.setValue("");
            return Unit.INSTANCE;
         default:
            K.X0_2 state = firstState;
            K.d0_2 pendingState = this.manualText;
            String text = e2.l_2.D0((String) state.getValue()).toString();
            // The pending state is cleared even when the text is blank, and blank text is never
            // submitted.
            pendingState.setValue(null);
            if (!e2.l_2.m0(text)) {
               AgentCommands taskCommands = AgentState.instance;
               if (taskCommands != null) {
                  // Tasks typed here always use the "auto" target and the "text" source.
                  taskCommands.submitTask(text, "auto", "text");
               }
            }
            return Unit.INSTANCE;
      }
   }

   public SubmitAction(K.d0_2 qrText, K.d0_2 manualText, int kind) {
      this.kind = kind;
      this.qrText = qrText;
      this.manualText = manualText;
   }
}
