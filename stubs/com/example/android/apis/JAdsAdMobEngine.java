/*
 * Stand-in for the maker's ad engine com.example.android.apis.JAdsAdMobEngine: an ad service is not
 * rebuilt, so this shows no ads. It only logs each request under the tag JAdsAdMobEngine.
 */
package com.example.android.apis;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

public class JAdsAdMobEngine {
	private static final String TAG = "JAdsAdMobEngine";

	public JAdsAdMobEngine(Activity inActivity, boolean inFlag, Object inListen, String inBannerKey,
			String inInterstitialKey, String[] inTestDevices) {
	}

	/** The banner in inLayout: none is shown. */
	public void BCreate(LinearLayout inLayout, Object inListen, int inHorizontal, int inHeight, int inRefreshTime) {
		Log.i(TAG, "banner");
	}

	/** The interstitial: none is shown. */
	public void IShow(int inA, int inB) {
		Log.i(TAG, "interstitial");
	}
}
