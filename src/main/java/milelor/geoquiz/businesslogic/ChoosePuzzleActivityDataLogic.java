/*
 * Reads one level's questions, ordered by id, through the shared connectDatabase steps. It closes
 * the connection before returning, so callers hold plain objects and no open database.
 */
package milelor.geoquiz.businesslogic;

import android.content.Context;

import java.util.ArrayList;

import milelor.geoquiz.database.DataBaseHelper;
import milelor.geoquiz.database.QuestionModelObject;

public class ChoosePuzzleActivityDataLogic extends MenuActivityDataLogic {

	public static ArrayList<QuestionModelObject> GetPuzzleData(Context context, int levelId) {
		DataBaseHelper databaseHelper = connectDatabase(context);
		ArrayList<QuestionModelObject> questions = databaseHelper.getQuestions(levelId);
		databaseHelper.close();
		return questions;
	}
}
