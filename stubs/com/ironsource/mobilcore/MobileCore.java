// Stand-in for the MobileCore ad SDK: there is no ad network here, so nothing is shown.
// An offer wall that would have been closed by the player confirms at once, so that
// what the app does after it (closing the menu) still happens.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { OFFERWALL, STICKEEZ }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void showStickee(Activity activity) {
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		if (callback != null) {
			callback.onConfirmation(CallbackResponse.TYPE.CONFIRMED);
		}
	}
}
