package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.helpers.GameParameterHelper;

public class DataTest extends GameTest {
	@Test
	public void shippedDatabaseIsCopiedAgainWhenTheStoredVersionDiffers() {
		solve(level(play().get(), 0), 0, "FRANCE");
		LevelDataAdapter.setData(null);
		memory().edit().putInt(GameParameterHelper.DATABASE_VERSION_KEY, GameParameterHelper.DATABASE_VERSION + 1).commit();

		start();
		assertEquals(0, LevelDataAdapter.getData().get(0).question_done);
		assertEquals(GameParameterHelper.DATABASE_VERSION, memory().getInt(GameParameterHelper.DATABASE_VERSION_KEY, -1));
	}

	@Test
	public void screensWhoseDataIsGoneReturnToTheMenu() {
		ActivityController<ChooseLevelActivity> levels = play();
		ActivityController<ChoosePuzzleActivity> flags = level(levels.get(), 0);
		flags.get().grid.performItemClick(null, 0, 0);
		ActivityController<PuzzleActivity> puzzle = next(flags.get(), PuzzleActivity.class);
		LevelDataAdapter.setData(null);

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
		for (Class<? extends Activity> type : Arrays.asList(StatisticsActivity.class, ZoomActivity.class,
				PuzzleActivity.class, ChoosePuzzleActivity.class)) {
			Activity screen = Robolectric.buildActivity(type).setup().get();
			assertEquals(MenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertTrue(screen.isFinishing());
		}
	}
}
