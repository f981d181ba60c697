package com.appbrain;

import android.content.Context;

/**
 * Stand-in for the AppBrain ad SDK's interstitial: with no ad network there is never an ad to
 * show, so show answers false.
 */
public class InterstitialBuilder {
	public static InterstitialBuilder create() {
		return new InterstitialBuilder();
	}

	public InterstitialBuilder setAdId(AdId adId) {
		return this;
	}

	public InterstitialBuilder preload(Context context) {
		return this;
	}

	public boolean show(Context context) {
		return false;
	}
}
