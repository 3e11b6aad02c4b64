/*
 * Plays short sound effects and vibrations for UI events, checking the sound and vibrate settings
 * in GameParameterHelper on every call. A single shared MediaPlayer means only one effect sound
 * exists at a time. Each event method pairs a sound resource with a vibration length in
 * milliseconds.
 */
package milelor.geoquiz.helpers;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import milelor.geoquiz.R;

public class MusicVibrationHelper {
	
	public static int NEXT_SOUND = R.raw.przejscie;
	public static int DENY = R.raw.incorrecto;
	public static int CORRECT = R.raw.correcto;
	
	private static MediaPlayer player = null;
	private static Vibrator vibrator = null;
	
	public static void playSound(int soundId, Context context) {
		// Releases the previous player before anything else, even when sound is now off, so a new
		// sound never overlaps an old one.
		if(player!=null) {
			player.release();
		}
		Boolean sound_state = GameParameterHelper.getSound(context);
		if(sound_state) {
			player = MediaPlayer.create(context, soundId);
			player.start();
		}
	}
	
	public static void vibrate(int time, Context context) {
		Boolean vibrate_state = GameParameterHelper.getVibrate(context);
		if(vibrate_state) {
			// The system vibrator is looked up on first use and reused after that.
			if(vibrator==null) {
				vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			}
			vibrator.vibrate(time);
		}
	}
	
	public static void nextClickEvent(Context context) {
		playSound(NEXT_SOUND, context);
	}
	
	public static void denyClickEvent(Context context) {
		playSound(DENY, context);
		vibrate(500, context);
	}
	
	public static void successEvent(Context context) {
		playSound(CORRECT, context);
		vibrate(400, context);
	}
	
	public static void badEvent(Context context) {
		playSound(DENY, context);
		vibrate(150, context);
	}
	
	public static void backClickEvent(Context context) {
		playSound(NEXT_SOUND, context);
	}

}
