package com.appbrain;

import android.content.Context;

/**
 * Stand-in for the AppBrain ad SDK, which no registry here serves: it holds only the members the
 * settings screen calls and reaches no ad network.
 */
public class AppBrain {
	public static void init(Context context) {
	}
}
