// Stand-in for the MobileCore ad SDK's callback: told when the player leaves an offer wall.
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE { CONFIRMED }

	void onConfirmation(TYPE type);
}
