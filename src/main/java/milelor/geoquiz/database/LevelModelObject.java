/*
 * Mutable holder for one level row, with public fields filled one by one after the empty
 * constructor or all at once by the full one.
 */
package milelor.geoquiz.database;

public class LevelModelObject {

	public int id;
	public String name;
	public String description;
	public int order;
	/**
	 * GameParameterHelper.reactOnQuestionCount compares this with the count of correct answers,
	 * and a match shows the new-level dialog.
	 */
	public int condition;
	public int condition_variant;
	public int question_count;
	public int question_done;
	public int points;
	
	public LevelModelObject() {}
	
	public LevelModelObject(int id, String name, String description, int order, int condition, int condition_variant, int question_count, int question_done, int points) {
		this.id=id;
		this.name=name;
		this.description=description;
		this.order=order;
		this.condition=condition;
		this.condition_variant=condition_variant;
		this.question_count=question_count;
		this.question_done=question_done;
		this.points=points;
	}
	
}
