package app.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Speaks the agent's answers aloud through the platform text-to-speech engine.
 */
public final class Speaker {
   public final TextToSpeech tts;

   public Speaker(Context context) {
      // The application context keeps the engine from holding an activity alive; with a null
      // listener, whether initialisation succeeded is never reported.
      this.tts = new TextToSpeech(context.getApplicationContext(), null);
   }

   /** A new text replaces whatever is still being spoken. */
   public void speak(String text) {
      // QUEUE_FLUSH drops queued and in-progress speech. Every call uses the same utterance id
      // "axon", so one utterance cannot be told from another by id.
      this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "axon");
   }
}
