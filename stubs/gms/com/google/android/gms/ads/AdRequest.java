/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: only the members the
 * app calls. No ad network is reachable, so a request is sent nowhere and keeps nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	private AdRequest() {
	}

	public static final class Builder {

		/**
		 * The device id is ignored, while the real builder keeps it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
