/*
 * Game-specific layer over ParameterHelper that keeps settings and progress in the private
 * "gameMemory" SharedPreferences. Every write uses commit, so it is saved before the method
 * returns. initPreferences seeds defaults on the first run. Puzzle results then build up points
 * and counters through addPlayerPoints and nextQuestionDone. reactOnQuestionCount reads the
 * correct-answer count together with a stored dialog counter, so that the rating and new-level
 * dialogs appear once for each count.
 */
package milelor.geoquiz.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.database.QuestionModelObject;

public class GameParameterHelper extends ParameterHelper{
	
	public static final String GAME_PACKAGE = "milelor.geoquiz";
	
	public static final String DATABASE_NAME = "geographical.sqlite";
	/**
	 * getDataBaseFullPath appends DATABASE_NAME to this directory, which is built from the package
	 * name.
	 */
	public static final String DATABASE_PATH = "/data/data/"+ GameParameterHelper.GAME_PACKAGE +"/databases/";
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_VERSION_KEY = "baseVersion";
	public static final String HINTS_FILE_NAME = "hints.txt";
	
	public static Boolean LOGGED_TO_GOOGLE_PLAY_SERVICES = false;
	/**
	 * The rating dialog appears only when the correct-answer count equals this value exactly, not
	 * at any later count.
	 */
	public static final int MARK_DIALOG_AFTER_QUESTION_COUNT = 14;
	
	public static int MCINTERSTITIAL_COUNTER_ONSTART = 0;
	public static int MCINTERSTITIAL_COUNTER_PUZZLE_UNDONE = 0;
	public static int STICKEEZ_COUNTER_PUZZLE_DONE = 0;
	public static int STICKEEZ_COUNTER_PUZZLE_UNDONE = 0;
	
	/**
	 * Returns 1 only when the first-execution flag was unset; the flag and all defaults go into
	 * the same editor, so one commit saves them together. On later runs it returns 0 and the
	 * commit adds nothing.
	 */
	public static int initPreferences(Context context) {
		SharedPreferences settings = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        
        int result = 0;
        if (IsFlagNotSetAndSet(settings, prefEditor, ParameterHelper.FIRST_EXECUTION_FLAG)) {
        	result = 1;
        	
            //Clear stats and set default
        	resetConfiguration(prefEditor);
            resetProgress(prefEditor);
        }
        
        prefEditor.commit();
        
        return result;
	}
	
	public static void reactOnQuestionCount(Context context) {
		int currentAnswers = getCurrentCorrectAnswers(context);
		int dialogCounter = getDialogCounter(context);
		
		// The counter holds the last count already handled. Example: after the 14th correct
		// answer, the counter is 13, so the rating dialog shows and the counter becomes 14; a
		// repeat call at 14 shows nothing.
		if(dialogCounter!=currentAnswers) { //react only once per answer count
		
			if(currentAnswers==GameParameterHelper.MARK_DIALOG_AFTER_QUESTION_COUNT) {
				//show dialog to mark app
				AlertDialogHelper.MarkAppDialog(context);
			}
			
			// When level data has not been loaded, the level check is skipped, but the counter is
			// still updated below.
			if(LevelDataAdapter.getData()!=null) {
				for(int i=0;i<LevelDataAdapter.getData().size();i++) {
					// Each level whose condition matches opens its own dialog, so two levels with
					// the same condition open two dialogs.
					if(currentAnswers==LevelDataAdapter.getData().get(i).condition) {
						AlertDialogHelper.NewLevel(context);
					}
				}
			}
			
			setDialogCounter(context, currentAnswers);
		}
		
	}
	
    /**
     * Resets progress only; the sound and vibrate settings and the first-execution flag are left
     * as they are.
     */
    public static void resetGameProgress(Context context) {
        SharedPreferences settings = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        
        resetProgress(prefEditor);
        
        prefEditor.commit();
    }
	
