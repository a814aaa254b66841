/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: only the members the
 * app calls. It carries the test devices the request was built with and is sent nowhere.
 */
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	private final Set<String> testDevices;

	private AdRequest(Builder builder) {
		testDevices = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.testDevices));
	}

	public static final class Builder {
		private final Set<String> testDevices = new LinkedHashSet<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
