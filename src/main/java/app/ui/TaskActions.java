package app.ui;

import com.goterl.lazysodium.LazySodiumAndroid;
import com.goterl.lazysodium.SodiumAndroid;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initialisers and actions; kind 12 makes the libsodium binding behind CryptoUtil.sodiumLazy.
 */
public final class TaskActions implements Function0<Object> {
   public final int kind;

   public TaskActions(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         default:
            return new LazySodiumAndroid(new SodiumAndroid());
      }
   }
}
