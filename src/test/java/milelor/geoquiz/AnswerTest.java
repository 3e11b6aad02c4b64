/*
 * Plays the first level's flags through the puzzle screen's own keyboard and checks what answering
 * does. It covers the typed text, the dialog shown, the vibration length, and the counters kept
 * both in the "gameMemory" preferences and in the database rows. Each test starts from GameTest's
 * fresh install and reaches the puzzle by tapping through the menu, level grid and flag grid.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.adapters.QuestionDataAdapter;

public class AnswerTest extends GameTest {
	@Test
	public void keyboardTypesLettersNumbersSpacesAndDeletes() {
		// Flag 0 of level 0 is France, as the answer in the next test shows.
		PuzzleActivity puzzle = flag(level(play().get(), 0).get(), 0);
		key(puzzle, "A").performClick();
		key(puzzle, "Space").performClick();
		key(puzzle, "Space").performClick();
		// "123" shows the number row in place of the letter rows, and "ABC" brings the letters
		// back.
		key(puzzle, "123").performClick();
		assertEquals(View.VISIBLE, puzzle.findViewById(R.id.rownum).getVisibility());
		assertEquals(View.GONE, puzzle.findViewById(R.id.row1).getVisibility());
		key(puzzle, "7").performClick();
		key(puzzle, "!").performClick();
		key(puzzle, "ABC").performClick();
		assertEquals(View.VISIBLE, puzzle.findViewById(R.id.row1).getVisibility());
		key(puzzle, "Q").performClick();
		// The two Space taps left a single space in "A 7!Q", so a second space in a row is not
		// added.
		assertEquals("A 7!Q", puzzle.editpool.getText().toString());
		key(puzzle, "Del").performClick();
		assertEquals("A 7!", puzzle.editpool.getText().toString());
		key(puzzle, "Clear").performClick();
		assertEquals("", puzzle.editpool.getText().toString());

		// The three country names are looked up among the answer field's suggestions, and three
		// matches are expected.
		ListAdapter suggestions = puzzle.editpool.getAdapter();
		int found = 0;
		for (int i = 0; i < suggestions.getCount(); i++) {
			for (String name : new String[] { "France", "United Kingdom", "South Africa" }) {
				found += name.equals(suggestions.getItem(i)) ? 1 : 0;
			}
		}
		assertEquals(3, found);
	}

	@Test
	public void rightAnswerIsStoredAndStillThereWhenTheDataLoadsAgain() {
		PuzzleActivity puzzle = flag(level(play().get(), 0).get(), 0);
		Dialog correct = answer(puzzle, "FRANCE");
		assertEquals(puzzle.getString(R.string.correct), text(correct, R.id.header));
		// A right answer vibrates for 400 ms; the wrong-answer test expects 150 ms.
		assertEquals(400, shadowOf((Vibrator) puzzle.getSystemService(Vibrator.class)).getMilliseconds());
		// A right answer on the first try is worth 100 points; the third-try answer below is worth
		// 80.
		assertEquals(100, memory().getInt("points", -1));
		assertEquals(1, memory().getInt("questions_done", -1));
		assertEquals(1, memory().getInt("tries", -1));
		correct.findViewById(R.id.close).performClick();
		assertTrue(puzzle.isFinishing());

		// With both cached lists cleared, the level screen reads the database again, so these
		// values come from the saved rows.
		LevelDataAdapter.setData(null);
		QuestionDataAdapter.setData(null);
		level(play().get(), 0);
		assertEquals(1, LevelDataAdapter.getRowData().question_done);
		assertEquals(100, LevelDataAdapter.getRowData().points);
		assertEquals(1, QuestionDataAdapter.getData().get(0).done);
		assertEquals(1, QuestionDataAdapter.getData().get(0).tries);
	}

	@Test
	public void wrongAnswerCountsATryAndSaysCloseUpToAFifthOfTheName() {
		// Flag 2 is Italy. "ITALX" is one edit from "ITALY", within a fifth of its five letters,
		// so the dialog says it is close. "ITXLX" is two edits away and counts as too far.
		PuzzleActivity puzzle = flag(level(play().get(), 0).get(), 2);
		Dialog close = answer(puzzle, "ITALX");
		assertEquals(puzzle.getString(R.string.notcorrect), text(close, R.id.header));
		assertEquals(puzzle.getString(R.string.tooclose), text(close, R.id.content));
		assertEquals(150, shadowOf((Vibrator) puzzle.getSystemService(Vibrator.class)).getMilliseconds());
		close.findViewById(R.id.close).performClick();
		key(puzzle, "Clear").performClick();

		Dialog far = answer(puzzle, "ITXLX");
		assertEquals(puzzle.getString(R.string.toofar), text(far, R.id.content));
		// Each wrong answer counts a try, both in the preferences and on the question row, while
		// questions_done stays 0.
		assertEquals(2, memory().getInt("tries", -1));
		assertEquals(2, QuestionDataAdapter.getRowData().tries);
		assertEquals(0, memory().getInt("questions_done", -1));

		far.findViewById(R.id.close).performClick();
		key(puzzle, "Clear").performClick();
		answer(puzzle, "ITALY");
		// Solved on the third try, the flag brings 80 points instead of 100.
		assertEquals(80, memory().getInt("points", -1));
	}

	@Test
	public void everyThirdRightAnswerEarnsAHint() {
		ActivityController<ChoosePuzzleActivity> flags = level(play().get(), 0);
		solve(flags, 0, "FRANCE");
		solve(flags, 1, "GERMANY");
		// The player starts with 3 hints; two right answers leave 3, and the third makes 4.
		assertEquals(3, memory().getInt("hints", -1));
		solve(flags, 2, "ITALY");
		assertEquals(4, memory().getInt("hints", -1));
	}
}
