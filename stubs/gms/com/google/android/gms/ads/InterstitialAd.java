/*
 * Stand-in for Google Mobile Ads' InterstitialAd. No ad network is reachable here, so an ad never
 * loads: after loadAd returns, the listener hears onAdFailedToLoad on the main thread, as it would
 * from the real service, and isLoaded() stays false.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private static final int ERROR_CODE_NETWORK_ERROR = 2;

	private final Handler mainHandler;
	private AdListener adListener;

	public InterstitialAd(Context context) {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * The id is ignored here, while the real loadAd throws if none was set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
