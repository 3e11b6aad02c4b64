/*
 * Checks the hint dialog. A hint that is taken shows the question's hint text, lowers the stored
 * hint count, raises usedHints and is saved on the question row. With no hints left, the button is
 * disabled and nothing is spent.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import milelor.geoquiz.adapters.QuestionDataAdapter;

public class HintsTest extends GameTest {
	@Test
	public void aHintIsSpentOnceAndRecorded() {
		ActivityController<ChoosePuzzleActivity> flags = level(play().get(), 0);
		PuzzleActivity puzzle = flag(flags.get(), 0);
		puzzle.findViewById(R.id.hintsbutton).performClick();
		Dialog hints = ShadowDialog.getLatestDialog();
		Button getHint = hints.findViewById(R.id.gethint);
		// The player starts with 3 hints, so one tap leaves 2, as the button text and the
		// preferences show.
		getHint.performClick();

		assertEquals("Its capital is Paris.", text(hints, R.id.hintarea));
		assertFalse(getHint.isEnabled());
		assertEquals(puzzle.getString(R.string.allhints), getHint.getText().toString());
		assertEquals("Hints: 2", ((Button) puzzle.findViewById(R.id.hintsbutton)).getText().toString());
		assertEquals(2, memory().getInt("hints", -1));
		assertEquals(1, memory().getInt("usedHints", -1));

		hints.findViewById(R.id.close).performClick();
		// With the question list cleared, the reload reads hints_used from the database, showing
		// it was written.
		QuestionDataAdapter.setData(null);
		level(play().get(), 0);
		assertEquals(1, QuestionDataAdapter.getData().get(0).hints_used);
	}

	@Test
	public void noHintIsGivenWhenNoneAreLeft() {
		ChoosePuzzleActivity flags = level(play().get(), 0).get();
		// The count is set before the flag opens, so the puzzle and its dialog see 0 hints.
		memory().edit().putInt("hints", 0).commit();
		PuzzleActivity puzzle = flag(flags, 0);
		puzzle.findViewById(R.id.hintsbutton).performClick();
		Dialog hints = ShadowDialog.getLatestDialog();
		Button getHint = hints.findViewById(R.id.gethint);

		assertFalse(getHint.isEnabled());
		assertEquals(puzzle.getString(R.string.nohints), getHint.getText().toString());
		// Tapping the disabled button changes neither the hint text nor usedHints.
		getHint.performClick();
		assertEquals("", text(hints, R.id.hintarea));
		assertEquals(0, memory().getInt("usedHints", -1));
	}
}
