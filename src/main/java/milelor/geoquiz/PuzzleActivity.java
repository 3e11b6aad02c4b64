/*
 * Shows one quiz question, an image the player must name, taken from the row that
 * QuestionDataAdapter currently holds, either as a solved summary or as an answering screen. For
 * an unsolved question it builds an on-screen keyboard that types into an autocomplete field, a
 * hints dialog that spends hint credits kept in the "gameMemory" preferences, and a check button
 * that compares the typed text with the question name by Levenshtein distance. A correct answer
 * writes the question and level rows through DataBaseHelper, mirrors those changes onto the
 * in-memory rows of QuestionDataAdapter and LevelDataAdapter, bumps preference counters, may
 * submit a leaderboard score, and then closes the activity. onCreate must set a layout before
 * commonUI binds the back button, and databaseHelper stays null until connectDatabase runs at the
 * end of setup.
 */
package milelor.geoquiz;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.ironsource.mobilcore.MobileCore;

import java.io.IOException;
import java.util.ArrayList;

import milelor.geoquiz.adapters.ChooseLevelGridAdapter;
import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.adapters.QuestionDataAdapter;
import milelor.geoquiz.database.DataBaseHelper;
import milelor.geoquiz.database.HintsLoader;
import milelor.geoquiz.database.QuestionModelObject;
import milelor.geoquiz.helpers.GameParameterHelper;
import milelor.geoquiz.helpers.MusicVibrationHelper;
import milelor.geoquiz.helpers.PointsHelper;
import milelor.geoquiz.utils.MathUtils;

/**
 * Implements OnClickListener only for the back button, and TextWatcher only so setHints can
 * register itself on the answer field.
 */
public class PuzzleActivity extends BaseGameActivity implements OnClickListener, TextWatcher {

	/**
	 * Set from QuestionDataAdapter.getRowData() at the start of onCreate; if it is null, onCreate
	 * returns before any layout is set.
	 */
	QuestionModelObject dataObject;
	/**
	 * close, hintarea and gethint are rebound to new views every time the hints dialog opens.
	 */
	Button close;
	TextView hintarea;
	Button gethint, checkButton;

	/**
	 * Created by connectDatabase after the layout is built; the check and hint listeners that use
	 * it can only fire once onCreate has finished.
	 */
	DataBaseHelper databaseHelper;
	/**
	 * row1 to row3 hold letter keys, rownum and rowother hold digit and punctuation keys, and row4
	 * holds the control keys; they exist only in the answering layout.
	 */
	LinearLayout row1, row2, row3, row4, rownum, rowother;
	Button hintsButton;
	ImageView image;
	AutoCompleteTextView editpool;
	/**
	 * Stays -1 until onCreate resolves dataObject.screen_path as a drawable name; getIdentifier
	 * yields 0 when no drawable has that name.
	 */
	int imageResource = -1;

	/**
	 * Autocomplete suggestions for the answer field, separate from the hint credits.
	 */
	ArrayList<String> hints = null;

	/**
	 * False while the letter rows are showing; the numerics switcher flips it after swapping rows.
	 */
	public Boolean isNumerics = false;

	// onCreate method
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getDataFromPreviousActivity();
		// With no question there is nothing to show; onResume may still redirect to the menu if
		// the adapter data is missing.
		if (dataObject == null) return;
		imageResource = getResources().getIdentifier(dataObject.screen_path,
				"drawable", getPackageName());

		// done == 1 selects the summary layout; any other value selects the answering layout.
		if (dataObject.done == 1) {
			doneView();
		} else {
			undoneView();
		}
		// Both layouts contain an R.id.back view, so this must run after either one is set.
		commonUI();
		connectDatabase();
				
