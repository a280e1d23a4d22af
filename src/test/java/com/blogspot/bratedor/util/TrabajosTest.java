/*
 * Checks one feature per test through the running activity: tapping to jump, points, the saved
 * best score, losing, playing again, the ranking and share buttons, pausing and resuming with
 * their ads, and the game threads across surface loss and exit. Intents and vibrations are read
 * through Robolectric shadows.
 */
package com.blogspot.bratedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.blogspot.bratedor.Actores.Base.figura;
import com.blogspot.bratedor.Actores.personaje;
import com.blogspot.bratedor.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * One test for each thing the game does beyond the start, which ArranqueTest runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LienzoSurfaceView.class)
public class TrabajosTest extends JuegoPrueba {

	/**
	 * Colours sought in drawn frames: NARANJA in rows 200 to 280 of the pause screen, and
	 * VERDE_JUGAR in rows 570 to 700 of the end screen.
	 */
	static final int NARANJA = 0xffffb23b, VERDE_JUGAR = 0xff2e7d32;

	View adView() {
		return activity.findViewById(R.id.adView);
	}

	InterstitialAd interstitial() {
		return ReflectionHelpers.getField(activity, "interstitial");
	}

	@Test
	public void tocarHaceSaltarAlQueEstaParado() {
		frames(30);
		personaje p = juego.personaje;
		// After 30 frames the character stands on the first platform at y 40 with velocidad 0.
		assertEquals(40, p.coordenada.y, 0);
		assertEquals(0, p.velocidad, 0);
		float x = p.coordenada.x;

		toque(MotionEvent.ACTION_DOWN, 100, 100);
		actualizar();
		assertTrue(p.velocidad < 0);
		assertTrue(p.coordenada.y > 40);
		// One logic step after the tap, the character is rising (negative velocidad), above 40,
		// and 3 further along in x.
		assertEquals(x + 3, p.coordenada.x, 0.01);
	}

	@Test
	public void puntosPorPisoMasAltoYPorFrutita() {
		// A best far above any score here keeps the new-best vibration out of the 30 ms fruit
		// check below.
		Settings.SetMaxScore(activity, 100000L);
		juego.Inicializar();
		frames(1);
		sobre(figuras().get(5));
		frames(2);
		assertEquals(juego.getAddScorePiso(), score());

		figura fruta = figuras().get(8);
		// Putting the fruit on the character catches it in the next frame. The frame after that
		// moves the fruit to altura plus 3800 and to its next image.
		fruta.coordenada.x = juego.personaje.coordenada.x;
		fruta.coordenada.y = juego.personaje.coordenada.y;
		frames(1);
		assertEquals(30, vibracion());
		assertEquals(juego.getAddScorePiso() + juego.getAddScoreFrutita(), score());
		frames(1);
		assertEquals(juego.altura + 3800, fruta.coordenada.y, 0);
		assertEquals(1, (int) ReflectionHelpers.getField(fruta, "frutitatype"));
	}

	@Test
	public void mejorPuntajeSeLeeYSeGuarda() {
		Settings.SetMaxScore(activity, 4321L);
		// Opening again makes a new activity and game, which read the stored best into maxscore.
		abrir();
		assertEquals(4321L, (long) ReflectionHelpers.getField(juego, "maxscore"));

		setScore(5000);
		perder();
		// The best is kept in the shared preferences named configuraciones.xml, under the key
		// maxscore.
		assertEquals(5000, activity.getSharedPreferences("configuraciones.xml", Context.MODE_PRIVATE)
				.getLong("maxscore", 0));
	}

	@Test
	public void perderPausaMuestraAnuncioYPantallaFinal() {
		// The score is set far above the others because the leaderboard keeps only the highest
		// score, and its map lasts for the whole test process.
		setScore(1234567);
		perder();
		assertEquals(50, vibracion());
		assertEquals(1234567, Games.Leaderboards.getLeaderboardIntent(null, activity.getString(R.string.leaderboard_ranking_pacjump))
				.getLongExtra(Games.Leaderboards.EXTRA_SCORE, 0));
		assertTrue(juego.Pause && gameView.Pausado && juego.EnPerdio);
		assertEquals(View.VISIBLE, adView().getVisibility());
		assertFalse(interstitial().isLoaded());
		assertTrue(contar(dibujar(), VERDE_JUGAR, 570, 700) > 0);
	}

	@Test
	public void jugarDeNuevo() {
		perder();
		personaje anterior = juego.personaje;
		// This tap is the play button: it unpauses, and the next frame leaves the lost state with
		// a new character and 9 figures.
		toque(MotionEvent.ACTION_DOWN, 135, 635);
		assertFalse(juego.Pause);
		frames(1);
		assertFalse(juego.EnPerdio);
		assertNotSame(anterior, juego.personaje);
		assertEquals(9, figuras().size());
	}

	@Test
	public void rankingDesdeLaPantallaFinalYElBoton() {
		perder();
		toque(MotionEvent.ACTION_DOWN, 345, 635);
		// getNextStartedActivity takes the intent off the queue, so each check sees only the
		// intent that its own tap or click started.
		assertLeaderboard(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.btnRanking).performClick();
		assertLeaderboard(shadowOf(activity).getNextStartedActivity());
	}

	void assertLeaderboard(Intent i) {
		assertEquals(Games.Leaderboards.ACTION_LEADERBOARD, i.getAction());
		assertEquals(activity.getString(R.string.leaderboard_ranking_pacjump),
				i.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void compartir() {
		activity.findViewById(R.id.btnCompartir).performClick();
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		Intent envio = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("mejor juego"));
	}

	@Test
	public void pausaYSigue() {
		// onPause calls SetPause: the game pauses, the banner shows and the loaded full-screen ad
		// is used. Any tap then resumes, hides the banner and loads a new ad.
		controller.pause();
		idle();
		assertTrue(juego.Pause && gameView.Pausado);
		assertEquals(View.VISIBLE, adView().getVisibility());
		assertFalse(interstitial().isLoaded());
		assertTrue(contar(dibujar(), NARANJA, 200, 280) > 0);

		toque(MotionEvent.ACTION_DOWN, 100, 100);
		assertFalse(juego.Pause || gameView.Pausado);
		assertEquals(View.GONE, adView().getVisibility());
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void superficiePerdidaYRecuperada() throws Exception {
		LienzoSurfaceView.Lienzo lienzo = lienzo();
		lienzo.crear();
		Thread logica = gameView.mThread, pantalla = gameView.mThreadDisplay;
		assertTrue(logica.isAlive() && pantalla.isAlive());

		lienzo.destruir();
		// surfaceDestroyed returns only after both threads have ended, and it does not pause the
		// game.
		assertFalse(logica.isAlive() || pantalla.isAlive());
		assertFalse(juego.Pause);

		lienzo.crear();
		// A new surface gets new thread objects, since a finished Thread cannot be started again.
		assertNotSame(logica, gameView.mThread);
		assertNotSame(pantalla, gameView.mThreadDisplay);
		assertTrue(gameView.mThread.isAlive() && gameView.mThreadDisplay.isAlive());
		lienzo.destruir();
	}

	@Test
	public void salirDetieneLosHilos() throws Exception {
		lienzo().crear();
		// Destroying the activity calls Salir, and each join waits up to 2 seconds for its thread.
		controller.pause().stop().destroy();
		gameView.mThread.join(2000);
		gameView.mThreadDisplay.join(2000);
		assertFalse(gameView.mThread.isAlive() || gameView.mThreadDisplay.isAlive());
	}
}
