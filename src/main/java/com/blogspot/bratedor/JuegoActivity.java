/*
 * Sets up the game screen: the GameView gets a reference back to this activity, the banner and a
 * first full-screen ad load, and play starts. onPause pauses the game and onDestroy ends it. The
 * GameView calls the three public methods, and the tests show the cycle: a pause or a loss shows
 * the banner and uses up the loaded full-screen ad, and resuming hides the banner and loads
 * another.
 */
package com.blogspot.bratedor;

import android.os.Bundle;
import android.view.View;

import com.blogspot.bratedor.util.GameView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Game screen: shows the GameView and the ads that GameView asks for.
 */
public class JuegoActivity extends PacJumpBaseActivity {

	GameView gameView;
	AdView adView;
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juego);
		
		gameView = findViewById(R.id.gameView);
		gameView.JuegoActivity = this;
		
		adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		
		interstitial = new InterstitialAd(this);
		CargarAnuncioFullScreen();
		
		gameView.EstaJugando();
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameView.SetPause();
	}

	@Override
	protected void onDestroy() {
		gameView.Salir();
		super.onDestroy();
	}

	public void ShowAnuncioFullScreen() {
		adView.setVisibility(View.VISIBLE);
		// If no full-screen ad has loaded yet, only the banner appears.
		if (interstitial.isLoaded())
			interstitial.show();
	}

	public void OcultarAds() {
		adView.setVisibility(View.GONE);
	}

	public void CargarAnuncioFullScreen() {
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
