/*
 * Lets the player switch sound and vibration and wipe all game progress. The checkboxes start from
 * the values GameParameterHelper has stored. Each tap asks the helper to flip the stored setting
 * and then shows the value it returns, so the screen follows storage rather than the box's own
 * toggle. Reset first asks for confirmation in a dialog, and only its yes button calls
 * resetProgress. Closing, by button or back key, plays the back-click event and slides out to the
 * right.
 */
package milelor.geoquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.helpers.GameParameterHelper;
import milelor.geoquiz.helpers.MusicVibrationHelper;

public class OptionsActivity extends Activity implements View.OnClickListener {

	public CheckBox sound;
	public CheckBox vibrate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_options);
		bindUI();
	}

	//set UI
	public void bindUI() {
		sound = (CheckBox) findViewById(R.id.sound);
		sound.setChecked(GameParameterHelper.getSound(getApplicationContext()));
		sound.setOnClickListener(this);
		vibrate = (CheckBox) findViewById(R.id.vibrate);
		vibrate.setChecked(GameParameterHelper.getVibrate(getApplicationContext()));
		vibrate.setOnClickListener(this);
		Button reset = (Button) findViewById(R.id.reset);
		reset.setOnClickListener(this);
		Button backButton = (Button) findViewById(R.id.closeButton);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sound:
			// A CheckBox has already flipped itself when its click listener runs. Setting it from
			// toggleSound's return value keeps it equal to what was stored.
			sound.setChecked(GameParameterHelper.toggleSound(getApplicationContext()));
			MusicVibrationHelper.nextClickEvent(getApplicationContext());
			break;
		case R.id.vibrate:
			// Same rule as for sound: the stored value returned by toggleVibrate decides the box's
			// state.
			vibrate.setChecked(GameParameterHelper.toggleVibrate(getApplicationContext()));
			MusicVibrationHelper.nextClickEvent(getApplicationContext());
			break;
		case R.id.reset:
			MusicVibrationHelper.nextClickEvent(getApplicationContext());
			// The no button has a null listener, so it only closes the dialog and nothing is
			// reset.
			new AlertDialog.Builder(this).setMessage(R.string.confirmation)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							resetProgress();
						}
					}).setNegativeButton(R.string.no, null).show();
			break;
		case R.id.closeButton:
			MusicVibrationHelper.backClickEvent(getApplicationContext());
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		}
	}

	//progress in the preferences and in the database back to the start; the menu loads the levels again
	public void resetProgress() {
		GameParameterHelper.resetGameProgress(getApplicationContext());
		// With the key gone, the next updateDatabse reads the default 0. When that differs from
		// DATABASE_VERSION, it deletes the copied database, and a fresh copy from the assets
		// replaces the saved answers. commit writes synchronously, so the key is gone before any
		// screen connects again.
		getSharedPreferences("gameMemory", Context.MODE_PRIVATE).edit()
				.remove(GameParameterHelper.DATABASE_VERSION_KEY).commit();
		// Screens still open on the back stack then find no level data. DataTest shows they return
		// to the menu and finish.
		LevelDataAdapter.setData(null);
		Toast.makeText(getApplicationContext(), getString(R.string.progress_restarted), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		MusicVibrationHelper.backClickEvent(getApplicationContext());
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
