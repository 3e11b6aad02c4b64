/*
 * Builds one grid tile per level. A level is unlocked when its condition is at most the player's
 * points. Unlocked tiles show the name, answered/total, points and a ProgressWheel filled in
 * proportion. Locked tiles show how many more points are needed. The background marks the tile as
 * completed, available or locked. The level list is a static field, so constructing a new adapter
 * replaces the list every instance reads.
 */
package milelor.geoquiz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import milelor.geoquiz.R;
import milelor.geoquiz.database.LevelModelObject;
import milelor.geoquiz.layout.helpers.ProgressWheel;

public class ChooseLevelGridAdapter extends ArrayAdapter<String> {

	
	 /**
	  * Static, so it is shared across instances and overwritten by each constructor call.
	  */
	 public static ArrayList<LevelModelObject> levels;
	 /**
	  * Threshold that each level's condition is compared with to decide whether it is unlocked.
	  */
	 public int points = 0;
	 public ChooseLevelGridAdapter this_obj;
	 public Context context = null;
	 
	 
	 
	    private LayoutInflater mInflater;
	    
	
		 
	
	    
	    public  ChooseLevelGridAdapter(Context ctx , ArrayList<LevelModelObject> levels,int points) {
	    	
	    	// The base class gets an empty list; getCount and getView read levels instead.
	    	super(ctx, R.layout.list_item_level_avaliable,new ArrayList<String>());
	    	
	    	ChooseLevelGridAdapter.levels = levels;
	    
	    	
	      mInflater = (LayoutInflater) ctx
	              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   this_obj = this;
	     context = ctx;
	   
	     this.points = points;
	    }

	    @Override
	    public int getCount() {
	      return levels.size();
	    }

	    @Override
	    public String getItem(int position) {
	      // Returns an empty string for every position; tile content comes only from levels.
	      return "";
	     
	    }

	    @Override
	    public long getItemId(int position) {
	      return position;
	    }

	    

	 
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View view;
			
			
			//jeśli poziom dostępny
			if (levels.get(position).condition <= points) {
				
				// A new view is inflated on every call, and convertView is never reused.
				view = mInflater.inflate(R.layout.list_item_level_avaliable,
						null, false);
				
				TextView progress = (TextView) view.findViewById(R.id.progress);
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView points_tv = (TextView) view.findViewById(R.id.points);
				
				
				name.setText(levels.get(position).name);
				
				progress.setText(context.getResources().getString(R.string.answers) + " " + levels.get(position).question_done +"/"+ levels.get(position).question_count );
				
				points_tv.setText(context.getResources().getString(R.string.points) + " " + levels.get(position).points );
				
				
				ProgressWheel pw = (ProgressWheel) view.findViewById(R.id.pw_spinner);
				// With 3 of 12 answered, degree1 = 3*360/12 = 90 and degree2 = 25, shown as "25%".
				// Integer division truncates, and question_count must be non-zero.
				int degree1 = levels.get(position).question_done*360 / levels.get(position).question_count;
				String degree2 = String.valueOf((levels.get(position).question_done * 100 / levels.get(position).question_count));
				
				
			
				//animacja progressbara
				for(int i  = 0; i < degree1; i++) {
					pw.incrementProgress();
					pw.setText(degree2 + "%");
				}
				
				
				
			//jeśli poziom nie dostępny
			} else {
				
				view = mInflater.inflate(R.layout.list_item_level_unavaliable,
						null, false);
				
				TextView progress = (TextView) view.findViewById(R.id.progress);
				
				TextView name = (TextView) view.findViewById(R.id.name);
				
				
				name.setText(levels.get(position).name);
				
				// With condition 50 and 35 points, the tile reads that 15 more are needed.
				progress.setText(context.getResources().getString(R.string.needAnswers1) + " " + (levels.get(position).condition - points) + " " + context.getResources().getString(R.string.needAnswers2));
				
			}

			
			//jeśli poziom ukończony
			if(levels.get(position).question_count == levels.get(position).question_done) {
				view.setBackgroundResource(R.drawable.tile_complete);
			
			} 
			
			//jeśli poziom dostępny
			else if (levels.get(position).condition <= points) {
				view.setBackgroundResource(R.drawable.tile);
			
			}
			
			//jeśli poziom nie dostępny
			else {
				view.setBackgroundResource(R.drawable.tile_non);
			}

	
			return view;
	
		}

}
