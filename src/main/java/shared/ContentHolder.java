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
public final class ContentHolder implements Function1<String, Unit> {
   public final int kind;
   public final Object owner;
   public final Object value;

   public ContentHolder(int kind, Object owner, Object value) {
      this.kind = kind;
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final Unit invoke(String text) {
      ((AgentCommands) this.owner).submitTask(text, (String) this.value, "voice");
      return Unit.INSTANCE;
   }

   /** The error is logged and listening ends. */
   public static void reportError(String message) {
      AgentState.appendLog(LogKind.ERROR, message);
      AgentState.setListening(false);
   }
}
