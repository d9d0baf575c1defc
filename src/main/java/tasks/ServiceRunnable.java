package tasks;

import com.tellevel.agent.agent.AgentService;

/**
 * kind 11 ends voice capture on the main thread.
 */
public final class ServiceRunnable implements Runnable {
   public final int kind;
   public final AgentService service;

   public ServiceRunnable(AgentService service, int kind) {
      this.kind = kind;
      this.service = service;
   }

   @Override
   public final void run() {
      // Calls AgentService's static endVoiceCapture with the service captured at construction.
      AgentService.endVoiceCapture(this.service);
   }
}
