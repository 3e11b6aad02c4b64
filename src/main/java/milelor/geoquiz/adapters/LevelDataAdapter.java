/*
 * Holds the loaded level list and a selected row index in static fields, shared by every caller in
 * the process. setData stores the reference it is given.
 */
package milelor.geoquiz.adapters;

import java.util.ArrayList;

import milelor.geoquiz.database.LevelModelObject;

public class LevelDataAdapter {
	
	
	private   static ArrayList<LevelModelObject> levelObjectList = null;
	private static int rowIndex = 0;
	
	
	
	public static void setData(ArrayList<LevelModelObject> questions) {
		
		levelObjectList = questions;
	}
	
	
	
	public static ArrayList<LevelModelObject> getData() {
		
		return levelObjectList;
	}
	
	
	
	public static Boolean isNeededToDownloadData() {
		
		// Only null means the data is not loaded; an empty list counts as loaded.
		if(levelObjectList == null) {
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
	 * getLevelCount and getQuestionCount dereference the list, so setData must have been called
	 * with a non-null list.
	 */
	public static int getLevelCount() {
		return getData().size();
	
	}
	
	public static int getQuestionCount() {
		int count = 0;
		
		// Levels with 10, 15 and 20 questions give 45.
		for(int i =0 ; i < getData().size(); i++)
		
			count += getData().get(i).question_count;
		
		return count;
	}
	
	
	public static LevelModelObject getRowData() {
		
		// rowIndex is not checked against the size; an index outside the list makes get throw.
		if(levelObjectList != null)
			return levelObjectList.get(rowIndex);
		else 
			return null;
	}
	
	
	
	
}
