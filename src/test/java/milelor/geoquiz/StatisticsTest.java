/*
 * Plays one flag using one hint and two tries, then checks each row of the statistics list and the
 * progress bar of the first row.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StatisticsTest extends GameTest {
	@Test
	public void statisticsShowAnswersLevelsTriesHintsAndPointsWithBars() {
		ActivityController<MenuActivity> menu = start();
		PuzzleActivity puzzle = flag(level(play(menu.get()).get(), 0).get(), 0);
		puzzle.findViewById(R.id.hintsbutton).performClick();
		// Takes a hint from the dialog that the hints button opens, which is the "1 / 3" counted
		// below.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gethint).performClick();
		answer(puzzle, "FRANCX");
		key(puzzle, "Del").performClick();
		answer(puzzle, "E");

		menu.get().findViewById(R.id.statistics).performClick();
		StatisticsActivity statistics = next(menu.get(), StatisticsActivity.class).get();
		// Each row follows from the play above: one correct answer out of 15, no level complete,
		// two tries, one of three hints, and 90 points from the second-try solve.
		String[] rows = { "Correct answers:  1 / 15", "Levels done:  0 / 3", "Tries:  2", "Hints used:  1 / 3", "Points:  90 / 100" };
		for (int i = 0; i < rows.length; i++) {
			// A null convertView makes the adapter build each row fresh, so no row reuses another
			// row's text.
			View row = statistics.adapter.getView(i, null, statistics.listView);
			assertEquals(rows[i], text(row, R.id.text));
		}
		ProgressBar answers = statistics.adapter.getView(0, null, statistics.listView).findViewById(R.id.progressBar);
		// The first row's bar shows answered questions against their total, here 1 of 15.
		assertEquals(1, answers.getProgress());
		assertEquals(15, answers.getMax());

		statistics.findViewById(R.id.closeButton).performClick();
		assertTrue(statistics.isFinishing());
	}
}
