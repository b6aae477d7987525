package i6.runlibrary.view;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * calls made before the engine starts are queued; they run once init reports success and are
 * dropped otherwise
 */
public class TtsHelper
{
	/**
	 * 1 differs from TextToSpeech.SUCCESS (0) and ERROR (-1); once init ends, state holds the
	 * returned status
	 */
	public static final int INITIALIZING = 1;

	private final TextToSpeech tts;
	private final String utteranceId;
	private final ArrayList<Runnable> pending = new ArrayList<>();
	private int state = INITIALIZING;
	// the text last given to speak, which speakToFile's callers write to a file
	public String text = "";

	public TtsHelper(Context context)
	{
		this(context, null, null, 1f, 1f);
	}

	public TtsHelper(Context context, String utteranceId, String engine, float speechRate, float pitch)
	{
		// null or empty ids become "i6tts"; every utterance of this instance shares the id
		this.utteranceId = utteranceId == null || utteranceId.isEmpty() ? "i6tts" : utteranceId;
		tts = new TextToSpeech(context, this::onInit, engine == null || engine.isEmpty() ? null : engine);
		tts.setSpeechRate(speechRate);
		tts.setPitch(pitch);
	}

	private void onInit(int status)
	{
		state = status;
		if (status == TextToSpeech.SUCCESS)
		{
			for (Runnable r : pending)
			{
				r.run();
			}
		}
		// also cleared on failure, so queued calls never run later
		pending.clear();
	}

	private void run(Runnable r)
	{
		if (state == INITIALIZING)
		{
			pending.add(r);
		}
		else
		{
			r.run();
		}
	}

	public void applyPitch(float pitch)
	{
		tts.setPitch(pitch);
	}

	public void applySpeechRate(float speechRate)
	{
		tts.setSpeechRate(speechRate);
	}

	public void setLanguage(String tag)
	{
		run(() -> tts.setLanguage(Locale.forLanguageTag(tag)));
	}

	public void speak(String text, int queueMode)
	{
		// text is kept even when the call is queued or later dropped
		this.text = text;
		run(() -> tts.speak(text, queueMode, null, utteranceId));
	}

	public void speakToFile(String text, String path)
	{
		run(() -> tts.synthesizeToFile(text, null, new File(path), utteranceId));
	}

	public int stop()
	{
		// calls still waiting for init are discarded as well
		pending.clear();
		return tts.stop();
	}

	public boolean isSpeaking()
	{
		return tts.isSpeaking();
	}

	public int getState()
	{
		return state;
	}

	public void shutdown()
	{
		pending.clear();
		tts.shutdown();
	}
}
