/*
 * Mutable holder for one question row, with public fields set directly or through the full
 * constructor in declaration order.
 */
package milelor.geoquiz.database;

public class QuestionModelObject {
	
	public int id;
	public String name;
	public String screen_path;
	public int level_id;
	/**
	 * PointsHelper maps 1, 2 and 3 to 100, 125 and 150 points, and any other value to 0.
	 */
	public int difficult;
	public String hint1;
	public String hint2;
	public String hint3;
	public String category;
	public int done;
	/**
	 * Each try after the first costs 10 points, and the total cost is capped at 60.
	 */
	public int tries;
	public int hints_used;
	public String producent;
	
	public QuestionModelObject() {}
	
	public QuestionModelObject(int id, String name, String screen_path, int level_id, int difficult, String hint1, String hint2, String hint3, String category, int done, int tries, int hints_used, String producent) {
		this.id=id;
		this.name=name;
		this.screen_path=screen_path;
		this.level_id=level_id;
		this.difficult=difficult;
		this.hint1=hint1;
		this.hint2=hint2;
		this.hint3=hint3;
		this.category=category;
		this.done=done;
		this.tries=tries;
		this.hints_used=hints_used;
		this.producent=producent;
	}
	
}
