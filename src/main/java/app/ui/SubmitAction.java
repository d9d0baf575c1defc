/*
 * Button actions over two mutable states, chosen by kind. Kind 0 connects from a scanned QR
 * payload plus a typed code. Kind 1 clears both states. Any other kind submits the first state's
 * trimmed text as a task and sets the second state to null. Agent commands are sent only when
 * AgentState.instance is non-null.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SubmitAction implements Function0<Unit> {
   public final int kind;
   public final MutableState qrText;
   public final MutableState manualText;

   @Override
   public final Unit invoke() {
      MutableState firstState = this.qrText;
      switch (this.kind) {
         case 0:
            MutableState qrState = firstState;
            MutableState codeState = this.manualText;
            String payload = (String) qrState.getValue();
            // Nothing happens while the payload is null or the code is blank. Otherwise the
            // payload is cleared first and the code is trimmed, for example "  4821 " to "4821";
            // the code field is then reset to empty.
            if (payload != null && !StringsKt.isBlank((String) codeState.getValue())) {
               qrState.setValue(null);
               AgentCommands connectCommands = AgentState.instance;
               if (connectCommands != null) {
                  connectCommands.connectFromQr(payload, StringsKt.trim((String) codeState.getValue()).toString());
               }
               codeState.setValue("");
            }
            return Unit.INSTANCE;
         case 1:
            firstState.setValue(null);
            this.manualText.setValue("");
            return Unit.INSTANCE;
         default:
            State state = firstState;
            MutableState pendingState = this.manualText;
            String text = StringsKt.trim((String) state.getValue()).toString();
            pendingState.setValue(null);
            if (!StringsKt.isBlank(text)) {
               AgentCommands taskCommands = AgentState.instance;
               if (taskCommands != null) {
                  taskCommands.submitTask(text, "auto", "text");
               }
            }
            return Unit.INSTANCE;
      }
   }

   public SubmitAction(MutableState qrText, MutableState manualText, int kind) {
      this.kind = kind;
      this.qrText = qrText;
      this.manualText = manualText;
   }
}
