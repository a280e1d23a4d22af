/*
 * Runs the game as on a device. crear starts the logic and render threads on the bitmap surface,
 * and the test taps once the character is standing. It then samples the character's height while
 * draining the main looper, until the jump has peaked or five seconds pass. Both threads are
 * stopped before the bitmap is saved and checked, so no frame is drawn while the checks read it.
 */
package com.blogspot.bratedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start run: JuegoActivity on a surface that draws to a bitmap, one tap, and the last frame
 * written to target/juego.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LienzoSurfaceView.class)
public class ArranqueTest extends JuegoPrueba {

	@Test
	public void arrancaDibujaYSalta() throws Exception {
		LienzoSurfaceView.Lienzo lienzo = lienzo();

		lienzo.crear();
		assertTrue(gameView.mThread.isAlive() && gameView.mThreadDisplay.isAlive());
		// One deadline covers both waits, so a game that never lands or never jumps ends the loops
		// and fails the height assertion instead of hanging.
		long fin = System.currentTimeMillis() + 5000;
		// the tap comes once the character stands on the first platform
		while (System.currentTimeMillis() < fin && juego.personaje.fuerzaHaciaArriba == 0)
			Thread.sleep(5);
		toque(MotionEvent.ACTION_DOWN, 100, 100);

		float alturaMaxima = 0;
		// runs until the jump has peaked, while the game is still on screen
		while (System.currentTimeMillis() < fin && !(alturaMaxima > 150 && juego.personaje.velocidad > 0)) {
			idle();
			alturaMaxima = Math.max(alturaMaxima, juego.personaje.coordenada.y);
			Thread.sleep(5);
		}
		// Each join waits at most 2 seconds for its thread to end.
		gameView.Salir();
		gameView.mThread.join(2000);
		gameView.mThreadDisplay.join(2000);

		try (FileOutputStream png = new FileOutputStream("target/juego.png")) {
			lienzo.bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		assertTrue("frames drawn: " + lienzo.cuadros, lienzo.cuadros > 20);
		assertTrue("jumped to " + alturaMaxima, alturaMaxima > 150);
		// the background, scaled to the surface
		assertEquals(0xff1b1b3a, lienzo.bitmap.getPixel(2, 200));
		// Rows 0 to 600 are the whole height of the 600-pixel bitmap.
		assertTrue("a platform is drawn", contar(lienzo.bitmap, 0xffcc6600, 0, 600) > 0);
	}
}
