/*
 * Plain JUnit tests with no Android runtime, covering the points rule and the edit distance used
 * on answers.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import milelor.geoquiz.database.QuestionModelObject;
import milelor.geoquiz.helpers.PointsHelper;
import milelor.geoquiz.utils.MathUtils;

public class RulesTest {
	@Test
	public void pointsFallTenATryFromTheDifficultysMaximumToAFloor() {
		// Read from these cases: a first try gives 100 at difficulty 1, 125 at difficulty 2 and
		// 150 at difficulty 3. Each further try takes 10 off, so difficulty 3 with 3 tries gives
		// 150 - 20 = 130. The floor is 40: difficulty 1 with 7 tries gives 100 - 60 = 40, and 30
		// tries still gives 40.
		assertEquals(100, PointsHelper.getPointsForTries(question(1, 1)));
		assertEquals(125, PointsHelper.getPointsForTries(question(2, 1)));
		assertEquals(130, PointsHelper.getPointsForTries(question(3, 3)));
		assertEquals(40, PointsHelper.getPointsForTries(question(1, 7)));
		assertEquals(40, PointsHelper.getPointsForTries(question(1, 30)));
	}

	@Test
	public void levenshteinCountsInsertionsDeletionsAndSubstitutions() {
		assertEquals(0, MathUtils.computeLevenshteinDistance("FRANCE", "FRANCE"));
		assertEquals(1, MathUtils.computeLevenshteinDistance("SPAIN", "SPAN"));
		assertEquals(1, MathUtils.computeLevenshteinDistance("CHAD", "CHADS"));
		// K→S, E→I, then insert G: three edits.
		assertEquals(3, MathUtils.computeLevenshteinDistance("KITTEN", "SITTING"));
		// Against an empty string the distance is the other string's length, here five insertions.
		assertEquals(5, MathUtils.computeLevenshteinDistance("", "ITALY"));
	}

	/**
	 * Only difficult and tries are set, and every other field keeps its default value.
	 */
	private static QuestionModelObject question(int difficult, int tries) {
		QuestionModelObject question = new QuestionModelObject();
		question.difficult = difficult;
		question.tries = tries;
		return question;
	}
}
