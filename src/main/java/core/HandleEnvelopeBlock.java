package core;

import com.tellevel.agent.agent.AgentService;
import com.tellevel.agent.link.Envelope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body AgentService launches for each inbound envelope: it hands the envelope to the
 * service's dispatcher. It never suspends, so it returns its result directly.
 */
public final class HandleEnvelopeBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final AgentService service;
   public final Envelope envelope;

   public HandleEnvelopeBlock(AgentService service, Envelope envelope, Continuation<? super Unit> completion) {
      this.service = service;
      this.envelope = envelope;
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      // Handles the envelope inline; returning Unit rather than the suspend marker tells the
      // coroutine machinery the body finished without suspending.
      this.service.dispatcher.handle(this.envelope);
      return Unit.INSTANCE;
   }
}
