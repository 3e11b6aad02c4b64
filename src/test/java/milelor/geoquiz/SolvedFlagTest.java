/*
 * Solves the first flag of the first level with one wrong try and then the right one. It then
 * reopens the flag and checks the solved page, and checks that tapping the picture opens a zoomed
 * view that closes on a tap.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SolvedFlagTest extends GameTest {
	@Test
	public void solvedFlagShowsNameTriesPointsLevelStarsAndAuthor() {
		ActivityController<ChoosePuzzleActivity> flags = level(play().get(), 0);
		PuzzleActivity puzzle = flag(flags.get(), 0);
		// "FRANCX" is a wrong try. Del removes the last letter, and "E" then completes FRANCE on
		// the second try.
		answer(puzzle, "FRANCX").findViewById(R.id.close).performClick();
		key(puzzle, "Del").performClick();
		answer(puzzle, "E").findViewById(R.id.close).performClick();
		// Pause and resume so the flag list reloads and the reopened flag reads its solved state.
		flags.pause().resume();

		PuzzleActivity solved = flag(flags.get(), 0);
		assertEquals("France", text(solved.getWindow().getDecorView(), R.id.title));
		// The lines are tries (2), points (100 - 10 for the one extra try = 90) and the level
		// name.
		assertEquals("2\n\n90\n\nEurope\n", text(solved.getWindow().getDecorView(), R.id.text2));
		// Only the first star gets a background, so one star is lit for this result.
		assertNotNull(solved.findViewById(R.id.star1_p).getBackground());
		assertNull(solved.findViewById(R.id.star2_p).getBackground());
		assertEquals("Flag picture: GeoQuiz placeholder.", text(solved.getWindow().getDecorView(), R.id.authorText));
	}

	@Test
	public void tappingThePictureShowsItWholeAndTappingAgainCloses() {
		PuzzleActivity puzzle = flag(level(play().get(), 0).get(), 1);
		puzzle.findViewById(R.id.image).performClick();
		ZoomActivity zoom = next(puzzle, ZoomActivity.class).get();
		ImageView picture = zoom.findViewById(R.id.zoom);
		// getCreatedFromResId shows which drawable resource the zoomed picture was built from,
		// here the second flag's.
		assertEquals(R.drawable.flaggermany, shadowOf(picture.getDrawable()).getCreatedFromResId());

		picture.performClick();
		assertTrue(zoom.isFinishing());
	}
}
