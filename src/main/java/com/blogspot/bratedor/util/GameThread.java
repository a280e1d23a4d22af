package com.blogspot.bratedor.util;

import android.content.Context;
import android.os.Handler;

/**
 * Logic loop: calls ProcesarFrame until mRun is cleared.
 */
public class GameThread extends Thread {
	private final GameInputCache InputCache;

	public float Delta;
	
	private LogicaDelJuego Juego;

	private float RatioX;
	private float RatioY;

	public volatile boolean mRun = false;

	public int TickCadaMS = 14;

	Handler mHandler = null;
	Context mContext = null;
	
	public GameThread(GameInputCache mInputCache, LogicaDelJuego Juego, Context context,
			Handler handler) {
		this.InputCache = mInputCache;
		// get handles to some important objects
		mHandler = handler;
		mContext = context;
		
		this.Juego = Juego;
		
	}
	
	@Override
	public void run() {
		long		tiempoUltimoDibujo = System.currentTimeMillis();
		// bucle de simulación: calcula delta y actualiza la lógica del juego.
		try {
			while (mRun) {
				
				long 		tiempoActual = System.currentTimeMillis();
				// Elapsed time in 14 ms ticks, e.g. 21 ms gives 1.5.
				Delta		= (float) (tiempoActual - tiempoUltimoDibujo) / this.TickCadaMS;
				// The cap limits how far objects move in one step after a long stall.
				if (Delta > 1.5) 
				{ 
					Delta = 1.5f;
				}
				if (!Juego.Pause)
				{
					update(Delta);
				}
				// The sleep is counted by the next Delta.
				sleep(2);
								
				// Timestamp taken before the sleep, so the sleep is part of the next interval.
				tiempoUltimoDibujo = tiempoActual;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * && short-circuits, so while rising the click stays queued instead of being consumed.
	 */
	private void update(float Delta) {
		// el clic solo se procesa si el personaje no está subiendo
			if(Juego.personaje.velocidad >= 0 && this.InputCache.GetHizoClick())
				Juego.Click();
		
			Juego.ProcesarFrame(Delta);
	
	}

	
	/**
	 * Used to signal the thread whether it should be running or not.
	 * Passing true allows the thread to run; passing false will shut it
	 * down if it's already running. Calling start() after this was most
	 * recently called with false will result in an immediate shutdown.
	 *
	 * @param b true to run, false to shut down
	 */
	public void setRunning(boolean b) {
		mRun = b;
	}

	
	
}
