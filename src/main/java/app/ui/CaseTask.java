package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Builder lambdas; kind 12 configures the shared Json codec of app.link.Constants.
 */
public final class CaseTask implements Function1<JsonBuilder, Unit> {
   public final int kind;

   public CaseTask(int kind) {
      this.kind = kind;
   }

   @Override
   public final Unit invoke(JsonBuilder builder) {
      // Only the default branch exists, so every kind gets this same configuration.
      switch (this.kind) {
         default:
            // Fields the peer adds that this side does not know are skipped instead of failing.
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
      }
   }
}
