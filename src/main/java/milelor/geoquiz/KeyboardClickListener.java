/*
 * Stores a key string per listener; its click handler does nothing.
 */
package milelor.geoquiz;

import android.view.View;

class KeyboardClickListener implements View.OnClickListener {
	String key;

	public KeyboardClickListener(String key) {
		this.key = key;
	}

	public void onClick(View v) {
	}

}
