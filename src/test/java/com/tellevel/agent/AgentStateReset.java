package com.tellevel.agent;

import app.dispatch.AgentState;
import app.dispatch.PaymentGuard;
import app.link.LinkState;
import app.ui.UiPrefs;

import kotlin.collections.CollectionsKt;

import org.robolectric.RuntimeEnvironment;

/**
 * The agent's state is process-wide and outlives a test; each test starts from the state a fresh
 * process has, so one test's running task or open microphone does not animate into the next.
 */
public final class AgentStateReset {
   private AgentStateReset() {
   }

   /**
    * Each value must match a fresh process's value; state added to AgentState or UiPrefs needs a
    * line here, or it carries over between tests.
    */
   public static void reset() {
      AgentState.connectionState.setValue(LinkState.DISCONNECTED);
      AgentState.connectionDetail.setValue(null);
      AgentState.connectedPeer.setValue(null);
      AgentState.pairedDevices.setValue(CollectionsKt.emptyList());
      AgentState.roster.setValue(CollectionsKt.emptyList());
      AgentState.taskTarget.setValue("auto");
      AgentState.agentEnabled.setValue(true);
      // Goes through the setter, as the app itself does when it clears listening.
      AgentState.setListening(false);
      AgentState.agentRunning.setValue(false);
      AgentState.taskSteps.setValue(CollectionsKt.emptyList());
      AgentState.taskResult.setValue(null);
      AgentState.pendingConfirm.setValue(null);
      AgentState.pendingDraft.setValue(null);
      AgentState.schedules.setValue(CollectionsKt.emptyList());
      AgentState.log.setValue(CollectionsKt.emptyList());
      UiPrefs.autoApproveEnabled.setValue(false);
      UiPrefs.overlayStyle.setValue("bar");
      // The payment pause is kept through the application, not in AgentState, so it is cleared
      // separately.
      PaymentGuard.clearPause(RuntimeEnvironment.getApplication());
   }
}
