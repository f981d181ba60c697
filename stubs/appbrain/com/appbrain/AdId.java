package com.appbrain;

/**
 * Stand-in for the AppBrain ad SDK's ad placement id.
 */
public class AdId {
	public static final AdId DEFAULT = new AdId();
}
