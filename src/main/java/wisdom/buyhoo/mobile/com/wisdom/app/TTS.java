package wisdom.buyhoo.mobile.com.wisdom.app;

/**
 * Contract for speaking a given text aloud and stopping the current speech.
 */
public interface TTS {


    void playText(String text);
    void stopSpeak();
}
