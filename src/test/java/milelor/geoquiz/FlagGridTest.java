/*
 * Checks the flag grid of the first level. It covers the number of cells, the points and
 * solved-count texts, what a solved or unsolved cell shows, and that the new-level and rate
 * dialogs each appear only once for their answer count.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FlagGridTest extends GameTest {
	@Test
	public void gridShowsMiniaturesSolvedNamesAndDifficulty() {
		ActivityController<ChoosePuzzleActivity> flags = level(play().get(), 0);
		ChoosePuzzleActivity grid = flags.get();
		assertEquals(5, grid.grid.getAdapter().getCount());
		// The progress text is solved flags over flags in the level: 0/5 before any answer, 1/5
		// after France.
		assertEquals("0/5", grid.progresPerLevel.getText().toString());

		solve(flags, 0, "FRANCE");
		assertEquals("Points: 100", grid.points.getText().toString());
		assertEquals("1/5", grid.progresPerLevel.getText().toString());
		View france = grid.grid.getAdapter().getView(0, null, grid.grid);
		assertEquals("France", text(france, R.id.text));
		assertEquals(R.drawable.flagfrance_miniature,
				shadowOf(((ImageView) france.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
		// The stars show difficulty by their background. France has the first star and not the
		// second, while the fifth flag has a third.
		assertNotNull(france.findViewById(R.id.star1).getBackground());
		assertNull(france.findViewById(R.id.star2).getBackground());

		View unitedKingdom = grid.grid.getAdapter().getView(4, null, grid.grid);
		// An unsolved flag shows "?" in place of its name.
		assertEquals("?", text(unitedKingdom, R.id.text));
		assertNotNull(unitedKingdom.findViewById(R.id.star3).getBackground());
	}

	@Test
	public void newLevelAndRateDialogsComeOnceForTheirAnswerCount() {
		ActivityController<ChoosePuzzleActivity> flags = level(play().get(), 0);
		solve(flags, 0, "FRANCE");
		solve(flags, 1, "GERMANY");
		solve(flags, 2, "ITALY");
		// The third right answer brings the new-level dialog. After it is closed, a resume shows
		// nothing new, so the latest dialog stays the same object.
		Dialog newLevel = ShadowDialog.getLatestDialog();
		assertEquals(flags.get().getString(R.string.newLevelDialogHeader), text(newLevel, R.id.header));
		newLevel.findViewById(R.id.close).performClick();
		flags.pause().resume();
		assertEquals(newLevel, ShadowDialog.getLatestDialog());

		// Writing 14 right answers straight into the preferences and resuming brings the rate
		// dialog. Its button starts an intent with a market: URI, and a later resume does not show
		// it again.
		memory().edit().putInt("questions_done", 14).commit();
		flags.pause().resume();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertEquals(flags.get().getString(R.string.markAppDialogHeader), text(rate, R.id.header));
		rate.findViewById(R.id.markapp).performClick();
		assertEquals("market", shadowOf(flags.get()).getNextStartedActivity().getData().getScheme());
		flags.pause().resume();
		assertEquals(rate, ShadowDialog.getLatestDialog());
	}
}
