/*
 * On a first launch, the menu must load the three shipped levels, store first-run defaults for
 * hints and sound, and start signed out.
 */
package milelor.geoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import milelor.geoquiz.adapters.LevelDataAdapter;

public class StartTest extends GameTest {
	@Test
	public void menuOpensWithTheShippedLevelsAndFirstRunDefaults() {
		MenuActivity menu = start().get();

		assertEquals(3, LevelDataAdapter.getData().size());
		assertEquals("Europe", LevelDataAdapter.getData().get(0).name);
		// Defaults of -1 and false mean that a missing key fails the asserts instead of passing on
		// the default value.
		assertEquals(3, memory().getInt("hints", -1));
		assertTrue(memory().getBoolean("sound", false));
		assertEquals(View.VISIBLE, menu.signIn.getVisibility());
		assertEquals(View.GONE, menu.signOut.getVisibility());
	}
}
