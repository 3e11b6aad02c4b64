/*
 * Shows the info screen without a title bar and closes it the same way from the close button and
 * from the system back key: the helper's back-click event, then finish, then a slide-right
 * transition.
 */
package milelor.geoquiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import milelor.geoquiz.helpers.MusicVibrationHelper;

public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android refuses window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_info);

		Button backButton = (Button) findViewById(R.id.closeButton);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MusicVibrationHelper.backClickEvent(getApplicationContext());
				finish();
				// The transition is set right after finish so the closing screen slides out to the
				// right instead of using the default animation.
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
	}

	@Override
	public void onBackPressed() {
		MusicVibrationHelper.backClickEvent(getApplicationContext());
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
