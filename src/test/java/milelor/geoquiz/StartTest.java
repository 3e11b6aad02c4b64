package milelor.geoquiz;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import milelor.geoquiz.adapters.LevelDataAdapter;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void menuOpensWithLevelsLoaded() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("milelor.geoquiz");
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launcher).setup().get();
		for (int i = 0; i < 500 && menu.progressDialog.isShowing(); i++) {
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(menu.progressDialog.isShowing());
		assertEquals(3, LevelDataAdapter.getData().size());
		assertEquals(View.VISIBLE, menu.signIn.getVisibility());
	}
}
