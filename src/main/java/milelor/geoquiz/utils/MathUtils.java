/*
 * Gives a distance between two strings, counted in single-character edits.
 */
package milelor.geoquiz.utils;

public class MathUtils {

	//edit distance: the fewest insertions, deletions and substitutions that turn a into b
	public static int computeLevenshteinDistance(CharSequence a, CharSequence b) {
		// Only two rows of the edit table are kept. previous[j] is the distance from a's first i-1
		// characters to b's first j. For example, "ITALX" and "ITALY" end at 1 and "ITXLX" at 2.
		int[] previous = new int[b.length() + 1];
		int[] current = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) {
			previous[j] = j;
		}
		for (int i = 1; i <= a.length(); i++) {
			current[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int substitution = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
				// The cell takes the cheapest of: replacing or keeping the character, deleting
				// from a (previous[j] + 1), or inserting into a (current[j - 1] + 1).
				current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
			}
			// After the last swap the finished row is in previous, so an empty a returns
			// b.length().
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		return previous[b.length()];
	}
}
