/*
 * Wraps one Android TextToSpeech engine as the app's TTS. The engine is made once, on the
 * application context. onInit sets the Chinese locale and sets ready only when that language is
 * usable. playText queues text only while ready, and stopSpeak stops speech.
 */
package wisdom.buyhoo.mobile.com.wisdom.app;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speech output on Android's TextToSpeech, in Chinese. One engine serves the whole app; text
 * given before the engine is ready is dropped.
 */
public class SystemTTS implements TTS, TextToSpeech.OnInitListener {
    /**
     * Shared by the whole process; it is created on the first getInstance call.
     */
    private static SystemTTS instance;
    private final TextToSpeech textToSpeech;
    /**
     * False until onInit succeeds with a usable language. If setup fails, it stays false and every
     * playText does nothing.
     */
    private boolean ready;

    private SystemTTS(Context context) {
        // The application context is used, so the engine does not keep the calling activity alive.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    /**
     * synchronized stops two threads from creating two engines. The context is used only on the
     * first call.
     */
    public static synchronized SystemTTS getInstance(Context context) {
        if (instance == null) {
            instance = new SystemTTS(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.CHINA);
            // Missing or unsupported Chinese data leaves ready false, even when the engine itself
            // started.
            ready = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
        }
    }

    @Override
    public void playText(String text) {
        if (ready && text != null) {
            // QUEUE_ADD plays this text after anything already queued. The current time in
            // milliseconds serves as the utterance id.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public void stopSpeak() {
        // Works whether or not the engine is ready.
        textToSpeech.stop();
    }
}
