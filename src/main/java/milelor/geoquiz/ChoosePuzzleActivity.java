/*
 * Shows the puzzles of one level in a grid, with the level's points, its done/total count and the
 * global hint count. onCreate shows a progress dialog, and a worker thread loads the level's
 * puzzles into QuestionDataAdapter and loads hints. A main-thread Handler then inflates the
 * layout, binds the views, fills the grid and requests a banner. The level comes from
 * LevelDataAdapter's current row, which the level screen sets just before launching this one.
 * Tapping a puzzle stores its index and opens PuzzleActivity; each later resume rebuilds the grid
 * and counts from the shared data.
 */
package milelor.geoquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import milelor.geoquiz.adapters.ChooseQuestionListAdapter;
import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.adapters.QuestionDataAdapter;
import milelor.geoquiz.businesslogic.ChoosePuzzleActivityDataLogic;
import milelor.geoquiz.database.HintsLoader;
import milelor.geoquiz.helpers.GameParameterHelper;
import milelor.geoquiz.helpers.MusicVibrationHelper;

public class ChoosePuzzleActivity extends Activity implements View.OnClickListener {
	public TextView points;
	public TextView hints;
	public Button back;
	public GridView grid;
	public TextView progresPerLevel;
	public int askDone;
	public ProgressDialog progressDialog;
	/**
	 * Id of the level whose puzzles are loaded; it stays -1 if onCreate finds no level data.
	 */
	public int level_id = -1;

	public ChooseQuestionListAdapter adapter;
	public Boolean creation = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		creation = true;
		// Without level data no level can be resolved, so creation is cleared and no UI is built;
		// the following onResume then sends the user back to the menu.
		if (LevelDataAdapter.getData() == null) {
			creation = false;
			return;
		}
		// Read on the main thread before the worker starts, so GetData queries with a fixed id.
		level_id = LevelDataAdapter.getRowData().id;
		progressDialog = ProgressDialog.show(this, "",
				getText(R.string.labelLoading), true);
		progressDialog.setCancelable(false);
		final Handler updateUIThread = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				onGameStartUpdateUI();
				progressDialog.dismiss();
			}
		};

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
		if (!creation) {
			// Both the puzzle list and the level list must still be held; otherwise there is
			// nothing to show, so the menu screen is opened instead.
			if (QuestionDataAdapter.getData() == null || LevelDataAdapter.getData() == null) {
				Intent menuIntent = new Intent(this, MenuActivity.class);
				this.startActivity(menuIntent);
				this.finish();
			} else {
				// A new adapter is built on each later resume, so the grid reflects the current
				// puzzle data.
				adapter = new ChooseQuestionListAdapter(getApplicationContext(), QuestionDataAdapter.getData());
				adapter.notifyDataSetChanged();
				grid.setAdapter(adapter);
				SharedPreferences settings = this.getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
				// Points here come from the level row, not from the global preference shown on the
				// level screen.
				points.setText(getResources().getString(R.string.points)
						+ " " + LevelDataAdapter.getRowData().points);
				hints.setText(getResources().getString(R.string.hints) + " "
						+ settings.getInt("hints", 0));
				progresPerLevel.setText(LevelDataAdapter.getRowData().question_done+"/"+LevelDataAdapter.getRowData().question_count);
				updateDoneQuestions();
				GameParameterHelper.reactOnQuestionCount(this);
			}
		}
		creation = false;
		super.onResume();
	}

	/**
	 * Counts the entries whose done flag equals 1; any other value counts as not done, and an
	 * empty list gives 0.
	 */
	public void updateDoneQuestions() {
		askDone = 0;
		for (int i = 0; i < QuestionDataAdapter.getData().size(); i++) {
			if (QuestionDataAdapter.getData().get(i).done == 1) {
				askDone++;
			}
		}
	}

	/**
	 * Main-thread half of loading; the layout must come first, because bindUI and
	 * updateDoneQuestions need the views and the loaded data.
	 */
	public void onGameStartUpdateUI() {
		setContentView(R.layout.activity_choose_puzzle);
		bindUI();
		SharedPreferences settings = this.getSharedPreferences("gameMemory",
				Context.MODE_PRIVATE);
		points.setText(getResources().getString(R.string.points)
				+ " " + LevelDataAdapter.getRowData().points);
		hints.setText(getResources().getString(R.string.hints) + " "
				+ settings.getInt("hints", 0));
		progresPerLevel.setText(LevelDataAdapter.getRowData().question_done+"/"+LevelDataAdapter.getRowData().question_count);

		setGridAdapter();

		// adMob ad!
		layout = (LinearLayout) findViewById(R.id.flayout);
		// Create the adView
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.admob_id_puzzle));
		adView.setAdSize(AdSize.SMART_BANNER);
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		adView.setAdListener(new AdListener() {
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

	/**
	 * Replaces the shared puzzle list each time this screen is created, using the level id
	 * captured in onCreate.
	 */
	public void GetData() {
		QuestionDataAdapter.setData(ChoosePuzzleActivityDataLogic.GetPuzzleData(this, level_id));
	}

	public void onGameStart() {
		GetData();
		HintsLoader.getHints(getApplicationContext());
	}

	public LinearLayout layout;
	public AdView adView;

	public void setGridAdapter() {
		adapter = new ChooseQuestionListAdapter(getApplicationContext(),QuestionDataAdapter.getData());
		adapter.notifyDataSetChanged();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MusicVibrationHelper.nextClickEvent(getApplicationContext());
				Bundle bundle = new Bundle();
				// PuzzleActivity finds its puzzle through this index, so it is set before the
				// intent starts.
				QuestionDataAdapter.setDataIndex(position);
				Intent playIntent = new Intent(ChoosePuzzleActivity.this, PuzzleActivity.class);
				playIntent.putExtras(bundle);
				// Drops the adapter reference; onResume builds a new one when this screen returns.
				adapter = null;
				startActivityForResult(playIntent, 9001);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}

	public void bindUI() {
		points = (TextView) findViewById(R.id.points);
		hints = (TextView) findViewById(R.id.hints);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);

		grid = (GridView) findViewById(R.id.grid);
		progresPerLevel = (TextView) findViewById(R.id.progressPerLevel);

		updateDoneQuestions();
	}

	@Override
	protected void onDestroy() {
		/** Called when the activity is about to be destroyed. */
		adapter = null;
		// Releases the grid and adapter references along with the banner; adView is null if the UI
		// was never built.
		grid = null;
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Has the same effect as the hardware back key.
		case R.id.back:
			MusicVibrationHelper.backClickEvent(getApplicationContext());
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		MusicVibrationHelper.backClickEvent(getApplicationContext());
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
