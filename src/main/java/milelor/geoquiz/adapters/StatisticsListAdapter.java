/*
 * Turns StatisticsDataObject rows into list items. Progress rows get a text and a ProgressBar set
 * from the row's maximum and current values. Text rows get only the text.
 */
package milelor.geoquiz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import milelor.geoquiz.R;

public class StatisticsListAdapter extends BaseAdapter {
	
	
	//context
	public Context ctx = null;
	
	//inflater
	private LayoutInflater mInflater;
	
	//statistics rows
	public ArrayList<StatisticsDataObject> statisticsRows;

	
	
	//constructor
	public StatisticsListAdapter(Context ctx, ArrayList<StatisticsDataObject> statisticsRows) {
		
		
		//save context
		this.ctx = ctx;
	
		
		//save statistics
		this.statisticsRows = statisticsRows;
		
		
		//set inflater
		mInflater = (LayoutInflater) ctx
	              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		return statisticsRows.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item and id 0 for every row; the data lives only in statisticsRows.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * A fresh view is inflated for each row of a known type; a row matching neither type returns
	 * the incoming convertView unchanged.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		//TYPE PROGRESSBAR_TEXT
		if(statisticsRows.get(position).type == StatisticsDataObject.TYPE_PROGRESSBAR_TEXT) {
			
			
			convertView = mInflater.inflate(R.layout.list_item_statistics_progress_text,null);
			
			
			TextView text = (TextView) convertView.findViewById(R.id.text);
			ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			
			text.setText(statisticsRows.get(position).textMessage);
			
			// The maximum is set before progress because ProgressBar clamps progress to the
			// current maximum; with the default 100, a progress of 150 out of 200 would otherwise
			// be cut to 100.
			progressBar.setMax(statisticsRows.get(position).maxValueProgressBar);
			progressBar.setProgress(statisticsRows.get(position).currentValueProgressBar);
			
		}
		
		//TYPE TEXT
		else if(statisticsRows.get(position).type == StatisticsDataObject.TYPE_TEXT) {
			
			convertView = mInflater.inflate(R.layout.list_item_statistics_text,null);
			
			TextView text = (TextView) convertView.findViewById(R.id.text);
			
			text.setText(statisticsRows.get(position).textMessage);
			
		}
	
		
		return convertView;
	}

}
