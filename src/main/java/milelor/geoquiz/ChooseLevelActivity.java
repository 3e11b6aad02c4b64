/*
 * Shows the level grid, with the player's points, hints and overall progress read from the
 * "gameMemory" preferences. Loading runs in two phases. onCreate shows a non-cancelable progress
 * dialog and starts a worker thread that fills LevelDataAdapter and loads hints. A Handler on the
 * main thread then inflates the layout, binds the views, builds the grid and requests a banner ad.
 * The creation flag makes the first onResume skip its refresh, because the views are not bound
 * until the handler runs. Tapping an unlocked level stores its index in LevelDataAdapter and opens
 * ChoosePuzzleActivity.
 */
package milelor.geoquiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.example.games.basegameutils.BaseGameActivity;

import milelor.geoquiz.adapters.ChooseLevelGridAdapter;
import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.businesslogic.ChooseLevelActivityDataLogic;
import milelor.geoquiz.database.HintsLoader;
import milelor.geoquiz.helpers.GameParameterHelper;
import milelor.geoquiz.helpers.MusicVibrationHelper;

public class ChooseLevelActivity extends BaseGameActivity implements View.OnClickListener {
    public TextView points;
    public TextView hints;
    public Button back;
    public GridView gridView = null;
    public ChooseLevelGridAdapter adapter = null;
    /**
     * True from onCreate until the next onResume, so the first resume leaves the still-unbound
     * views alone.
     */
    public Boolean creation = false;
    public ProgressDialog progressDialog;
    public TextView progressAll;
    public LinearLayout layout;
    public AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creation = true;
        String communicate = getString(R.string.labelLoading);
        progressDialog = ProgressDialog.show(this, "", communicate, true);
        progressDialog.setCancelable(false);
        // Created in onCreate on the main thread, so handleMessage runs there and may touch views;
        // the worker thread only posts an empty message once loading has ended.
        final Handler updateUIThread = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                onGameStartUpdateUI();
                progressDialog.dismiss();
            }
        };

        // The UI is inflated only after onGameStart returns, so nothing reads LevelDataAdapter
        // before it is filled.
        new Thread(new Runnable() {
            public void run() {
                Message msg = updateUIThread.obtainMessage();
                onGameStart();
                updateUIThread.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void onResume() {
        // Skipped on the resume that directly follows onCreate; on later resumes the stored counts
        // may have changed while another screen was in front.
        if (!creation) {
            // If the level data is no longer held, the grid cannot be built, so control goes back
            // to the menu screen and this one is closed.
            if (LevelDataAdapter.getData() == null) {
                Intent menuIntent = new Intent(this, MenuActivity.class);
                this.startActivity(menuIntent);
                this.finish();
            } else {
                SharedPreferences settings = this.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                points.setText(getResources().getString(R.string.points)
                        + " " + settings.getInt("points", 0));
                hints.setText(getResources().getString(R.string.hints) + " "
                        + settings.getInt("hints", 0));
                progressAll.setText(GameParameterHelper.getStats(getApplicationContext()));
                // Builds a fresh adapter so that unlock states follow the current questions_done
                // count.
                setListViewAdapter(settings.getInt("questions_done", 0));
            }
        }
        creation = false;
        super.onResume();
    }

    public void bindUI() {
        points = (TextView) findViewById(R.id.points);
        hints = (TextView) findViewById(R.id.hints);
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridLevel);
        progressAll = (TextView) findViewById(R.id.progressAll);
    }

    /**
     * The argument is the questions_done count, not the displayed points; it feeds the adapter and
     * is also the unlock threshold in the click listener below.
     */
    public void setListViewAdapter(final int points) {
        adapter = new ChooseLevelGridAdapter(getApplicationContext(),
                LevelDataAdapter.getData(), points);
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A level opens when its condition is at most the questions-done count; for
                // example, condition 20 with 15 questions done is refused, while condition 15 is
                // accepted.
                if (LevelDataAdapter.getData().get(position).condition <= points) {
                    MusicVibrationHelper.nextClickEvent(getApplicationContext());
                    // ChoosePuzzleActivity reads the chosen level through LevelDataAdapter, so the
                    // index must be set before the intent is started.
                    LevelDataAdapter.setDataIndex(position);
                    Intent playIntent;
                    Bundle bundle = new Bundle();
                    playIntent = new Intent(ChooseLevelActivity.this, ChoosePuzzleActivity.class);
                    playIntent.putExtras(bundle);
                    startActivityForResult(playIntent, 9001);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    MusicVibrationHelper.denyClickEvent(getApplicationContext());
                    // For a locked level, the tapped tile fades from 30% to full opacity over 750
                    // ms as feedback.
                    Animation anim = new AlphaAnimation(0.3f, 1.0f);
                    anim.setDuration(750);
                    view.startAnimation(anim);
                }
            }
        });
    }

    /**
     * Runs on the main thread through the handler; setContentView must come first, since bindUI
     * and every text update need the inflated views.
     */
    public void onGameStartUpdateUI() {
        setContentView(R.layout.activity_choose_level);
        bindUI();

        SharedPreferences settings = this.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
        points.setText(getResources().getString(R.string.points) + " "
                + settings.getInt("points", 0));
        hints.setText(getResources().getString(R.string.hints) + " "
                + settings.getInt("hints", 0));
        progressAll.setText(GameParameterHelper.getStats(getApplicationContext()));
        setListViewAdapter(settings.getInt("questions_done", 0));

        //adMob ad!
        layout = (LinearLayout) findViewById(R.id.flayout);
        // Create the adView
        adView = new AdView(this);
        // The banner is created in code and is not yet attached to any layout.
        adView.setAdUnitId(getResources().getString(R.string.admob_id_level));
        adView.setAdSize(AdSize.SMART_BANNER);
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        adView.setAdListener(new AdListener() {
            // The banner is put into the container only once an ad has loaded, replacing whatever
            // the container held, so an empty ad takes no space before then.
            @Override
            public void onAdLoaded() {
                layout.removeAllViews();
                layout.addView(adView);
                super.onAdLoaded();
            }
        });
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // adView stays null if the activity is destroyed before the handler has built the UI.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs on the worker thread: level data first, then hints.
     */
    public void onGameStart() {
        GetData();
        HintsLoader.getHints(getApplicationContext());
    }

    public void GetData() {
        // Level data is fetched only when LevelDataAdapter reports it is needed, so returning to
        // this screen reuses the shared data.
        if(LevelDataAdapter.isNeededToDownloadData())
        {
            LevelDataAdapter.setData(ChooseLevelActivityDataLogic.GetLevelData(this));
        }
    }

    @Override
    public void onBackPressed() {
        MusicVibrationHelper.backClickEvent(getApplicationContext());
        // The slide-right transition is set after leaving so that it replaces the default exit
        // animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                MusicVibrationHelper.backClickEvent(getApplicationContext());
                // The on-screen back button mirrors the hardware back key: same sound, finish,
                // then the slide-right transition.
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
        }
    }

    /**
     * Sign-in results are not used on this screen.
     */
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }
}
