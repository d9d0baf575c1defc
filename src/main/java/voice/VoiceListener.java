package voice;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import app.dispatch.AgentState;
import app.speech.SpeechRecognizerHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shared.VoiceCaptureCallback;

/**
 * Listens to one voice capture: the first recognised phrase goes to the callback, an error to the
 * log; either way the recognizer is released and listening ends.
 */
public final class VoiceListener implements RecognitionListener {
   private final SpeechRecognizerHolder holder;
   private final Function1<String, Unit> callback;

   public VoiceListener(SpeechRecognizerHolder holder, Function1<String, Unit> callback) {
      this.holder = holder;
      this.callback = callback;
   }

   @Override
   public void onResults(Bundle results) {
      ArrayList<String> texts = results != null ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
      // The recognizer is released and listening is marked off before the phrase is handed on, so
      // the callback starts from a finished capture.
      this.holder.release();
      AgentState.setListening(false);
      if (texts == null || texts.isEmpty()) {
         VoiceCaptureCallback.reportError("nothing was recognised");
      } else {
         // Only the first entry, the recognizer's top candidate, is used.
         this.callback.invoke(texts.get(0));
      }
   }

   @Override
   public void onError(int error) {
      // No setListening here, because reportError clears it.
      this.holder.release();
      VoiceCaptureCallback.reportError("speech recognition error " + error);
   }

   /**
    * For example, rmsdB 4 gives (4 + 2) / 12 = 0.5; -5 clamps to 0 and 13 clamps to 1.
    */
   @Override
   public void onRmsChanged(float rmsdB) {
      // The recognizer reports roughly -2..10 dB; the meters read a level in 0..1.
      AgentState.voiceLevel.setValue(Math.min(1f, Math.max(0f, (rmsdB + 2f) / 12f)));
   }

   @Override
   public void onReadyForSpeech(Bundle params) {
   }

   @Override
   public void onBeginningOfSpeech() {
   }

   @Override
   public void onBufferReceived(byte[] buffer) {
   }

   @Override
   public void onEndOfSpeech() {
   }

   @Override
   public void onPartialResults(Bundle partialResults) {
   }

   @Override
   public void onEvent(int eventType, Bundle params) {
   }
}
