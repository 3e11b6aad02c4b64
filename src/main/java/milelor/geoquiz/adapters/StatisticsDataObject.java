package milelor.geoquiz.adapters;

public class StatisticsDataObject {
	

	
	/**
	 * The values must stay distinct, because StatisticsListAdapter picks a row layout by comparing
	 * type with them.
	 */
	public static int TYPE_PROGRESSBAR_TEXT = 0;
	public static int TYPE_TEXT = 1;

	//rodzaj
	public int type = TYPE_PROGRESSBAR_TEXT;
	

	//text
	public String textMessage = "";
	
	
	//max wartosc w pasku postępu
	public int maxValueProgressBar = 100;
	
	
	//wartosc w pasku postępu
	public int currentValueProgressBar = 50;




	
}
