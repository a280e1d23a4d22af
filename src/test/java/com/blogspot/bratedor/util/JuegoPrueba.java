/*
 * Base for the Robolectric game tests. abrir builds JuegoActivity through its whole start-up, then
 * takes its GameView and the private game logic by reflection. The helpers step that logic on the
 * test thread, reach private fields by name, send taps, read the vibrator and render single
 * frames. Every helper needs the fields that abrir sets.
 */
package com.blogspot.bratedor.util;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.blogspot.bratedor.Actores.Base.figura;
import com.blogspot.bratedor.JuegoActivity;
import com.blogspot.bratedor.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

/**
 * Starts JuegoActivity as the launcher does, and drives its game from the test thread.
 */
public abstract class JuegoPrueba {

	ActivityController<JuegoActivity> controller;
	JuegoActivity activity;
	GameView gameView;
	LogicaDelJuego juego;

	@Before
	public void abrir() {
		controller = Robolectric.buildActivity(JuegoActivity.class).setup();
		activity = controller.get();
		gameView = activity.findViewById(R.id.gameView);
		// Reached by field name, so renaming a private field in GameView or LogicaDelJuego breaks
		// these tests only when they run.
		juego = ReflectionHelpers.getField(gameView, "Juego");
		// the ratios that the render thread finds on a 480x800 surface
		gameView.mThreadDisplay.RatioX = 1;
		gameView.mThreadDisplay.RatioY = 1;
	}

	/** The surface that LienzoSurfaceView gives the GameView. */
	LienzoSurfaceView.Lienzo lienzo() {
		return ((LienzoSurfaceView) Shadow.extract(gameView)).lienzo;
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	boolean toque(int accion, float x, float y) {
		// The event has down time and event time 0. The return value says whether the view
		// consumed it, and the looper is drained so that main-thread work is done before the test
		// checks anything.
		boolean r = gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, x, y, 0));
		idle();
		return r;
	}

	void frames(int n) {
		// Calls ProcesarFrame directly with a step of 1, without going through either game thread.
		for (int i = 0; i < n; i++)
			juego.ProcesarFrame(1);
	}

	/** One step of the logic thread. */
	void actualizar() {
		// Unlike frames, this runs the logic thread's own step, and that is the step in which the
		// tests see a tap turn into a jump.
		ReflectionHelpers.callInstanceMethod(gameView.mThread, "update", ClassParameter.from(float.class, 1f));
	}

	ArrayList<figura> figuras() {
		return ReflectionHelpers.getField(juego, "figuras");
	}

	long score() {
		return ReflectionHelpers.<Long>getField(juego, "score");
	}

	void setScore(long score) {
		ReflectionHelpers.setField(juego, "score", score);
	}

	/** Puts the character on top of the figure, as if it were falling onto it. */
	void sobre(figura f) {
		juego.personaje.coordenada.x = f.coordenada.x;
		juego.personaje.coordenada.y = f.coordenada.y + f.alto;
		// A positive velocidad is a fall: a jump makes it negative, as TrabajosTest checks.
		juego.personaje.velocidad = 1;
	}

	void perder() {
		// Far below every platform: one frame registers the loss, and then the main looper is
		// drained.
		juego.personaje.coordenada.y = -200;
		juego.ProcesarFrame(1);
		idle();
	}

	long vibracion() {
		// The duration in milliseconds of the last vibration, or 0 after ShadowVibrator.reset.
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	Bitmap dibujar() {
		Bitmap b = Bitmap.createBitmap(LogicaDelJuego.DWIDTH, LogicaDelJuego.DHEIGHT, Bitmap.Config.ARGB_8888);
		gameView.mThreadDisplay.doDraw(new Canvas(b));
		return b;
	}

	static int contar(Bitmap b, int color, int y0, int y1) {
		// Counts exact ARGB matches over the full width, from row y0 inclusive to row y1
		// exclusive; y1 may not pass the bitmap height.
		int n = 0;
		for (int y = y0; y < y1; y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) == color)
					n++;
		return n;
	}
}
