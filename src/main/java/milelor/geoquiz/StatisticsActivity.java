/*
 * Shows the player's game statistics as a list. onCreate inflates the layout and binds the close
 * button and list view. When the shared level list in LevelDataAdapter is loaded, it builds five
 * rows and hands them to a StatisticsListAdapter. Current values come from GameParameterHelper and
 * PointsHelper. Totals come from the level list or from those helpers. Both the close button and
 * the system back key play the back sound and finish with a slide-right animation, and onResume
 * sends the player to MenuActivity when the level list is null.
 */
package milelor.geoquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import milelor.geoquiz.adapters.LevelDataAdapter;
import milelor.geoquiz.adapters.StatisticsDataObject;
import milelor.geoquiz.adapters.StatisticsListAdapter;
import milelor.geoquiz.helpers.GameParameterHelper;
import milelor.geoquiz.helpers.MusicVibrationHelper;
import milelor.geoquiz.helpers.PointsHelper;

public class StatisticsActivity extends Activity  {
		
	public StatisticsListAdapter adapter;
	/**
	 * Rows are rebuilt by generateStatistics and shared by reference with the adapter created in
	 * setListViewAdapter.
	 */
	public ArrayList<StatisticsDataObject> statisticsList;
	
	public ListView listView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Must run before setContentView, because Android rejects window feature requests once
		 // content has been added.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);		
		 setContentView(R.layout.activity_statistics);
		 bindUI();
		 // The totals below call size() on the level list, so they need it to be non-null; when it
		 // is null no rows are built and onResume redirects to the menu.
		 if(LevelDataAdapter.getData() == null) return;
		 generateStatistics();
		 setListViewAdapter();
				 
	}
	
	
	/**
	 * Creates a new list on each call, and rows appear in the order they are added. Each progress
	 * row pairs a current value with a maximum; for example, 12 correct answers out of 40
	 * questions gives the text "… 12 / 40" and a bar filled to 12 of 40.
	 */
	public void generateStatistics() {
		
		statisticsList = new ArrayList<StatisticsDataObject>();
		
		
		//đã trả lời đúng
		StatisticsDataObject item1 = new StatisticsDataObject();
		item1.type = StatisticsDataObject.TYPE_PROGRESSBAR_TEXT; 
		item1.currentValueProgressBar = GameParameterHelper.getCurrentCorrectAnswers(getApplicationContext());
		// The maximum is the sum of question_count over all levels.
		item1.maxValueProgressBar = LevelDataAdapter.getQuestionCount();
		item1.textMessage = getText(R.string.statisticsQuestionDone).toString() + "  " + GameParameterHelper.getCurrentCorrectAnswers(getApplicationContext()) + " / " + LevelDataAdapter.getQuestionCount();
		statisticsList.add(item1);
		
		
		
		
		//các cấp đã chơi
		StatisticsDataObject item2 = new StatisticsDataObject();
		item2.type = StatisticsDataObject.TYPE_PROGRESSBAR_TEXT;  
		item2.currentValueProgressBar = GameParameterHelper.getCurrentLevelDone(getApplicationContext());
		item2.maxValueProgressBar = LevelDataAdapter.getLevelCount();
		item2.textMessage = getText(R.string.statisticsLevelDone).toString() + "  " + GameParameterHelper.getCurrentLevelDone(getApplicationContext()) + " / " + LevelDataAdapter.getLevelCount();
		statisticsList.add(item2);
		
		
		//số lần trả lời
		StatisticsDataObject item3 = new StatisticsDataObject();
		// Tries have no upper bound, so this row is text only; its progress fields keep their
		// defaults, which the adapter ignores for TYPE_TEXT.
		item3.type =StatisticsDataObject.TYPE_TEXT; 
		item3.textMessage = getText(R.string.statisticsTryCount).toString() + "  " + GameParameterHelper.getCurrentTries(getApplicationContext());
		statisticsList.add(item3);
		
		
		//gợi ý
		StatisticsDataObject item4 = new StatisticsDataObject();
		item4.type = StatisticsDataObject.TYPE_PROGRESSBAR_TEXT;  
		item4.currentValueProgressBar = GameParameterHelper.getUsedHints(getApplicationContext());
		item4.maxValueProgressBar = GameParameterHelper.getAllHints(getApplicationContext());
		item4.textMessage = getText(R.string.statisticsHints).toString() + "  " + GameParameterHelper.getUsedHints(getApplicationContext())+ " / " + GameParameterHelper.getAllHints(getApplicationContext());
		statisticsList.add(item4);
		
		
		//điểm
		StatisticsDataObject item5 = new StatisticsDataObject();
		item5.type = StatisticsDataObject.TYPE_PROGRESSBAR_TEXT;  
		item5.currentValueProgressBar = GameParameterHelper.getPointsCurrent(getApplicationContext());
		item5.maxValueProgressBar = PointsHelper.getMaxAvaliablePoints(getApplicationContext());
		item5.textMessage = getText(R.string.statisticsPoints).toString() + "  " + GameParameterHelper.getPointsCurrent(getApplicationContext()) + " / " + PointsHelper.getMaxAvaliablePoints(getApplicationContext());
		statisticsList.add(item5);
	}
	
	
	public void setListViewAdapter() {
		// Must run after generateStatistics, since the adapter's getCount reads the list this
		// method passes in.
		adapter = new StatisticsListAdapter(getApplicationContext(), statisticsList);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);  
		
	}
	
	//set UI
	public void bindUI() {
		
		Button backButton = (Button) findViewById(R.id.closeButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MusicVibrationHelper.backClickEvent(getApplicationContext());
				finish();
				// Called after finish so the slide-right animation replaces the default exit
				// transition.
				overridePendingTransition(R.anim.push_right_in , R.anim.push_right_out); 
				
			}
		});
		
		listView = (ListView) findViewById(R.id.listView);
		
		
	}

	
	//onbackpressed
	@Override
	public void onBackPressed() {
		
		MusicVibrationHelper.backClickEvent(getApplicationContext());
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in , R.anim.push_right_out); 
	
	
	}


	@Override
	protected void onResume() {

		
		//nếu mất dữ liệu! trở về menu
		if(LevelDataAdapter.getData() == null ) {
			startActivity(new Intent(this, MenuActivity.class));
			finish();
			super.onResume();

			
		} else {
			super.onResume();
		}

	}
	
}
