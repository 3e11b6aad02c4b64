/*
 * Holds the question list and a selected row index in static fields shared process-wide.
 * getRowData returns the question at that index, or null when no list is set.
 */
package milelor.geoquiz.adapters;

import java.util.ArrayList;

import milelor.geoquiz.database.QuestionModelObject;

public class QuestionDataAdapter {
	
	
	private   static ArrayList<QuestionModelObject> questionObjectList = null;
	private static int rowIndex = 0;
	
	
	
	public static void setData(ArrayList<QuestionModelObject> questions) {
		
		questionObjectList = questions;
	}
	
	
	
	public static ArrayList<QuestionModelObject> getData() {
		
		return questionObjectList;
	}
	
	
	
	public static Boolean isNeededToDownloadData() {
		
		if(questionObjectList == null) {
			return true;
		} else {
			return false;
		}
		
	}
	
	
	public static void setDataIndex(int index) {
		
		rowIndex = index;
	}
	
	public static int getDataIndex() {
		
		return rowIndex;
	}
	
	/**
	 * setDataIndex must have been given an index within the current list, or get throws.
	 */
	public static QuestionModelObject getRowData() {
		
		if(questionObjectList != null)
			return questionObjectList.get(rowIndex);
		else 
			return null;
	}
	
	
	
	
}
