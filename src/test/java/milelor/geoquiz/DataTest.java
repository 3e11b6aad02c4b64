/*
 * Checks what happens when stored data goes away. A changed database version throws away the
 * copied database together with its progress, and screens that find the cached level or question
 * lists empty start the menu and finish.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.adapters.QuestionDataAdapter;
import milelor.geoquiz.helpers.GameParameterHelper;

public class DataTest extends GameTest {
	@Test
	public void shippedDatabaseIsCopiedAgainWhenTheStoredVersionDiffers() {
		solve(level(play().get(), 0), 0, "FRANCE");
		LevelDataAdapter.setData(null);
		// A stored version that differs from DATABASE_VERSION makes the next start delete the copy
		// and copy the shipped one again. The France answer solved above is then gone.
		memory().edit().putInt(GameParameterHelper.DATABASE_VERSION_KEY, GameParameterHelper.DATABASE_VERSION + 1).commit();

		start();
		assertEquals(0, LevelDataAdapter.getData().get(0).question_done);
		// The start stores the current version again, so later starts keep the new copy.
		assertEquals(GameParameterHelper.DATABASE_VERSION, memory().getInt(GameParameterHelper.DATABASE_VERSION_KEY, -1));
	}

	@Test
	public void screensWhoseDataIsGoneReturnToTheMenu() {
		ActivityController<ChooseLevelActivity> levels = play();
		ActivityController<ChoosePuzzleActivity> flags = level(levels.get(), 0);
		// The item is clicked with a null view; only the position matters to the flag grid here.
		flags.get().grid.performItemClick(null, 0, 0);
		ActivityController<PuzzleActivity> puzzle = next(flags.get(), PuzzleActivity.class);
		// Only the level list is cleared. Each screen still finds that out on resume.
		LevelDataAdapter.setData(null);

		// pause then resume runs onResume, where each screen checks its data and starts the menu.
		puzzle.pause().resume();
		flags.pause().resume();
		levels.pause().resume();
		next(puzzle.get(), MenuActivity.class);
		next(flags.get(), MenuActivity.class);
		next(levels.get(), MenuActivity.class);
		assertTrue(puzzle.get().isFinishing() && flags.get().isFinishing() && levels.get().isFinishing());
	}

	@Test
	public void screensRecreatedWithoutDataReturnToTheMenu() {
		ActivityController<MenuActivity> menu = start();
		menu.get().findViewById(R.id.statistics).performClick();
		ActivityController<StatisticsActivity> statistics = next(menu.get(), StatisticsActivity.class);
		ActivityController<ChoosePuzzleActivity> flags = level(play(menu.get()).get(), 0);
		flags.get().grid.performItemClick(null, 0, 0);
		ActivityController<PuzzleActivity> puzzle = next(flags.get(), PuzzleActivity.class);
		puzzle.get().findViewById(R.id.image).performClick();
		ActivityController<ZoomActivity> zoom = next(puzzle.get(), ZoomActivity.class);
		LevelDataAdapter.setData(null);
		QuestionDataAdapter.setData(null);

		// recreate builds each screen again through onCreate with both lists gone. Each one must
		// start MenuActivity and finish.
		for (ActivityController<? extends Activity> screen : Arrays.asList(statistics, zoom, puzzle, flags)) {
			Activity recreated = screen.recreate().get();
			assertEquals(MenuActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
			assertTrue(recreated.isFinishing());
		}
	}
}
