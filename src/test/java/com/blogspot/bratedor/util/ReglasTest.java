/*
 * Checks the game rules one at a time. Most tests set positions or fields directly, step frames on
 * the test thread, and then read the score, the vibration, the figures or a drawn frame.
 */
package com.blogspot.bratedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import com.blogspot.bratedor.Actores.Base.figura;
import com.blogspot.bratedor.Actores.Base.rectangulo;
import com.blogspot.bratedor.Actores.frutita;
import com.blogspot.bratedor.Actores.personaje;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules that the game rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LienzoSurfaceView.class)
public class ReglasTest extends JuegoPrueba {

	@Test
	public void aterrizaEnLosBordesYPuntuaSoloMasArriba() {
		rectangulo r = new rectangulo(2, 0, 20, 280, 20);
		// The checks show inclusive edges: x from 0 to 280 and y from 20 to 40 count as inside,
		// and half a unit past either end does not.
		assertTrue(r.estaDentro(0, 20) && r.estaDentro(280, 40));
		assertFalse(r.estaDentro(280.5f, 40) || r.estaDentro(0, 40.5f));

		frames(1);
		sobre(figuras().get(5));
		frames(2);
		long s = score();
		sobre(figuras().get(6));
		frames(2);
		assertEquals(figuras().get(6), juego.personaje.sobrefigura);
		// Figure 6 is not above figure 5 here, so landing on it counts as standing on it but adds
		// no points.
		assertEquals(s, score());
	}

	@Test
	public void personajeRebotaSaltaSoloParadoYCaeHasta10() {
		personaje p = juego.personaje;
		p.coordenada.x = 410;
		p.calcular(1);
		// Trace: from 410 one step reaches 411 and direccionx turns to -1; from 2 it reaches 1 and
		// turns to 1. The step is taken first, and then the direction turns at the side.
		assertEquals(411, p.coordenada.x, 0);
		assertEquals(-1, p.direccionx);
		p.coordenada.x = 2;
		p.calcular(1);
		assertEquals(1, p.coordenada.x, 0);
		assertEquals(1, p.direccionx);

		p.saltar();
		// Nothing stands under the character in this test, so saltar leaves velocidad at 0.
		assertEquals(0, p.velocidad, 0);

		p.velocidad = 9.9f;
		juego.procesarGravedad(p, 1);
		// One step of gravity from 9.9 would pass 10, and the fall speed stops at 10.
		assertEquals(10, p.velocidad, 0);
	}

	@Test
	public void elClicEsperaMientrasSubeYLosClicsSeFunden() {
		frames(30);
		// After 30 frames the character stands; setSaltando marks it as rising, so the taps are
		// held. The two taps give one click, and reading the click clears it.
		juego.personaje.setSaltando();
		toque(MotionEvent.ACTION_DOWN, 100, 100);
		toque(MotionEvent.ACTION_DOWN, 100, 100);
		actualizar();
		assertTrue(gameView.mInputCache.GetHizoClick());
		assertFalse(gameView.mInputCache.GetHizoClick());
	}

	@Test
	public void frutitaPorSumaDeRadiosYSiguienteImagen() {
		frames(1);
		frutita f = (frutita) figuras().get(8);
		personaje p = juego.personaje;
		p.coordenada.x = 100;
		p.coordenada.y = 300;
		// centres 70 apart, the sum of the radii: no catch
		f.coordenada.x = 168;
		f.coordenada.y = 298;
		frames(1);
		assertEquals(0, score());
		// 69 apart: caught
		p.coordenada.x = 100;
		p.coordenada.y = 300;
		f.coordenada.x = 167;
		frames(1);
		assertEquals(juego.getAddScoreFrutita(), score());

		// five images: after the last comes the first
		for (int i = 0; i < 4; i++)
			f.changetype();
		assertEquals(4, (int) ReflectionHelpers.getField(f, "frutitatype"));
		f.changetype();
		assertEquals(0, (int) ReflectionHelpers.getField(f, "frutitatype"));
	}

	@Test
	public void pisoRecicladoVaALaMitadOpuestaAlMasAlto() {
		frames(1);
		juego.personaje.coordenada.y = 500;
		juego.altura = 100;
		frames(1);
		// the highest platform is on the left, so the first one recycled goes right
		figura a = figuras().get(1);
		assertEquals(900, a.coordenada.y, 0);
		// The 480-wide field splits at 240, and both recycled platforms move to y 900.
		assertTrue(a.coordenada.x >= 240 && a.coordenada.x + a.ancho <= 480);
		// that one is now the highest, on the right, so the next goes left
		figura b = figuras().get(7);
		assertEquals(900, b.coordenada.y, 0);
		assertTrue(b.coordenada.x + b.ancho <= 240);
	}

	@Test
	public void laAlturaSubePuntosYVelocidad() {
		frames(1);
		figura piso = figuras().get(5);
		piso.coordenada.y = 5000;
		sobre(piso);
		juego.altura = 4000;
		frames(1);
		// With the platform at 5000 and altura 4000, one frame sets velocidadizder to 4, vibrates
		// for 200 ms and leaves a score of 104. At altura 50000 a platform is worth 150 and a
		// fruit 2250.
		assertEquals(4, juego.personaje.velocidadizder);
		assertEquals(200, vibracion());
		assertEquals(104, score());

		juego.altura = 50000;
		assertEquals(150, juego.getAddScorePiso());
		assertEquals(2250, juego.getAddScoreFrutita());
	}

	@Test
	public void mejorPuntaje() {
		// beating the best turns the score yellow and vibrates once
		frames(1);
		setScore(1001);
		frames(1);
		assertEquals(1000, vibracion());
		assertTrue(contar(dibujar(), Color.YELLOW, 0, 40) > 0);
		ShadowVibrator.reset();
		frames(1);
		assertEquals(0, vibracion());

		// saved only when it beats the best and is at least 1000
		Settings.SetMaxScore(activity, 500L);
		juego.Inicializar();
		frames(1);
		setScore(999);
		perder();
		// 999 beats the stored 500 but is under 1000, and 1500 is at least 1000 but under 2000, so
		// neither is saved.
		assertEquals(500, Settings.GetMaxScore(activity, 0));
		Settings.SetMaxScore(activity, 2000L);
		frames(1);
		setScore(1500);
		perder();
		assertEquals(2000, Settings.GetMaxScore(activity, 0));
	}

	@Test
	public void toquesFueraDeLosBotonesYMovimientos() {
		assertTrue(toque(MotionEvent.ACTION_DOWN, 10, 10));
		assertTrue(gameView.mInputCache.GetHizoClick());
		// A move is not consumed and leaves no click. The first read above had already cleared the
		// click from the down.
		assertFalse(toque(MotionEvent.ACTION_MOVE, 20, 20));
		assertFalse(gameView.mInputCache.GetHizoClick());

		perder();
		toque(MotionEvent.ACTION_DOWN, 240, 100);
		// A tap away from the end-screen buttons leaves the game paused in its lost state; the
		// buttons are at (135, 635) and (345, 635).
		assertTrue(juego.Pause && juego.EnPerdio);
	}
}
