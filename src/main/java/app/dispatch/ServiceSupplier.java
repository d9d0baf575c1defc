package app.dispatch;

import com.tellevel.agent.agent.AgentService;

import kotlin.jvm.functions.Function0;

/**
 * The device ids handed to EnvelopeDispatcher: kind 0 the connected peer's, kind 1 this phone's.
 */
public final class ServiceSupplier implements Function0<String> {
   public final int kind;
   public final AgentService service;

   public ServiceSupplier(AgentService service, int kind) {
      this.kind = kind;
      this.service = service;
   }

   @Override
   public final String invoke() {
      switch (this.kind) {
         case 0:
            return AgentService.currentPeerId(this.service);
         default:
            return AgentService.localDeviceId(this.service);
      }
   }
}
