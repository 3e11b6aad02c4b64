/*
 * Works out puzzle scores from difficulty and try count. GameParameterHelper adds both the earned
 * score and the maximum possible score to the player's totals.
 */
package milelor.geoquiz.helpers;

import android.content.Context;

import milelor.geoquiz.database.QuestionModelObject;

public class PointsHelper {
	
	public static int getMaxAvaliablePoints(Context context) {
		return GameParameterHelper.getPointsMaxCurrent(context);
	}
	
	public static int getMaxPointsForPuzzleDifficult(int difficult) {
		int returner = 0;
		switch(difficult) {
		case 1:
			returner = 100;
			break;
		case 2:
			returner = 125;
			break;
		case 3:
			returner = 150;
			break;
		}
		return returner;
	}
	
	public static int getPointsForTries(QuestionModelObject qObject) {
		int maxPoints = getMaxPointsForPuzzleDifficult(qObject.difficult);

		// One try loses nothing, 4 tries lose 30, and 8 or more tries are capped at 60, so a
		// difficulty-1 puzzle scores between 40 and 100.
		int reduction = (qObject.tries-1)*10;
		if(reduction>60) {
			reduction=60;
		}
		
		return maxPoints - reduction;
	}
	
}