	public static Boolean getSound(Context context) {
		return context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE).getBoolean(SOUND, SOUND_DEFAULT);
	}
	
	public static Boolean getVibrate(Context context) {
		return context.getSharedPreferences("gameMemory",Context.MODE_PRIVATE).getBoolean(VIBRATE, VIBRATE_DEFAULT);
	}
	
	/**
	 * Reads the stored value, writes its inverse and returns the new state, so callers can update
	 * their UI without reading it again.
	 */
	public static Boolean toggleSound(Context context) {
		SharedPreferences settings = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        Boolean currentValue = settings.getBoolean(SOUND, SOUND_DEFAULT);
        prefEditor.putBoolean(SOUND, !currentValue);
        prefEditor.commit();
		return !currentValue;
	}
	
	public static Boolean toggleVibrate(Context context) {
		SharedPreferences settings = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        Boolean currentValue = settings.getBoolean(VIBRATE, VIBRATE_DEFAULT);
        prefEditor.putBoolean(VIBRATE, !currentValue);
        prefEditor.commit();
        return !currentValue;
	}
	
	/**
	 * Adds the earned points to POINTS and the full value of the puzzle to MAX_POINTS, so the two
	 * totals can be compared. Example: difficulty 2 solved in 3 tries adds 105 and 125.
	 */
	public static void addPlayerPoints(Context context, QuestionModelObject qObject) {
		SharedPreferences settings = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		int actualPoints = settings.getInt(POINTS, POINTS_DEFAULT);
		int maxPoints = settings.getInt(MAX_POINTS, MAX_POINTS_DEFAULT);
		
		actualPoints += PointsHelper.getPointsForTries(qObject);
		maxPoints += PointsHelper.getMaxPointsForPuzzleDifficult(qObject.difficult);
		
		prefEditor.putInt(POINTS, actualPoints);
		prefEditor.putInt(MAX_POINTS, maxPoints);
		prefEditor.commit();
	}
	
	public static void nextQuestionDone(Context context) {
		SharedPreferences settings = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		
		prefEditor.putInt(QUESTIONS_DONE, settings.getInt(QUESTIONS_DONE, QUESTIONS_DONE_DEFAULT)+1);
		prefEditor.commit();
	}
	
	/**
	 * Formats progress as solved/total, for example "12/80", with the total taken from
	 * LevelDataAdapter.
	 */
	public static String getStats(Context context) {
		SharedPreferences settings = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
		String returner = "";
		returner += settings.getInt(QUESTIONS_DONE, QUESTIONS_DONE_DEFAULT);
		returner += "/";
		returner += LevelDataAdapter.getQuestionCount();
		
		return returner;
	}

	public static int getCurrentCorrectAnswers(Context context) {
		return context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE).getInt(QUESTIONS_DONE, QUESTIONS_DONE_DEFAULT);
	}
	
	public static int getCurrentLevelDone(Context context) {
		return context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE).getInt(LEVELS_DONE, LEVELS_DONE_DEFAULT);
	}
	
	public static int getCurrentTries(Context context) {
		return context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE).getInt(TRIES, TRIES_DEFAULT);
	}
	
	public static int getCurrentHints(Context context) {
		return context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE).getInt(HINTS, HINTS_DEFAULT);
	}
	
	/**
	 * Total hints is the sum of the hints left and the hints used, so with defaults it starts at 3
	 * + 0.
	 */
	public static int getAllHints(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
		return prefs.getInt(HINTS, HINTS_DEFAULT) + prefs.getInt(USED_HINTS, USED_HINTS_DEFAULT);
	}
	
	public static int getUsedHints(Context context) {
		return context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE).getInt(USED_HINTS, USED_HINTS_DEFAULT);
	}
	
	public static int getPointsCurrent(Context context) {
		return context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE).getInt(POINTS, POINTS_DEFAULT);
	}
	
	public static int getPointsMaxCurrent(Context context) {
		return context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE).getInt(MAX_POINTS, MAX_POINTS_DEFAULT);
	}
	
	public static int getDialogCounter(Context context) {
		return context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE).getInt(DIALOG_COUNTER, DIALOG_COUNTER_DEFAULT);
	}
	
	public static void setDialogCounter(Context context, int counter) {
		SharedPreferences settings = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        prefEditor.putInt(DIALOG_COUNTER, counter);
        prefEditor.commit();
	}
	
	public static String getDataBaseFullPath() {
		return DATABASE_PATH + DATABASE_NAME;
	}
	
}
