/*
 * Shows the current question's screenshot at full size; the drawable name comes from the
 * screen_path of QuestionDataAdapter's selected row. Tapping the image or pressing back plays the
 * click sound and closes the screen with a slide-right animation. With no question data, it opens
 * MenuActivity instead.
 */
package milelor.geoquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import milelor.geoquiz.adapters.QuestionDataAdapter;
import milelor.geoquiz.helpers.MusicVibrationHelper;

public class ZoomActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoom);
		
		ImageView image = (ImageView) this.findViewById(R.id.zoom);
		
		
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				MusicVibrationHelper.nextClickEvent(getApplicationContext());
				
		
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		
		
		// This check must come before screen_path is read, which would dereference null; the
		// return also skips the toast.
		if (QuestionDataAdapter.getRowData() == null) {
			startActivity(new Intent(this, MenuActivity.class));
			finish();
			return;
		}
		// getIdentifier returns 0 when no drawable has that name.
		image.setImageResource(getResources().getIdentifier(QuestionDataAdapter.getRowData().screen_path,
												"drawable", getPackageName()));
		
		Toast.makeText(getApplicationContext(), this.getString(R.string.zoominfo), Toast.LENGTH_SHORT).show();
		
	}
	
	
	//sự kiện back
	@Override
	public void onBackPressed() {
	
		
		MusicVibrationHelper.nextClickEvent(getApplicationContext());
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		
	}
}
