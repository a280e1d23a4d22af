/*
 * Hands out one fixed client and reports a failed sign-in on every onStart, where the real helper
 * tries to connect and reports success or failure by the result.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the games sign-in helper activity. There is no sign-in service here, so every
 * start reports a failed sign-in.
 */
public abstract class BaseGameActivity extends Activity {

	private final GoogleApiClient mClient = new GoogleApiClient();

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	@Override
	protected void onStart() {
		super.onStart();
		onSignInFailed();
	}
}
