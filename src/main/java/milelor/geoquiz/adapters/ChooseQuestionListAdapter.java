/*
 * Builds one grid cell per question. Each cell shows a miniature image, the name only once the
 * question is solved, and up to three difficulty stars. A new view is inflated on each call, so
 * cells are not recycled.
 */
package milelor.geoquiz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import milelor.geoquiz.R;
import milelor.geoquiz.database.QuestionModelObject;

public class ChooseQuestionListAdapter extends BaseAdapter {

	
	//kontekst
	public Context ctx = null;
	
	//zmienna inflater
	private LayoutInflater mInflater;
	public ArrayList<QuestionModelObject> questions;

	

		//konstruktor
	public ChooseQuestionListAdapter(Context ctx, ArrayList<QuestionModelObject> questions) {
		
			
		
			this.ctx = ctx;
			this.questions = questions;
		
			
			//inflater
			mInflater = (LayoutInflater) ctx
		              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			


		}
	
	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		// Neither the item nor its id carries data; callers must index the questions list
		// themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		
		View view = mInflater.inflate(R.layout.grid_item_question,
				null, false);
		
		ImageView img = (ImageView) view.findViewById(R.id.image);
		TextView txt = (TextView) view.findViewById(R.id.text);
		ImageView star1 = (ImageView) view.findViewById(R.id.star1);
		ImageView star2 = (ImageView) view.findViewById(R.id.star2);
		ImageView star3 = (ImageView) view.findViewById(R.id.star3);
		ImageView checked = (ImageView) view.findViewById(R.id.checked);
		
	
		
		
		// The miniature drawable is named screen_path plus "_miniature"; if no such drawable
		// exists, getIdentifier gives 0.
		img.setImageResource(ctx.getResources().getIdentifier(questions.get(position).screen_path + "_miniature","drawable", ctx.getPackageName()));
		
		// Only done equal to 1 counts as solved: it reveals the name and hides the checked
		// overlay; any other value shows the "unknown" placeholder.
		if(questions.get(position).done ==1 ) {
			txt.setText(questions.get(position).name);	
			checked.setVisibility(View.INVISIBLE); 
		} else {
			txt.setText(ctx.getText(R.string.unknown));
		}
		
	
		// Stars fill cumulatively; for example, difficult 2 sets the rating background on star1
		// and star2, while star3 keeps its layout default.
		if(questions.get(position).difficult>0) {
			star1.setBackgroundResource(R.drawable.rating);
		}
		
		if(questions.get(position).difficult>1) {
			star2.setBackgroundResource(R.drawable.rating);
		}
		
		if(questions.get(position).difficult>2) {
			star3.setBackgroundResource(R.drawable.rating);
		}
	
		
		return view;

	}
}
