// Stand-in for AdMob's AdListener: what an AdView would tell when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
