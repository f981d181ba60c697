package com.appbrain;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the AppBrain ad SDK's banner: a plain view that shows a placeholder word where
 * the ad would be.
 */
public class AppBrainBanner extends TextView {
	public AppBrainBanner(Context context) {
		super(context);
	}

	public void requestAd() {
		// Only sets text; the SDK's requestAd loads an ad.
		setText("Ad");
	}
}
