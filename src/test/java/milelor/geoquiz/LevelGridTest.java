/*
 * Checks the level grid. It covers the header texts for points, hints and answers, how many more
 * right answers a locked level needs, and that tapping a locked level only plays a sound. It also
 * checks that an open level's cell draws a wheel for its progress.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import milelor.geoquiz.adapters.LevelDataAdapter;

public class LevelGridTest extends GameTest {
	@Test
	public void openLevelOpensItsFlagsAndLockedLevelRefusesTheTap() {
		ChooseLevelActivity levels = play().get();

		assertEquals("Points: 0", levels.points.getText().toString());
		assertEquals("Hints: 3", levels.hints.getText().toString());
		assertEquals("0/15", levels.progressAll.getText().toString());
		// With 0 right answers, level 2 needs 3 more; the next test shows level 3 needing 4 more
		// after 3, so its condition is 7.
		assertEquals("Needs 3 more correct answers", text(levels.gridView.getAdapter().getView(1, null, levels.gridView), R.id.progress));

		int sounds = soundsPlayed;
		tap(levels.gridView, 1);
		// A locked level starts no activity but plays exactly one sound.
		assertNull(shadowOf(levels).getNextStartedActivity());
		assertEquals(sounds + 1, soundsPlayed);

		View europe = tap(levels.gridView, 0);
		assertEquals("Answers: 0/5", text(europe, R.id.progress));
		assertEquals(ChoosePuzzleActivity.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
		// Tapping the open level stores its row, id 1, for the flag grid to use.
		assertEquals(1, LevelDataAdapter.getRowData().id);
	}

	@Test
	public void levelOpensAtExactlyItsConditionOfCorrectAnswers() {
		ActivityController<ChooseLevelActivity> grid = play();
		// Writing 3 right answers into the preferences and resuming makes the grid read them
		// again. Exactly 3 opens level 2, whose cell then holds a wheel.
		memory().edit().putInt("questions_done", 3).commit();
		grid.pause().resume();
		ChooseLevelActivity levels = grid.get();

		assertNotNull(levels.gridView.getAdapter().getView(1, null, levels.gridView).findViewById(R.id.pw_spinner));
		assertEquals("Needs 4 more correct answers", text(levels.gridView.getAdapter().getView(2, null, levels.gridView), R.id.progress));
		level(levels, 1);
		assertEquals(2, LevelDataAdapter.getRowData().id);
	}

	@Test
	public void wheelDrawsTheLevelsProgressAndTheLastFlagCountsTheLevelDone() {
		ActivityController<ChooseLevelActivity> levels = play();
		ActivityController<ChoosePuzzleActivity> flags = level(levels.get(), 0);
		String[] europe = { "FRANCE", "GERMANY", "ITALY", "SPAIN", "UNITED KINGDOM" };
		for (int i = 0; i < 4; i++) {
			solve(flags, i, europe[i]);
		}
		// levels_done stays 0 until every flag of the level is solved.
		assertEquals(0, memory().getInt("levels_done", -1));
		levels.pause().resume();
		ShadowCanvas wheel = drawWheel(levels.get());
		// Four of five flags give 4/5 × 360 = 288 degrees and "80%". Arc 0 is the full rim and arc
		// 1 the bar, as the wheel draws them.
		assertEquals(288f, wheel.getDrawnArc(1).sweepAngle, 0f);
		assertEquals("80%", wheel.getDrawnTextEvent(0).text);

		solve(flags, 4, europe[4]);
		assertEquals(1, memory().getInt("levels_done", -1));
		levels.pause().resume();
		assertEquals("100%", drawWheel(levels.get()).getDrawnTextEvent(0).text);
	}

	private static ShadowCanvas drawWheel(ChooseLevelActivity levels) {
		View wheel = levels.gridView.getAdapter().getView(0, null, levels.gridView).findViewById(R.id.pw_spinner);
		// layout gives the wheel a 100 × 100 size; onDraw sizes the ring from the view's width and
		// height, which would otherwise be 0.
		wheel.layout(0, 0, 100, 100);
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		wheel.draw(canvas);
		return shadowOf(canvas);
	}
}
