package app.ui;

import com.tellevel.agent.link.ScheduleDraftDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 forwards a schedule draft to the target; kind 1 sets a boolean flag on a target that may
 * still be null.
 */
public final class DraftCallback implements Function1 {
   public final int kind;
   public Object target;

   public DraftCallback() {
      this.kind = 1;
   }

   public DraftCallback(h2.h_2 target) {
      this.kind = 0;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            {
               ScheduleDraftDto dto = (ScheduleDraftDto) value;
               Intrinsics.checkNotNullParameter(dto, "d");
               h2.f_2 pending = (h2.f_2) this.target;
               // The draft is handed over only while pending.b() holds; otherwise it is dropped.
               if (pending.b()) {
                  pending.h(dto);
               }
               return Unit.INSTANCE;
            }
         default:
            {
               boolean enabled = (Boolean) value;
               o0.v_2 node = (o0.v_2) this.target;
               // The no-argument constructor leaves target null until it is assigned, so calls
               // made before then are ignored.
               if (node != null) {
                  node.d = enabled;
               }
               return Unit.INSTANCE;
            }
      }
   }
}
