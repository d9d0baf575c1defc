package shared;

import app.dispatch.AgentCommands;
import app.dispatch.AgentState;
import app.dispatch.LogKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 24 submits a recognised phrase as a task for the captured target, with source "voice";
 * reportError is where voice capture reports its errors.
 */
public final class VoiceCaptureCallback implements Function1<String, Unit> {
   public final int kind;
   public final Object agent;
   public final Object target;

   public VoiceCaptureCallback(int kind, Object agent, Object target) {
      this.kind = kind;
      this.agent = agent;
      this.target = target;
   }

   /**
    * agent must be AgentCommands and target a String or null; any other type throws
    * ClassCastException when a phrase arrives.
    */
   @Override
   public final Unit invoke(String text) {
      ((AgentCommands) this.agent).submitTask(text, (String) this.target, "voice");
      return Unit.INSTANCE;
   }

   /** The error is logged and listening ends. */
   public static void reportError(String message) {
      AgentState.appendLog(LogKind.ERROR, message);
      // Clears listening even if it was already off, so callers need not check first.
      AgentState.setListening(false);
   }
}
