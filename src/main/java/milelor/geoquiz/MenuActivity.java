/*
 * Main menu: routes buttons to the level, settings, statistics, info, sharing and store screens,
 * and handles Google Play games sign-in and the leaderboard. On creation it shows a progress
 * dialog and loads preferences and level data on a worker thread. Back on the main thread, it
 * initializes MobileCore ads, sets which sign-in button is visible and decides whether to show an
 * offer wall. The creation flag keeps the first onResume from loading a second time. Back goes
 * through an offer wall, and the activity finishes only in that wall's confirmation callback.
 */
package milelor.geoquiz;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.businesslogic.MenuActivityDataLogic;
import milelor.geoquiz.helpers.GameParameterHelper;
import milelor.geoquiz.helpers.MusicVibrationHelper;

public class MenuActivity extends BaseGameActivity implements View.OnClickListener {
    public SignInButton signIn;
    public Button signOut;
    public ProgressDialog progressDialog;
    /**
     * 1 when sign-in was started from the high score button, so a successful sign-in opens the
     * leaderboard; 0 otherwise.
     */
    public int signedFrom = 0;
    /**
     * Result of initPreferences; a value of 1 marks a first game, which resets the ad counters
     * once.
     */
    public int firstGame = 0;
    /**
     * Values for SignInButton.setColorScheme; COLOR_LIGHT is the one passed in bindUI.
     */
    public int COLOR_DARK = 0;
    public int COLOR_LIGHT = 1;
    /**
     * Set to 1 at the end of onCreate so the onResume that follows does not start a second load;
     * onResume resets it to 0.
     */
    public int creation = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        bindUI();
        // Views are bound before loading starts, because the handler reads signIn and signOut when
        // loading ends.
        AsyncGetData();
        creation = 1;
    }

    public void AsyncGetData() {
        String communicate = getString(R.string.labelLoading);
        progressDialog = ProgressDialog.show(this, "", communicate, true);
        progressDialog.setCancelable(false);
        // Created on the main thread, so onGameStartUpdateUI runs there once the worker's message
        // arrives.
        final Handler updateUIThread = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                onGameStartUpdateUI();
                progressDialog.dismiss();
            }
        };

        // Preferences and level data load on a worker thread while the non-cancelable dialog
        // blocks input.
        new Thread(new Runnable() {
            public void run() {
                Message msg = updateUIThread.obtainMessage();
                onGameStart();
                updateUIThread.sendMessage(msg);
            }
        }).start();
    }

    public void onGameStart() {
        // firstGame is set here, before the main-thread step reads it.
        firstGame = initPreferences();
        GetData();
    }

    public void GetData() {
        // ChooseLevelActivity makes the same check, so whichever screen loads first fills the
        // shared level data for both.
        if(LevelDataAdapter.isNeededToDownloadData()){
            LevelDataAdapter.setData(MenuActivityDataLogic.GetLevelData(this));
        }
    }

    public void onGameStartUpdateUI() {
        // MobileCore is initialized on every load, before the branch below can show an offer wall.
        initAds(false);
        if (isSignedIn()) {
            signIn.setVisibility(View.GONE);
            signOut.setVisibility(View.VISIBLE);
        } else {
            signIn.setVisibility(View.VISIBLE);
            signOut.setVisibility(View.GONE);
        }
        // On a first game the ad counters are zeroed and no offer wall is shown.
        if (firstGame == 1) {
            initAds(true);
            firstGame = 0;
        } else {

            //on start ad
            if (GameParameterHelper.MCINTERSTITIAL_COUNTER_ONSTART == 2) {
                MobileCore.showOfferWall(this, null);
            }
            // Modulo 3 cycles the counter 0, 1, 2, 0; starting from 0, the offer wall above
            // appears on every third load that is not a first game.
            GameParameterHelper.MCINTERSTITIAL_COUNTER_ONSTART = (GameParameterHelper.MCINTERSTITIAL_COUNTER_ONSTART + 1) % 3;
        }
    }

    /**
     * With firstRun true only the shared ad counters are reset; with false, MobileCore is
     * initialized for the two listed ad units.
     */
    public void initAds(boolean firstRun) {
        if (firstRun) {
            GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_DONE = 0;
            GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_UNDONE = 0;
            GameParameterHelper.MCINTERSTITIAL_COUNTER_PUZZLE_UNDONE = 0;
            GameParameterHelper.MCINTERSTITIAL_COUNTER_ONSTART = 0;
        } else {
            MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.OFFERWALL, MobileCore.AD_UNITS.STICKEEZ);
        }
    }

    public void bindUI() {
        View play = findViewById(R.id.play);
        play.setOnClickListener(this);
        View highScore = findViewById(R.id.highscore);
        highScore.setOnClickListener(this);
        View statistics = findViewById(R.id.statistics);
        statistics.setOnClickListener(this);
        View settings = findViewById(R.id.settings);
        settings.setOnClickListener(this);
        View more_apps = findViewById(R.id.more_apps);
        more_apps.setOnClickListener(this);
        View info = findViewById(R.id.info);
        info.setOnClickListener(this);
        View share_via = findViewById(R.id.share_via);
        share_via.setOnClickListener(this);
        signIn =(SignInButton) findViewById(R.id.sign_in_button);
        signIn.setColorScheme(COLOR_LIGHT);
        signIn.setOnClickListener(this);
        signOut = (Button) findViewById(R.id.sign_out_button);
        signOut.setOnClickListener(this);
    }

    /**
     * Its return value becomes firstGame.
     */
    public int initPreferences() {
        return GameParameterHelper.initPreferences(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        // Every button plays the click feedback before its own action.
        MusicVibrationHelper.nextClickEvent(getApplicationContext());
        Intent intent;
        switch (v.getId()) {
            case R.id.play:
                intent = new Intent(this, ChooseLevelActivity.class);
                // The sign-in state at the moment play starts is stored in a static flag of
                // GameParameterHelper.
                if(isSignedIn()) {
                    GameParameterHelper.LOGGED_TO_GOOGLE_PLAY_SERVICES = true;
                } else {
                    GameParameterHelper.LOGGED_TO_GOOGLE_PLAY_SERVICES = false;
                }
                this.startActivityForResult(intent, 9001);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.settings:
                intent = new Intent(this, OptionsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.statistics:
                intent = new Intent(this, StatisticsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.highscore:
                // When not signed in, signedFrom=1 records that the leaderboard should open once
                // sign-in succeeds.
                if (isSignedIn()) {
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                            getText(R.string.board_id).toString()), 1337);
                } else {
                    signedFrom = 1;
                    beginUserInitiatedSignIn();
                }
                break;
            case R.id.more_apps:
                launchMarket();
                break;
            case R.id.sign_in_button:
                signedFrom = 0;
                beginUserInitiatedSignIn();
                break;
            case R.id.sign_out_button:
                signOut();
                // The buttons are swapped at once, without waiting for any callback.
                signIn.setVisibility(View.VISIBLE);
                signOut.setVisibility(View.GONE);
                break;
            case R.id.share_via:
		shareVia();
		break;
            case R.id.info:
                intent = new Intent(this, InfoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
        // Only a current score above 40 is submitted; for example, 40 is not sent and 41 is.
        if(GameParameterHelper.getPointsCurrent(this)>40) {
            Games.Leaderboards.submitScore(getApiClient(), getText(R.string.board_id).toString(), GameParameterHelper.getPointsCurrent(this));
        }
        // Completes a high score request that needed sign-in first; the flag is cleared so later
        // sign-ins do not reopen the leaderboard.
        if (signedFrom == 1) {
            signedFrom = 0;
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getText(R.string.board_id).toString()), 1337);
        }
        signIn.setVisibility(View.GONE);
        signOut.setVisibility(View.VISIBLE);
    }

    /**
     * super.onBackPressed is not called; the activity closes only when the offer wall reports a
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        MobileCore.showOfferWall(this, new CallbackResponse() {
            @Override
            public void onConfirmation(CallbackResponse.TYPE type) {
                MenuActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Skipped right after onCreate; on later resumes level data is reloaded only if it is no
        // longer held.
        if (creation == 0) {
            if (LevelDataAdapter.getData() == null) {
                AsyncGetData();
            }
        }
        creation = 0;
        super.onResume();
    }

    /**
     * Passes a plain-text message through a chooser to any app that handles ACTION_SEND.
     */
    protected void shareVia() {
        String message = getString(R.string.shareviamessage);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.sharevia)));
    }

    protected void launchMarket() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no app can open the store link, a toast is shown instead of letting the exception
        // propagate.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.noConnection), Toast.LENGTH_LONG).show();
        }
    }
}
