package app.ui;

import com.tellevel.agent.link.ScheduleDraftDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

/**
 * kind 0 forwards a schedule draft to the target.
 */
public final class DraftCallback implements Function1<Object, Unit> {
   public final int kind;
   public Object target;

   public DraftCallback(CancellableContinuation target) {
      this.kind = 0;
      this.target = target;
   }

   @Override
   public final Unit invoke(Object value) {
      switch (this.kind) {
         default:
            {
               ScheduleDraftDto dto = (ScheduleDraftDto) value;
               Intrinsics.checkNotNullParameter(dto, "d");
               CancellableContinuation pending = (CancellableContinuation) this.target;
               // The draft is handed over only while the waiter is active; otherwise it is dropped.
               if (pending.isActive()) {
                  pending.resume(dto, null);
               }
               return Unit.INSTANCE;
            }
      }
   }
}
