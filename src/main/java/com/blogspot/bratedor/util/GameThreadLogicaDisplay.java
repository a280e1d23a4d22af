package com.blogspot.bratedor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Render loop at fps frames per second, scaled from a 480x800 design size.
 */
public class GameThreadLogicaDisplay extends Thread {
	
	LogicaDelJuego Juego;
	
	public float RatioX;
	public float RatioY;
	
	public volatile boolean mRun = false;
	
	/**
	 * Handle to the surface manager object we interact with
	 */
	SurfaceHolder mSurfaceHolder = null;
	
	public int fps = 50;
	

	private final Context mContext;
	private final Handler mHandler;
	
	public GameThreadLogicaDisplay(LogicaDelJuego Juego, SurfaceHolder surfaceHolder, Context context,
			Handler handler) {
		
		this.Juego = Juego;
		// get handles to some important objects
		mHandler = handler;
		mContext = context;
		mSurfaceHolder = surfaceHolder;
		
	}

	@Override
	public void run() {
		
		Canvas c;
		long		tiempoUltimoDibujo = System.currentTimeMillis();
		// 1000 / 50 = 20 ms per frame.
		long		tiempoesperado = 1000/fps;
		
		// Ratios are computed once per thread start, before the first frame.
		this.InicializarPantalla();
		
		while (mRun) {
			c = null;
			try {
				// The holder lock is held through the sleep and draw, so other code locking the
				// holder waits.
				synchronized (mSurfaceHolder) {
					
					long 		tiempoActual = System.currentTimeMillis();
					long		tiempoesperar = tiempoUltimoDibujo+tiempoesperado-tiempoActual;
					// Sleeps at least 2 ms even when behind schedule.
					if (tiempoesperar < 2)
						tiempoesperar = 2;
					sleep(tiempoesperar);

					c = mSurfaceHolder.lockCanvas(null);
					// lockCanvas returns null when the surface is not ready; that frame is skipped
					// and the timestamp kept.
					if (c != null)
					{
						tiempoUltimoDibujo = tiempoActual;
						if (!Juego.Pause)
						{
							Juego.Animar();
						}
						doDraw(c); 
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				// Unlocks only a canvas that was locked; this also runs when the sleep is
				// interrupted.
				if (c != null)
					mSurfaceHolder.unlockCanvasAndPost(c); 
			}
		}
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
	
		/**
     * Calcula la escala entre el canvas real y la resolución base de 480x800.
     */
    public void InicializarPantalla() {

    	synchronized (mSurfaceHolder) {
    		Canvas c= null;
    		try {
    			c = mSurfaceHolder.lockCanvas(null); 
    			    			
    			// A 1080x1920 canvas gives RatioX 2.25 and RatioY 2.4.
    			RatioX = (float)c.getWidth()  / LogicaDelJuego.DWIDTH;
    			RatioY = (float)c.getHeight() / LogicaDelJuego.DHEIGHT;
    			
    		}
    		finally {
    			if (c != null)
    				mSurfaceHolder.unlockCanvasAndPost(c); 
    		}
    	} 
    }
    
    public void doDraw(Canvas c) {

   		// Scales when either ratio differs from 1.
   		if (this.RatioX != 1.0f || this.RatioY != 1.0f)
   		{
   			c.scale(RatioX, RatioY);
   			c.save();
   		}

    	// draw callback
    	Juego.DibujarFondoBase(c);
    	Juego.Dibujar(c);
	}
	
}
