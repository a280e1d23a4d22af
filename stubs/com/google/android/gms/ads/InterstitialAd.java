/*
 * Only a flag: loadAd sets it at once and show clears it. The real class loads asynchronously and
 * displays an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the full-screen ad: loadAd loads one, and show uses it up.
 */
public class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
