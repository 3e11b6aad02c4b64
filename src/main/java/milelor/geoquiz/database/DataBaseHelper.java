/*
 * Keeps a working copy of the quiz database shipped in the assets, and reads and writes it.
 * Readers call updateDatabse, createDatabase and openDataBase in that order, then getLevels or
 * getQuestions, then close. The dataBase field holds the connection only for those reads. The
 * update methods never use that field: each opens and closes its own connection through update, so
 * they work after close too. The version stored under DATABASE_VERSION_KEY in the "gameMemory"
 * preferences decides when the copy, with all saved progress in it, is thrown away.
 */
package milelor.geoquiz.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import milelor.geoquiz.helpers.GameParameterHelper;

public class DataBaseHelper {

	private final Context context;
	private SQLiteDatabase dataBase;

	public DataBaseHelper(Context context) {
		this.context = context;
	}

	//drop the copied database when the shipped one has another version, so that it is copied again
	public void updateDatabse() {
		SharedPreferences settings = context.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
		// A missing key reads as 0, so a first start or a reset (which removes the key) deletes
		// the copy whenever DATABASE_VERSION is not 0. File.delete just returns false when there
		// is no file yet.
		if (settings.getInt(GameParameterHelper.DATABASE_VERSION_KEY, 0) != GameParameterHelper.DATABASE_VERSION) {
			new File(GameParameterHelper.getDataBaseFullPath()).delete();
			// The current version is stored at once, so later connections in this run keep the
			// fresh copy.
			settings.edit().putInt(GameParameterHelper.DATABASE_VERSION_KEY, GameParameterHelper.DATABASE_VERSION).commit();
		}
	}

	//copy the shipped database from the assets when there is no copy yet
	public void createDatabase() throws IOException {
		File file = new File(GameParameterHelper.getDataBaseFullPath());
		if (file.exists()) {
			return;
		}
		// mkdirs creates the database folder on a first install; without it, opening the output
		// file would fail.
		file.getParentFile().mkdirs();
		//a copy broken off is removed, so that the next start copies again
		try (InputStream input = context.getAssets().open(GameParameterHelper.DATABASE_NAME);
				OutputStream output = new FileOutputStream(file)) {
			byte[] buffer = new byte[1024];
			int length;
			// The loop copies one chunk per read and stops when read returns -1 at the end. For
			// example, a 2500-byte file is written as 1024, 1024 and 452 bytes.
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
		} catch (IOException e) {
			file.delete();
			throw e;
		}
	}

	public void openDataBase() throws SQLException {
		// openDatabase throws if the file is absent, so createDatabase must have run first.
		dataBase = SQLiteDatabase.openDatabase(GameParameterHelper.getDataBaseFullPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	public void close() {
		// The null check lets close run even when openDataBase never ran or threw.
		if (dataBase != null) {
			dataBase.close();
		}
	}

	public ArrayList<LevelModelObject> getLevels() {
		ArrayList<LevelModelObject> levels = new ArrayList<LevelModelObject>();
		// order is quoted because ORDER is an SQL keyword. Rows come back sorted by that column,
		// not by id.
		Cursor c = dataBase.rawQuery("SELECT * FROM levels ORDER BY \"order\"", null);
		while (c.moveToNext()) {
			levels.add(new LevelModelObject(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")),
					c.getString(c.getColumnIndex("description")), c.getInt(c.getColumnIndex("order")),
					c.getInt(c.getColumnIndex("condition")), c.getInt(c.getColumnIndex("condition_variant")),
					c.getInt(c.getColumnIndex("question_count")), c.getInt(c.getColumnIndex("question_done")),
					c.getInt(c.getColumnIndex("points"))));
		}
		// The cursor is closed before returning; the list holds copies of the column values.
		c.close();
		return levels;
	}

	public ArrayList<QuestionModelObject> getQuestions(int levelId) {
		ArrayList<QuestionModelObject> questions = new ArrayList<QuestionModelObject>();
		// levelId is bound as a parameter. An id with no questions gives an empty list.
		Cursor c = dataBase.rawQuery("SELECT * FROM questions WHERE level_id = ? ORDER BY id",
				new String[] { String.valueOf(levelId) });
		while (c.moveToNext()) {
			questions.add(new QuestionModelObject(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")),
					c.getString(c.getColumnIndex("screen_path")), c.getInt(c.getColumnIndex("level_id")),
					c.getInt(c.getColumnIndex("difficult")), c.getString(c.getColumnIndex("hint1")),
					c.getString(c.getColumnIndex("hint2")), c.getString(c.getColumnIndex("hint3")),
					c.getString(c.getColumnIndex("category")), c.getInt(c.getColumnIndex("done")),
					c.getInt(c.getColumnIndex("tries")), c.getInt(c.getColumnIndex("hints_used")),
					c.getString(c.getColumnIndex("producent"))));
		}
		c.close();
		return questions;
	}

	public void updateDone(int questionId) {
		update("UPDATE questions SET done = 1 WHERE id = ?", questionId);
	}

	/**
	 * question_done is replaced, not incremented, so the caller passes the level's new total. The
	 * value goes first because it fills the first placeholder.
	 */
	public void updateQuestionDone(int levelId, int questionDone) {
		update("UPDATE levels SET question_done = ? WHERE id = ?", questionDone, levelId);
	}

	public void updateTries(int tries, int questionId) {
		update("UPDATE questions SET tries = ? WHERE id = ?", tries, questionId);
	}

	public void updatePointsForLevel(int levelId, int points) {
		update("UPDATE levels SET points = ? WHERE id = ?", points, levelId);
	}

	public void updateHints(int hintsUsed, int questionId) {
		update("UPDATE questions SET hints_used = ? WHERE id = ?", hintsUsed, questionId);
	}

	//each update opens the copied database itself, as the screens close it once their data is read
	private void update(String sql, Object... args) {
		// Arguments fill the placeholders in order. For example, updateTries(3, 12) runs SET tries
		// = 3 WHERE id = 12 and closes the connection right after.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(GameParameterHelper.getDataBaseFullPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL(sql, args);
		db.close();
	}
}
