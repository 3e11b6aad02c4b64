/*
 * Loads every level, in the order of its "order" column, through a fresh DataBaseHelper and closes
 * it once the list is built. Subclasses reuse the protected connectDatabase for their own reads.
 */
package milelor.geoquiz.businesslogic;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import milelor.geoquiz.database.DataBaseHelper;
import milelor.geoquiz.database.LevelModelObject;

public class MenuActivityDataLogic {

	public static ArrayList<LevelModelObject> GetLevelData(Context context) {
		DataBaseHelper databaseHelper = connectDatabase(context);
		ArrayList<LevelModelObject> levels = databaseHelper.getLevels();
		databaseHelper.close();
		return levels;
	}

	//the same steps as PuzzleActivity.connectDatabase(), leaving the database open for reading
	protected static DataBaseHelper connectDatabase(Context context) {
		DataBaseHelper databaseHelper = new DataBaseHelper(context);
		// The version check has to run before createDatabase. That way an outdated copy is deleted
		// first, and the existence check then finds no file and copies the shipped one again.
		databaseHelper.updateDatabse();
		try {
			databaseHelper.createDatabase();
		} catch (IOException ioe) {
			// The checked IOException becomes an Error that callers need not catch. createDatabase
			// has already deleted any half-written copy.
			throw new Error("Unable to create database");
		}
		databaseHelper.openDataBase();
		return databaseHelper;
	}
}
