// Stand-in for Google Play Games' BaseGameActivity (BaseGameUtils): there is no account
// service here, so signing in is local. The signed-in state is kept in the app's preferences,
// so every screen sees it, as a player's session would be seen.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private static final String SIGNED_IN = "signedIn";
	private final GoogleApiClient apiClient = new GoogleApiClient();

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	/**
	 * Succeeds at once and never calls onSignInFailed. The real helper connects asynchronously.
	 */
	public void beginUserInitiatedSignIn() {
		session().edit().putBoolean(SIGNED_IN, true).commit();
		onSignInSucceeded();
	}

	public boolean isSignedIn() {
		return session().getBoolean(SIGNED_IN, false);
	}

	public void signOut() {
		session().edit().putBoolean(SIGNED_IN, false).commit();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	private android.content.SharedPreferences session() {
		return getSharedPreferences("gameServices", Context.MODE_PRIVATE);
	}
}
