/*
 * Holds the preference key names and their defaults, along with helpers that write those defaults
 * into a caller's SharedPreferences editor. The helpers only queue puts; the caller has to commit,
 * as GameParameterHelper does, for anything to be saved. Configuration and progress reset
 * separately, so progress can be cleared without touching the sound and vibrate settings.
 */
package milelor.geoquiz.helpers;

import android.content.SharedPreferences;

public class ParameterHelper {
    //constants for configuration
    protected static final Boolean SOUND_DEFAULT = true;
    protected static final Boolean VIBRATE_DEFAULT = true;
    
    static final String VIBRATE = "vibrate";
    public static final String SOUND = "sound";
    
    //progress default values
    protected static final int HINTS_DEFAULT = 3;
    protected static final int USED_HINTS_DEFAULT = 0;
    protected static final int TRIES_DEFAULT = 0;
    protected static final int POINTS_DEFAULT = 0;
    protected static final int MAX_POINTS_DEFAULT = 0;
    protected static final int LEVELS_DONE_DEFAULT = 0;
    protected static final int QUESTIONS_DONE_DEFAULT = 0;
    protected static final int DIALOG_COUNTER_DEFAULT = 0;
    
    //constants for progress KEYs values
    public static final String FIRST_EXECUTION_FLAG = "firstExecution";
    public static final String FIRST_PUZZLE_FLAG = "firstPuzzle";
    public static final String HINTS = "hints";
    public static final String USED_HINTS = "usedHints";
	public static final String TRIES = "tries";
	public static final String POINTS = "points";
	public static final String MAX_POINTS = "maxpoints";
	public static final String LEVELS_DONE = "levels_done";
	public static final String QUESTIONS_DONE = "questions_done";
	public static final String DIALOG_COUNTER = "dialog_counter";
	
	//revert app progress to default settings
    protected static void resetProgress(SharedPreferences.Editor prefEditor) {
    	prefEditor.putInt(POINTS, POINTS_DEFAULT);
        prefEditor.putInt(MAX_POINTS, MAX_POINTS_DEFAULT);
        prefEditor.putInt(HINTS, HINTS_DEFAULT);
        prefEditor.putInt(USED_HINTS, USED_HINTS_DEFAULT);
        prefEditor.putInt(TRIES, TRIES_DEFAULT);
        prefEditor.putInt(LEVELS_DONE, LEVELS_DONE_DEFAULT);
        prefEditor.putInt(QUESTIONS_DONE, QUESTIONS_DONE_DEFAULT);
        prefEditor.putInt(DIALOG_COUNTER, DIALOG_COUNTER_DEFAULT);
    }
    
    /**
     * Written only on the first run through initPreferences, so a progress reset keeps the
     * player's sound and vibrate choices.
     */
    protected static void resetConfiguration(SharedPreferences.Editor prefEditor) {
        prefEditor.putBoolean(SOUND, SOUND_DEFAULT);
        prefEditor.putBoolean(VIBRATE, VIBRATE_DEFAULT);
    }
	
	// return true if the app flag is not set
	// it also sets this flag if not set yet
	public static Boolean IsFlagNotSetAndSet(SharedPreferences prefs, SharedPreferences.Editor prefEditor, String appFlag) {
		Boolean returner = false;
		
		// Flags are stored as ints, and a missing key reads as 0 and counts as unset. The 1
		// written below is only saved once the caller commits the editor.
		int checkState = prefs.getInt(appFlag, 0);
		if(checkState==0) {
			prefEditor.putInt(appFlag, 1);
			returner = true;
		}
		
		return returner;
	}
	
}
