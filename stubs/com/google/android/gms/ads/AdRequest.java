/*
 * Builds an empty request; the real builder also takes targeting and test-device options.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for an ad request: there is no ad service here, so it carries nothing.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
