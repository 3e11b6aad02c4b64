/*
 * Drives the app under Robolectric as a player would, returning a controller for each screen
 * reached. Each step taps one of the app's views, takes the intent the screen started last, builds
 * that activity from it, and waits until its loading dialog is hidden. The helpers build on one
 * another: start, play, level, flag, answer, solve. The "gameMemory" preferences read by memory
 * are where the game keeps its counters. soundsPlayed counts the sounds the app sets up.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.adapters.QuestionDataAdapter;

//Plays the game as a player does, from the launcher on: taps on the app's own views.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected int soundsPlayed;

	@Before
	public void freshInstall() {
		LevelDataAdapter.setData(null);
		QuestionDataAdapter.setData(null);
		// Each source the app hands a MediaPlayer is looked up through this provider, so every
		// sound set up adds one to soundsPlayed.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			soundsPlayed++;
			return new ShadowMediaPlayer.MediaInfo();
		});
	}

	static void waitFor(BooleanSupplier done) {
		// Polls up to 1000 times, 5 ms apart (about five seconds), idling the main looper each
		// round so work posted to the main thread runs. The final assert makes a timeout fail the
		// test.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(true, done.getAsBoolean());
	}

	static SharedPreferences memory() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
	}

	static ActivityController<MenuActivity> start() {
		Context app = RuntimeEnvironment.getApplication();
		// Starting from the package's launch intent also checks that MenuActivity is the launcher
		// screen.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class, launch).setup();
		waitFor(() -> !menu.get().progressDialog.isShowing());
		return menu;
	}

	//the activity that `from` started last, created and shown as Android would
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the queue, so each call sees the next start,
		// and null when there is none.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start, resume and visible, as a real launch
		// would.
		return Robolectric.buildActivity(type, intent).setup();
	}

	static ActivityController<ChooseLevelActivity> play() {
		return play(start().get());
	}

	static ActivityController<ChooseLevelActivity> play(MenuActivity menu) {
		menu.findViewById(R.id.play).performClick();
		ActivityController<ChooseLevelActivity> levels = next(menu, ChooseLevelActivity.class);
		waitFor(() -> !levels.get().progressDialog.isShowing());
		return levels;
	}

	static View tap(AdapterView<?> grid, int position) {
		// The cell view is built first so the test can read it, and the listener gets a real view.
		// The row id passed equals the position.
		View item = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(item, position, position);
		return item;
	}

	static ActivityController<ChoosePuzzleActivity> level(ChooseLevelActivity levels, int position) {
		tap(levels.gridView, position);
		ActivityController<ChoosePuzzleActivity> flags = next(levels, ChoosePuzzleActivity.class);
		waitFor(() -> !flags.get().progressDialog.isShowing());
		return flags;
	}

	static PuzzleActivity flag(ChoosePuzzleActivity flags, int position) {
		tap(flags.grid, position);
		return next(flags, PuzzleActivity.class).get();
	}

	static Button key(PuzzleActivity puzzle, String label) {
		// Every keyboard row is searched, including hidden ones, and the first key with the exact
		// label wins.
		for (int row : new int[] { R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.rownum, R.id.rowother }) {
			LinearLayout keys = puzzle.findViewById(row);
			for (int i = 0; i < keys.getChildCount(); i++) {
				Button key = (Button) keys.getChildAt(i);
				if (key.getText().toString().equals(label)) {
					return key;
				}
			}
		}
		throw new AssertionError("no key " + label);
	}

	//types on the app's keyboard and checks the answer; gives the dialog that answers
	static Dialog answer(PuzzleActivity puzzle, String text) {
		for (char c : text.toCharArray()) {
			// The space key is found by the label in R.string.space, and every other character by
			// its own text.
			key(puzzle, c == ' ' ? puzzle.getString(R.string.space) : String.valueOf(c)).performClick();
		}
		puzzle.findViewById(R.id.check).performClick();
		// Idling runs posted work so the result dialog is showing before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	//solves the flag at `position` of the open level and comes back to its grid
	static void solve(ActivityController<ChoosePuzzleActivity> flags, int position, String name) {
		PuzzleActivity puzzle = flag(flags.get(), position);
		// Closing the result dialog finishes the puzzle, as AnswerTest checks. pause and resume
		// make the grid show the new state.
		answer(puzzle, name).findViewById(R.id.close).performClick();
		flags.pause().resume();
	}
}
