/*
 * A SurfaceView that builds the game logic and two threads over it: GameThread runs simulation
 * ticks and GameThreadLogicaDisplay draws frames. The surface callbacks start and stop both
 * threads. Touches become clicks: while unpaused they go through GameInputCache to the simulation
 * thread, and while paused they either pass straight to the game after a loss or resume play.
 * Pause, resume, loss and ranking calls reach the hosting activity on its UI thread, so
 * JuegoActivity must be set before any of them runs.
 */
package com.blogspot.bratedor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blogspot.bratedor.JuegoActivity;

public class GameView extends SurfaceView implements SurfaceHolder.Callback { 

	GameThreadLogicaDisplay mThreadDisplay; 
	
	private LogicaDelJuego Juego;
	
	public JuegoActivity JuegoActivity;
	
	

	/**
	 * The view's own pause flag, kept alongside Juego.Pause. Touch handling chooses its path from
	 * this flag.
	 */
	public boolean Pausado = false;
	  	
	/**
	 * The last touch in base-resolution units, after dividing by the display thread's ratios.
	 */
	public float xUltimoClick;
	public float yUltimoClick;
	/**
	 * Set on ACTION_DOWN and never cleared here, so every move event after a down is dropped.
	 */
	boolean moviendo;
	

    private final Context mContext;
    
    
    GameThread mThread;
    
    
   
    GameInputCache mInputCache;
    
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        mContext = context;
        
        
        // In the layout editor no game or threads are built, so the fields below stay null.
        if (!isInEditMode()) {
        	
            SurfaceHolder holder = getHolder();
            holder.addCallback(this);
            this.mInputCache = new GameInputCache(context);
            
            this.Juego = new LogicaDelJuego(context, this);
            // Preinicializar runs before Inicializar, and both run before either thread gets the
            // game.
            Juego.Preinicializar();
            Juego.Inicializar();
           
            // create GameThread
            this.mThread = new GameThread(this.mInputCache, Juego, context,
                new Handler() {
                    @Override
                    public void handleMessage(Message m) {

                    }
                });
            
            this.mThreadDisplay = new GameThreadLogicaDisplay(Juego, holder, context,
            		new Handler() {
            			@Override
            			public void handleMessage(Message m) {

            			}
            		});
            
        }
        
        setFocusable(true); 
        
    }
    
    public GameThread getThread() {
        return mThread;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    	   	
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	
    	// A Java thread can be started only once, so a thread that a previous surfaceDestroyed has
    	// joined is rebuilt here before starting.
    	if (mThread.getState() == Thread.State.TERMINATED) {
            mThread = new GameThread(this.mInputCache, Juego, mContext,
                    new Handler() {
                        @Override
                        public void handleMessage(Message m) {
                        }
                    });

            mThread.setRunning(true);
            mThread.start();
       	
	        } else {
	            mThread.setRunning(true);
	            mThread.start();
	        }
	    	
    	// The display thread follows the same rebuild-or-start rule as the simulation thread.
    	if (mThreadDisplay.getState() == Thread.State.TERMINATED) {
    		mThreadDisplay = new GameThreadLogicaDisplay(Juego, getHolder(), mContext,
    				new Handler() {
    					@Override
    					public void handleMessage(Message m) {

    					}
    				});

    		mThreadDisplay.setRunning(true);
    		mThreadDisplay.start();

    	} else {
    		mThreadDisplay.setRunning(true);
    		mThreadDisplay.start();
    	}	    	
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    	// The game is paused while the threads stop, and its earlier pause state is restored
    	// afterward.
    	boolean AntesPause = Juego.Pause;
    	this.Juego.Pause = true;
    	
        boolean retry = true;
        this.mThread.setRunning(false);
        // join is retried until it completes, so an interrupt cannot leave the simulation thread
        // running while the surface is gone.
        while (retry) {
            try {
            	this.mThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
        
        retry = true;
        // The display thread is stopped after the simulation thread, and also before the callback
        // returns, so it never locks a canvas of a destroyed surface.
        this.mThreadDisplay.setRunning(false);
        while (retry) {
        	try {
        		this.mThreadDisplay.join();
        		retry = false;
        	} catch (InterruptedException e) {
            }
        }
        
        this.Juego.Pause = AntesPause;
		
    }
    
    @Override
public boolean onTouchEvent(MotionEvent event) {
    	
    	//Evitar el acumulado de movimientos del tipo Move.
    	switch (event.getAction()) {
        	// The first move without an earlier down still counts as a click.
        	case MotionEvent.ACTION_MOVE:
        	if (moviendo)return false;else moviendo = true;
        	break;
 
        	// Lifting a finger never triggers anything.
        	case MotionEvent.ACTION_UP:
        	return false;
 
        	case MotionEvent.ACTION_DOWN:
        	moviendo = true;
        	break;
    	}
        // With RatioX 2.25, a touch at x 540 becomes 240.
        this.xUltimoClick = event.getX()/this.mThreadDisplay.RatioX;
        this.yUltimoClick = event.getY()/this.mThreadDisplay.RatioY;
        if (this.Pausado)
        {        	
        	// After a loss, a touch while paused goes directly to the game on the UI thread;
        	// otherwise it resumes play.
        	if (Juego.EnPerdio)
        	{
        		Juego.Click(); 
        	}
        	else
        	{
        		
        		SetResume();
        	}
        }
        else
        {
        	// The simulation thread takes this click only while the player's velocidad is 0 or
        	// more.
        	mInputCache.Click();
        	
        }
        
        return true;
    }
     
    
    /**
     * The ad is shown via runOnUiThread because this may be called from a game thread.
     */
    public void SetPause()
    {
    	this.Juego.Pause = true;
    	this.Pausado = true;
        
    	this.JuegoActivity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	JuegoActivity.ShowAnuncioFullScreen();
    	    }
    	});
    }
    
    /**
     * Hides ads and preloads the next full-screen ad on the UI thread.
     */
    public void SetResume()
    {    	
    	this.Juego.Pause = false;    	
    	this.Pausado = false;
    	
    	this.JuegoActivity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	JuegoActivity.OcultarAds();
    	    	JuegoActivity.CargarAnuncioFullScreen();
    	    }
    	});
    }
    
    /**
     * maxscore is final so the Runnable can capture it.
     */
    public void SetRanking(final long maxscore)
    {
    	this.JuegoActivity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	JuegoActivity.MostrarRanking(maxscore);
    	    }
    	});
    }
    
    /**
	 * Se debe detener el Thread, antes de terminar con todos los recursos.
	 */
	public void setRunningStop() {
		// Only clears the run flags; the threads are not joined, so they end after their current
		// loop.
		this.mThread.setRunning(false);
		this.mThreadDisplay.setRunning(false);
	}
	
	public void Salir(){
		setRunningStop();
	}
	
	/**
	 * The score save is posted to the UI thread, while the pause and the ad request happen right
	 * away.
	 */
	public void Perdio(final long maxscore)
	{
		
		this.JuegoActivity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	JuegoActivity.SaveRanking(maxscore);
    	    }
    	});
		
    	SetPause();
    	
	}
	
	public void EstaJugando(){
		// Calls the activity directly on the caller's thread.
		this.JuegoActivity.OcultarAds();
	}
	
	
}