		//show info about zooming image
		SharedPreferences settings = getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
		Editor prefEditor = settings.edit();
		// The toast appears only when the helper reports "firstPuzzle" as not yet set; it receives
		// the editor, and the commit below persists what it wrote.
		if (GameParameterHelper.IsFlagNotSetAndSet(settings, prefEditor, "firstPuzzle")) {
			Toast.makeText(getApplicationContext(), getString(R.string.zoominfopuzzle), Toast.LENGTH_SHORT).show();	
		}
		prefEditor.commit();
		// Sign-in is started again only when the static flag says the player was signed in before.
		if(GameParameterHelper.LOGGED_TO_GOOGLE_PLAY_SERVICES) beginUserInitiatedSignIn();
	}
	
	//database
	public void connectDatabase() {
		databaseHelper = new DataBaseHelper(this);
		// updateDatabse runs before createDatabase; an IOException from creation becomes an Error,
		// which ends the activity.
		databaseHelper.updateDatabse();
		try {
			databaseHelper.createDatabase();

		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		// Opened and closed straight away; later update calls go through the helper without
		// reopening it here.
		databaseHelper.openDataBase();
		databaseHelper.close();
	}
	
	//back button
	public void commonUI() {
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	//screen for completed puzzle
	public void doneView() {
		setContentView(R.layout.activity_puzzle_done);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(dataObject.name);
		image = (ImageView) findViewById(R.id.image);
		image.setImageResource(imageResource);
		TextView text1 = (TextView) findViewById(R.id.text1);
		TextView text2 = (TextView) findViewById(R.id.text2);
		// text1 gets four bold labels separated by double breaks, while text2 gets only three
		// values, so difficulty is shown by the stars below instead of text.
		text1.setText(Html.fromHtml("<b>" + getString(R.string.tries)
				+ "</b> <br><br><b>" + getString(R.string.points)
				+ "</b><br><br><b>" + getString(R.string.level)
				+ "</b><br><br><b>" + getString(R.string.difficulty)
				+ "</b>"));
		// level_id is 1-based: level_id 1 reads levels.get(0).
		text2.setText(Html.fromHtml(dataObject.tries + "<br><br>"+PointsHelper.getPointsForTries(dataObject) + "<br><br>"
				+ ChooseLevelGridAdapter.levels.get(dataObject.level_id - 1).name
				+ "<br>"));

		ImageView star1_p = (ImageView) findViewById(R.id.star1_p);
		ImageView star2_p = (ImageView) findViewById(R.id.star2_p);
		ImageView star3_p = (ImageView) findViewById(R.id.star3_p);
		// Each star is filled when difficult exceeds its index: difficult 2 fills star1 and star2,
		// 0 fills none, and anything above 3 fills all three.
		if (dataObject.difficult > 0)
			star1_p.setBackgroundResource(R.drawable.rating);
		if (dataObject.difficult > 1)
			star2_p.setBackgroundResource(R.drawable.rating);
		if (dataObject.difficult > 2)
			star3_p.setBackgroundResource(R.drawable.rating);

		TextView authorText = (TextView) findViewById(R.id.authorText);
		authorText.setText(getText(R.string.producentinfo) + " "
				+ dataObject.producent
				+ getText(R.string.producentinfoend));

		// Tapping the image opens ZoomActivity; bindUI sets the same listener for the answering
		// layout.
		image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MusicVibrationHelper.nextClickEvent(getApplicationContext());
				Intent playIntent = new Intent(PuzzleActivity.this,
						ZoomActivity.class);
				startActivity(playIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		// The counter alternates 1, 0, 1, …, so a stickee shows on every second opening of a
		// solved puzzle: at 1 it shows and becomes 0, at 0 it skips and becomes 1.
		if (GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_DONE == 1) {
			MobileCore.showStickee(this);
		}
		GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_DONE = (GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_DONE + 1) % 2;
	}

	//view for not completed puzzle
	public void undoneView() {
		setContentView(R.layout.activity_puzzle);
		// Order matters: bindUI fills the fields that setHints, createKeyboard, prepareHintsMenu
		// and prepareCheckButton then use.
		bindUI();
		setHints();
		createKeyboard();
		prepareHintsMenu();
		prepareCheckButton();
	}

	//click a button to check that your answer is correct. If its correct or not is checked using Levenstein distance
	public void prepareCheckButton() {
		checkButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//prepare dialogs in both cases
				String orginal = dataObject.name.toUpperCase();
				String getname = editpool.getText().toString().toUpperCase();
				int levensthein = MathUtils.computeLevenshteinDistance(orginal,
						getname);
				// Distance relative to the answer length: "PARIS" typed as "PARIX" gives 1 / 5 =
				// 0.2.
				float wsp = (float) levensthein / orginal.length();
				// Only an exact match, distance 0, counts as correct.
				if (levensthein == 0) {
					GameParameterHelper
							.nextQuestionDone(getApplicationContext());
					// The database is written first and the in-memory rows after; updateTries gets
					// tries + 1 before the in-memory increment, so both end with the same count.
					databaseHelper.updateDone(QuestionDataAdapter.getRowData().id);
					databaseHelper.updateQuestionDone(
							LevelDataAdapter.getRowData().id,
							LevelDataAdapter.getRowData().question_done + 1);
					databaseHelper.updateTries(
							QuestionDataAdapter.getRowData().tries + 1,
							QuestionDataAdapter.getRowData().id);
					QuestionDataAdapter.getRowData().done = 1;
					QuestionDataAdapter.getRowData().tries++;
					LevelDataAdapter.getRowData().question_done++;
					// Points are computed after done and tries are updated, so getPointsForTries
					// sees the final try count for this question.
					LevelDataAdapter.getRowData().points += PointsHelper.getPointsForTries(QuestionDataAdapter.getRowData());
					databaseHelper.updatePointsForLevel(LevelDataAdapter.getRowData().id, LevelDataAdapter.getRowData().points);
					
					SharedPreferences settings = getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
					Editor prefEditor = settings.edit();
					GameParameterHelper.addPlayerPoints(getApplicationContext(),QuestionDataAdapter.getRowData());
							// One hint credit is granted whenever the helper's correct-answer
							// count is a multiple of 3: a count of 6 grants one, 7 grants none.
							if (GameParameterHelper.getCurrentCorrectAnswers(getApplicationContext())% 3 == 0) {
								prefEditor.putInt("hints", settings.getInt("hints", 0) + 1);
							}
							// "tries" counts every check, right or wrong; the wrong-answer branch
							// increments it too.
							prefEditor.putInt("tries", settings.getInt("tries", 0) + 1);
							// Compared after question_done was incremented above, so the answer
							// that completes the level adds exactly one to levels_done.
							if (LevelDataAdapter.getRowData().question_done== LevelDataAdapter.getRowData().question_count) {
								prefEditor.putInt("levels_done", settings.getInt("levels_done", 0) + 1);
							}

							prefEditor.commit();
					
					final Dialog dialog = new Dialog(PuzzleActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_correct);
					Button close = (Button) dialog.findViewById(R.id.close);
					TextView header = (TextView) dialog.findViewById(R.id.header);
					TextView content = (TextView) dialog.findViewById(R.id.content);
					
					//submit score
					if(isSignedIn()) {
						Games.Leaderboards.submitScore(getApiClient(), getText(R.string.board_id).toString(), GameParameterHelper.getPointsCurrent(PuzzleActivity.this));
					}
					
					// Both closing and cancelling this dialog finish the activity, so after a
					// correct answer the player always returns to the previous screen.
					close.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							MusicVibrationHelper.nextClickEvent(getApplicationContext());
							dialog.dismiss();
							PuzzleActivity.this.finish();
							overridePendingTransition(R.anim.push_right_in,
									R.anim.push_right_out);
						}
					});
					dialog.setOnCancelListener(new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							MusicVibrationHelper.nextClickEvent(getApplicationContext());
							PuzzleActivity.this.finish();
							overridePendingTransition(R.anim.push_right_in,
									R.anim.push_right_out);
						}
					});
					header.setText(getText(R.string.correct));
					content.setText(getText(R.string.congratulations).toString());
					dialog.setOnShowListener(new OnShowListener() {

						@Override
						public void onShow(DialogInterface dialog) {
							MusicVibrationHelper.successEvent(getApplicationContext());
						}
					});
					dialog.show();
				} else {
					SharedPreferences settings = getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
					Editor prefEditor = settings.edit();
					prefEditor.putInt("tries", settings.getInt("tries", 0) + 1);
					prefEditor.commit();
					// A wrong answer adds a try to the database and the in-memory row but never
					// changes done or points.
					databaseHelper.updateTries(QuestionDataAdapter.getRowData().tries + 1,
							QuestionDataAdapter.getRowData().id);
					QuestionDataAdapter.getRowData().tries++;
					final Dialog dialog = new Dialog(PuzzleActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_notcorrect);
					Button close = (Button) dialog.findViewById(R.id.close);
					TextView header = (TextView) dialog.findViewById(R.id.header);
					TextView content = (TextView) dialog.findViewById(R.id.content);
					close.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					header.setText(getText(R.string.notcorrect));
					// A 10-letter name with 2 edits gives 0.2 and counts as close; 3 edits give
					// 0.3 and count as far.
					if (wsp <= 0.2f) {
						content.setText(getText(R.string.tooclose));
					} else {
						content.setText(getText(R.string.toofar));
					}
					dialog.setOnShowListener(new OnShowListener() {

						@Override
						public void onShow(DialogInterface dialog) {
							MusicVibrationHelper.badEvent(getApplicationContext());
						}
					});
					// Cancelling just closes the dialog, so the player stays on the question and
					// can edit the answer.
					dialog.setOnCancelListener(new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
						}
					});
					dialog.show();

				}

			}
		});
	}

	//generate the keyboards and add all needed OnClick methods
	@SuppressWarnings("deprecation")
	public void createKeyboard() {
		String keysRow1[] = { "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P" };
		String keysRow2[] = { "A", "S", "D", "F", "G", "H", "J", "K", "L" };
		String keysRow3[] = { "Z", "X", "C", "V", "B", "N", "M" };
		String keysRowNum[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
				"0" };
		String other[] = { ",", ":", ";", "'", "\"", "!", "~" };
		// Display.getWidth is deprecated, which is why the method suppresses the warning.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		Log.d("LAYOUT WIDTH", " LAYOUT WIDTH: " + width);
		// For a 1080 px screen: 1080 / 200 = 5, width becomes 1080 − (5 × 10 + 12) = 1018, and
		// each key is 1018 / 10 = 101 px.
		int delimeter = width / 200;
		Log.d("DELIMETER", " DELIMETER WIDTH: " + delimeter);
		// delimeter is reused below as the width of a single key
		width -= delimeter * keysRow1.length + 12;
		// Every key in all five rows gets this width, so rows with fewer than ten keys are
		// narrower than the top row.
		delimeter = width / keysRow1.length;
		Log.d("WIDTH", "WIDTH: " + delimeter);

		for (int i = 0; i < keysRow1.length; i++) {
			Button b = new Button(this);
			row1.addView(b);
			b.setText(keysRow1[i]);
			LayoutParams params = new LayoutParams(delimeter,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			params.gravity = Gravity.CENTER;
			b.setLayoutParams(params);
			// KeyboardClickListener carries the key text in its key field; concatenating it onto
			// getText() always appends at the end, whatever the cursor position.
			b.setOnClickListener(new KeyboardClickListener(keysRow1[i]) {

				@Override
				public void onClick(View v) {
					editpool.setText(editpool.getText() + key);
				}
			});
		}
		for (int i = 0; i < keysRow2.length; i++) {
			Button b = new Button(this);
			row2.addView(b);
			b.setText(keysRow2[i]);
			LayoutParams params = new LayoutParams(delimeter,
					LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			params.setMargins(0, 0, 0, 0);
			b.setLayoutParams(params);
			b.setOnClickListener(new KeyboardClickListener(keysRow2[i]) {

				@Override
				public void onClick(View v) {
					editpool.setText(editpool.getText() + key);
				}
			});
		}
		for (int i = 0; i < keysRow3.length; i++) {
			Button b = new Button(this);
			row3.addView(b);
			b.setText(keysRow3[i]);
			LayoutParams params = new LayoutParams(delimeter,
					LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			params.setMargins(0, 0, 0, 0);
			b.setLayoutParams(params);
			b.setOnClickListener(new KeyboardClickListener(keysRow3[i]) {

				@Override
				public void onClick(View v) {
					editpool.setText(editpool.getText() + key);
				}
			});
		}
		for (int i = 0; i < keysRowNum.length; i++) {
			Button b = new Button(this);
			rownum.addView(b);
			b.setText(keysRowNum[i]);
			LayoutParams params = new LayoutParams(delimeter,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			params.gravity = Gravity.CENTER;
			b.setLayoutParams(params);
			b.setOnClickListener(new KeyboardClickListener(keysRowNum[i]) {

				@Override
				public void onClick(View v) {
					editpool.setText(editpool.getText() + key);
				}
			});
		}
		for (int i = 0; i < other.length; i++) {
			Button b = new Button(this);
			rowother.addView(b);
			b.setText(other[i]);
			LayoutParams params = new LayoutParams(delimeter,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			params.gravity = Gravity.CENTER;
			b.setLayoutParams(params);
			b.setOnClickListener(new KeyboardClickListener(other[i]) {

				@Override
				public void onClick(View v) {
					editpool.setText(editpool.getText() + key);
				}
			});
		}
		// The four control buttons are added to row4 at the end of this method without explicit
		// layout params.
		Button clear = new Button(this);
		clear.setText(getText(R.string.clear));
		clear.setOnClickListener(new KeyboardClickListener("") {

			@Override
			public void onClick(View v) {
				editpool.setText("");
			}
		});

		Button space = new Button(this);
		space.setText(getText(R.string.space));
		space.setOnClickListener(new KeyboardClickListener(" ") {

			@Override
			public void onClick(View v) {
				// no leading space and no two spaces in a row
				if (editpool.getText().length() != 0
						&& editpool.getText().charAt(editpool.getText().length() - 1) != ' ')
					editpool.setText(editpool.getText() + key);
			}
		});

		final Button delete = new Button(this);
		delete.setText(getText(R.string.delete));
		delete.setOnClickListener(new KeyboardClickListener("") {

			@Override
			public void onClick(View v) {
				// Empty text is left alone, a single character is cleared, and longer text loses
				// its last character.
				if (editpool.getText().length() != 0) {
					if (editpool.getText().length() == 1) {
						editpool.setText("");
					} else {
						// delete last element
						String txt = editpool.getText().toString();
						String newtxt = txt.substring(0, txt.length() - 1);
						editpool.setText(newtxt);
					}
				}
			}
		});

		final Button numericswitcher = new Button(this);
		numericswitcher.setText(getText(R.string.numerics));
		numericswitcher.setOnClickListener(new KeyboardClickListener("") {

			@Override
			public void onClick(View v) {

				// In numerics mode row1 and row2 are GONE and take no space, while row3 is
				// INVISIBLE and keeps its space.
				if (isNumerics) {
					row1.setVisibility(View.VISIBLE);
					row2.setVisibility(View.VISIBLE);
					row3.setVisibility(View.VISIBLE);
					rownum.setVisibility(View.GONE);
					rowother.setVisibility(View.GONE);
					numericswitcher.setText(getText(R.string.numerics));
				} else {
					row1.setVisibility(View.GONE);
					rownum.setVisibility(View.VISIBLE);
					rowother.setVisibility(View.VISIBLE);
					row2.setVisibility(View.GONE);
					row3.setVisibility(View.INVISIBLE);
					numericswitcher.setText(getText(R.string.letters));
				}
				// Flipped after the views change, so the label always names the mode the next
				// press switches to.
				isNumerics = !isNumerics;

			}
		});

		row4.addView(clear);
		row4.addView(space);
		row4.addView(delete);
		row4.addView(numericswitcher);
	}

	//set auto completition for EditText
	public void setHints() {
		// The suggestion list feeds the dropdown; the registered TextWatcher methods are empty.
		hints = HintsLoader.getHints(getApplicationContext());
		this.editpool.addTextChangedListener(this);
		editpool.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, hints));
	}

	// findById UI elements
	public void bindUI() {
		image = (ImageView) findViewById(R.id.image);
		image.setImageResource(imageResource);

		editpool = (AutoCompleteTextView) findViewById(R.id.editpool);

		row1 = (LinearLayout) findViewById(R.id.row1);
		row2 = (LinearLayout) findViewById(R.id.row2);
		row3 = (LinearLayout) findViewById(R.id.row3);
		row4 = (LinearLayout) findViewById(R.id.row4);
		rownum = (LinearLayout) findViewById(R.id.rownum);
		rowother = (LinearLayout) findViewById(R.id.rowother);
		hintsButton = (Button) findViewById(R.id.hintsbutton);
		checkButton = (Button) findViewById(R.id.check);
		
		// Same zoom action as on the solved layout.
		image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MusicVibrationHelper.nextClickEvent(getApplicationContext());
				Intent playIntent = new Intent(PuzzleActivity.this,
						ZoomActivity.class);
				startActivity(playIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		
		
		//show ads when needed
		if (GameParameterHelper.MCINTERSTITIAL_COUNTER_PUZZLE_UNDONE == 3)
			MobileCore.showOfferWall(this, null);
		// When the offer wall and a stickee fall on the same opening, STICKEEZ goes to (1 − 1) %
		// 10 = 0 and then (0 + 1) % 4 = 1 below, so the stickee waits for the next opening.
		if (GameParameterHelper.MCINTERSTITIAL_COUNTER_PUZZLE_UNDONE == 3
				&& GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_UNDONE == 1) {
			GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_UNDONE = (GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_UNDONE - 1) % 10;
		} else if (GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_UNDONE == 1) {
			MobileCore.showStickee(this);
		}
		// STICKEEZ cycles 0 to 3, so a stickee normally shows once every four openings.
		GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_UNDONE = (GameParameterHelper.STICKEEZ_COUNTER_PUZZLE_UNDONE + 1) % 4;
		GameParameterHelper.MCINTERSTITIAL_COUNTER_PUZZLE_UNDONE = (GameParameterHelper.MCINTERSTITIAL_COUNTER_PUZZLE_UNDONE + 1) % 7;
	}


	//intialize hints menu
	public void prepareHintsMenu() {
		// Captured as final so every dialog the button opens shares this preferences object and
		// editor.
		final SharedPreferences settings = getSharedPreferences("gameMemory", Context.MODE_PRIVATE);
		final Editor prefEditor = settings.edit();
		hintsButton.setText(getResources().getString(R.string.hintss) + " "
				+ String.valueOf(settings.getInt("hints", 0)));
		hintsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSignedIn()) {
					Log.d("Loged In", "Loged in");
				} else {
					Log.d("Loged Out", "Loged out");
				}
				MusicVibrationHelper.nextClickEvent(getApplicationContext());
				final Dialog dialog = new Dialog(PuzzleActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_hints);
				hintarea = (TextView) dialog.findViewById(R.id.hintarea);
				gethint = (Button) dialog.findViewById(R.id.gethint);
				close = (Button) dialog.findViewById(R.id.close);
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MusicVibrationHelper.nextClickEvent(getApplicationContext());
						dialog.dismiss();
					}
				});
				// No credits disables the button; the used-hint check runs after it, so its text
				// replaces "no hints" when both apply.
				int avalible_hints = settings.getInt("hints", 0);
				if (avalible_hints == 0) {
					gethint.setText(getText(R.string.nohints));
					gethint.setEnabled(false);
				}
				int used_hints = dataObject.hints_used;

				hintarea.setText("");
				// Each question has only hint1, so a hint already bought is shown again and no
				// more can be bought.
				if (used_hints >= 1)
					hintarea.append("" + dataObject.hint1);

				if (used_hints >= 1) {
					gethint.setText(getText(R.string.allhints));
					gethint.setEnabled(false);
				}

				gethint.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						MusicVibrationHelper.nextClickEvent(getApplicationContext());
						int avaliable_hints = settings.getInt("hints", 0);
						// Credit is checked again at click time; a click spends one credit and
						// adds one to usedHints, while the hint text is appended only if none was
						// used yet.
						if (avaliable_hints > 0) {
							if (dataObject.hints_used == 0) {
								hintarea.append("" + dataObject.hint1);
								dataObject.hints_used = 1;
								gethint.setText(getText(R.string.allhints));
								gethint.setEnabled(false);
							}

							prefEditor.putInt("hints", avaliable_hints - 1);
							prefEditor.putInt("usedHints",
									settings.getInt("usedHints", 0) + 1);
							prefEditor.commit();
							avaliable_hints = avaliable_hints - 1;
							hintsButton.setText(getResources().getString(
									R.string.hintss)
									+ " " + avaliable_hints);
							// After the last credit is spent, the no-hints text replaces the
							// all-hints text set just above.
							if (avaliable_hints == 0) {
								gethint.setText(getText(R.string.nohints));
								gethint.setEnabled(false);

							}

							// Persists the count already stored on dataObject.
							databaseHelper.updateHints(dataObject.hints_used,
									dataObject.id);
						}
					}
				});

				dialog.show();

			}
		});
	}

	public void getDataFromPreviousActivity() {
		// Reads the static adapter row; no Intent extras are used.
		dataObject = QuestionDataAdapter.getRowData();
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener.
		switch (v.getId()) {
		case R.id.back:
			MusicVibrationHelper.backClickEvent(getApplicationContext());
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		default:
			break;
		}
	}

	//Activity lifecycle methodes
	@Override
	protected void onResume() {
		// Without the static question and level data the screen cannot work, so it opens
		// MenuActivity and finishes; super.onResume is called on both paths, as Android requires.
		if (QuestionDataAdapter.getData() == null
				|| LevelDataAdapter.getData() == null) {
			startActivity(new Intent(this, MenuActivity.class));
			finish();
			super.onResume();
		} else
			super.onResume();
	}

	//free image memory when the activity is destroyed
	@Override
	protected void onDestroy() {
		// Releases the drawable from the view when the activity is destroyed; image is null if
		// onCreate returned early.
		if (image != null) {
			image.setImageDrawable(null);
		}
		super.onDestroy();
	}

	//animate close
	@Override
	public void onBackPressed() {
		MusicVibrationHelper.backClickEvent(getApplicationContext());
		super.onBackPressed();
		// Applied after super.onBackPressed finishes the activity, giving the same right-slide
		// exit as the back button.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * TextWatcher callbacks are left empty; the interface is implemented only so setHints can
	 * register the activity.
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Sign-in results need no handling here because isSignedIn is checked at the moment a score is
	 * submitted.
	 */
	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {
		
	}

}
