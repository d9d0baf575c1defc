package app.dispatch;

import com.tellevel.agent.agent.AgentService;
import com.tellevel.agent.link.Envelope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The service callbacks handed to EnvelopeDispatcher: kind 0 sends an envelope over the link, kind 1
 * shows a confirmation the desktop asked for.
 */
public final class ServiceAdapter implements Function1<Object, Unit> {
   public final int kind;
   public final AgentService service;

   public ServiceAdapter(AgentService service, int kind) {
      this.kind = kind;
      this.service = service;
   }

   @Override
   public final Unit invoke(Object value) {
      switch (this.kind) {
         case 0:
            return AgentService.sendEnvelope(this.service, (Envelope) value);
         default:
            return AgentService.onConfirmRequested(this.service, (PendingConfirm) value);
      }
   }
}
