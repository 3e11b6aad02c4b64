/*
 * Loads a list of hint strings from a comma-separated asset file into a static cache. getHints
 * fills the cache on its first call and returns the same list after that. loadHints reads the
 * whole file as UTF-8 in 1024-character chunks before splitting it.
 */
package milelor.geoquiz.database;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import milelor.geoquiz.helpers.GameParameterHelper;

public class HintsLoader {
	
	private static ArrayList<String> hints = null;
	
	public static void loadHints(Context context) {
		String str = "";
		try (BufferedReader rd = new BufferedReader(new InputStreamReader(
				context.getAssets().open(GameParameterHelper.HINTS_FILE_NAME), "UTF-8"))) {
	    	
	    	char[] buf = new char[1024];
	    	int numRead = 0;
	    	while ((numRead = rd.read(buf)) != -1) {
	    	    String readData = String.valueOf(buf, 0, numRead);
	    	    str += readData;
	    	}
	    	
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
		
		// Splits on every comma with no trimming, so "a, b,c," gives "a", " b" and "c", because
		// String.split drops trailing empty strings.
		String helper[] = str.split(",");
		hints = new ArrayList<String>();
		for(int i=0;i<helper.length;i++) {
			hints.add(helper[i]);
		}
		
	}
	
	public static ArrayList<String> getHints(Context context) {
		if(hints==null) {
			loadHints(context);
		}
		return hints;
	}
	
}
