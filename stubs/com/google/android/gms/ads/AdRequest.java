// Stand-in for AdMob's AdRequest: a plain request that the AdView stand-in takes and sends nowhere.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
