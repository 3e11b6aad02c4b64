/*
 * Checks the options screen: what its sound and vibration switches do to later play, and what its
 * reset dialog does to stored progress. Results are read both from the preferences returned by
 * memory() and from the static data lists held by the adapters.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.adapters.QuestionDataAdapter;

public class SettingsTest extends GameTest {
	@Test
	public void soundAndVibrationOffStopSoundsAndVibrating() {
		MenuActivity menu = start().get();
		menu.findViewById(R.id.settings).performClick();
		OptionsActivity options = next(menu, OptionsActivity.class).get();
		assertTrue(options.sound.isChecked());
		options.sound.performClick();
		options.vibrate.performClick();
		assertFalse(options.sound.isChecked());
		assertFalse(options.vibrate.isChecked());
		options.findViewById(R.id.closeButton).performClick();
		assertTrue(options.isFinishing());

		// Snapshots the played-sound counter so that the tap below can be shown to add nothing to
		// it.
		int sounds = soundsPlayed;
		ChooseLevelActivity levels = play(menu).get();
		tap(levels.gridView, 2);
		assertEquals(sounds, soundsPlayed);
		assertFalse(shadowOf((Vibrator) levels.getSystemService(Vibrator.class)).isVibrating());
	}

	@Test
	public void resetAfterAYesBringsProgressBackToTheStartAndNoKeepsIt() {
		ActivityController<MenuActivity> menu = start();
		ActivityController<ChoosePuzzleActivity> flags = level(play(menu.get()).get(), 0);
		// Solving France on its first try stores 100 points, which matches the difficulty-1
		// maximum in RulesTest.
		solve(flags, 0, "FRANCE");
		menu.get().findViewById(R.id.settings).performClick();
		OptionsActivity options = next(menu.get(), OptionsActivity.class).get();

		options.findViewById(R.id.reset).performClick();
		// Answering No must leave both the stored points and the level's done count unchanged.
		answerQuestion(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(100, memory().getInt("points", -1));
		assertEquals(1, LevelDataAdapter.getData().get(0).question_done);

		options.findViewById(R.id.reset).performClick();
		answerQuestion(DialogInterface.BUTTON_POSITIVE);
		assertEquals(options.getString(R.string.progress_restarted), ShadowToast.getTextOfLatestToast());
		assertEquals(0, memory().getInt("points", -1));
		assertEquals(0, memory().getInt("questions_done", -1));

		// Pausing and resuming makes the menu reload its level data behind a progress dialog. The
		// asserts wait until that dialog hides, so they read data as it stands after the reset.
		menu.pause().resume();
		waitFor(() -> !menu.get().progressDialog.isShowing());
		assertEquals(0, LevelDataAdapter.getData().get(0).question_done);
		assertEquals(0, LevelDataAdapter.getData().get(0).points);
		// Reopening the level reloads the question list, which must now show the France question
		// as not done.
		level(play(menu.get()).get(), 0);
		assertEquals(0, QuestionDataAdapter.getData().get(0).done);
	}

	/**
	 * Clicks a button on the most recent AlertDialog, then idles the main looper so posted work,
	 * such as the toast and the preference writes, runs before the caller asserts.
	 */
	private static void answerQuestion(int button) {
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		question.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
