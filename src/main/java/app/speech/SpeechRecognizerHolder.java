package app.speech;

import android.content.Context;
import android.speech.SpeechRecognizer;

/**
 * Holds the one speech recognizer that is listening, if any.
 */
public final class SpeechRecognizerHolder {
   public final Context context;
   public SpeechRecognizer recognizer;

   public SpeechRecognizerHolder(Context context) {
      this.context = context;
   }

   public void release() {
      // The field is cleared before destroy, so a second release, even one reached from inside
      // destroy, finds null and does nothing.
      SpeechRecognizer current = this.recognizer;
      this.recognizer = null;
      if (current != null) {
         current.destroy();
      }
   }
}
