package app.dispatch;

import com.tellevel.agent.agent.AgentService;

/**
 * Work AgentService posts to the main thread: kind 0 begins voice capture for a target, kind 1
 * shows a toast.
 */
public final class ServiceTask implements Runnable {
   public final int kind;
   public final AgentService service;
   public final String text;

   public ServiceTask(AgentService service, String text, int kind) {
      this.kind = kind;
      this.service = service;
      this.text = text;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            AgentService.beginVoiceCapture(this.service, this.text);
            return;
         default:
            AgentService.showToast(this.service, this.text);
            return;
      }
   }
}
