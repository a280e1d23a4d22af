package com.blogspot.bratedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.blogspot.bratedor.JuegoActivity;
import com.blogspot.bratedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

/**
 * The start run: JuegoActivity on a surface that draws to a bitmap, one tap, and the last frame
 * written to target/juego.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LienzoSurfaceView.class)
public class ArranqueTest {

	@Test
	public void arrancaDibujaYSalta() throws Exception {
		JuegoActivity activity = Robolectric.buildActivity(JuegoActivity.class).setup().get();
		GameView gameView = activity.findViewById(R.id.gameView);
		LogicaDelJuego juego = ReflectionHelpers.getField(gameView, "Juego");
		LienzoSurfaceView.Lienzo lienzo = ((LienzoSurfaceView) Shadow.extract(gameView)).lienzo;

		lienzo.crear();
		assertTrue(gameView.mThread.isAlive() && gameView.mThreadDisplay.isAlive());
		gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));

		float alturaMaxima = 0;
		long fin = System.currentTimeMillis() + 5000;
		// runs until the jump has peaked, while the game is still on screen
		while (System.currentTimeMillis() < fin && !(alturaMaxima > 150 && juego.personaje.velocidad > 0)) {
			shadowOf(Looper.getMainLooper()).idle();
			alturaMaxima = Math.max(alturaMaxima, juego.personaje.coordenada.y);
			Thread.sleep(5);
		}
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
		assertTrue("a platform is drawn", contiene(lienzo.bitmap, 0xffcc6600));
	}

	static boolean contiene(Bitmap b, int color) {
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) == color)
					return true;
		return false;
	}
}
