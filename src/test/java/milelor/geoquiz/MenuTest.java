/*
 * Drives the main menu under Robolectric by clicking its buttons and checking what each one shows
 * or starts. Signing in through BaseGameActivity commits a "signedIn" flag to the "gameServices"
 * preferences and then calls onSignInSucceeded, so isSignedIn reads back that stored flag. Screens
 * that the menu opens are read from the shadow's queue of started Intents, and each
 * getNextStartedActivity call removes the Intent it returns.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import com.google.android.gms.games.Games;

public class MenuTest extends GameTest {
	@Test
	public void signInShowsSignOutAndSignOutShowsSignInAgain() {
		MenuActivity menu = start().get();

		// The sign-in and sign-out buttons must swap: while one is VISIBLE the other is GONE, in
		// both directions.
		menu.signIn.performClick();
		assertTrue(menu.isSignedIn());
		assertEquals(View.GONE, menu.signIn.getVisibility());
		assertEquals(View.VISIBLE, menu.signOut.getVisibility());

		menu.signOut.performClick();
		assertFalse(menu.isSignedIn());
		assertEquals(View.VISIBLE, menu.signIn.getVisibility());
		assertEquals(View.GONE, menu.signOut.getVisibility());
	}

	@Test
	public void highScoreSignsInFirstThenShowsTheLeaderboard() {
		MenuActivity menu = start().get();

		// Starting signed out, a single click is expected both to sign in and to start the
		// leaderboard.
		menu.findViewById(R.id.highscore).performClick();
		assertTrue(menu.isSignedIn());
		assertEquals(View.VISIBLE, menu.signOut.getVisibility());
		// The board Intent carries its id as the EXTRA_LEADERBOARD_ID extra, which
		// getLeaderboardIntent puts there.
		Intent board = shadowOf(menu).getNextStartedActivity();
		assertEquals(menu.getString(R.string.board_id), board.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));

		// The first Intent was already taken from the queue, so this checks a new one, started on
		// the path where the player is already signed in.
		menu.findViewById(R.id.highscore).performClick();
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, shadowOf(menu).getNextStartedActivity().getAction());
	}

	@Test
	public void shareOffersTheMessage() {
		MenuActivity menu = start().get();

		menu.findViewById(R.id.share_via).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share Intent is wrapped in a chooser, so the text is read from the Intent stored
		// under EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(menu.getString(R.string.shareviamessage), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsOpensTheStore() {
		MenuActivity menu = start().get();

		menu.findViewById(R.id.more_apps).performClick();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Only the host is checked, so the path or app id in the link can change without breaking
		// this test.
		assertEquals("play.google.com", store.getData().getHost());
	}

	@Test
	public void backClosesTheApp() {
		MenuActivity menu = start().get();

		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void infoShowsTheDescriptionAndCloses() {
		MenuActivity menu = start().get();

		menu.findViewById(R.id.info).performClick();
		InfoActivity info = next(menu, InfoActivity.class).get();
		// innerText joins the text of every view under the decor view, so the description may sit
		// anywhere in the layout.
		assertTrue(shadowOf(info.getWindow().getDecorView()).innerText().contains(info.getString(R.string.gameDescription)));
		info.findViewById(R.id.closeButton).performClick();
		assertTrue(info.isFinishing());
	}
}
