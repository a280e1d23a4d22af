/*
 * Runs one round of a vertical jumping game on a fixed 480x800 canvas, where a larger y is higher
 * and altura is the bottom of the view. ProcesarFrame moves the figures and recycles platforms (id
 * 2) and fruit (id 3) that drop below altura back above the view. It also detects landings and
 * fruit pickups, adds score, and ends the round when the character leaves the view. Dibujar draws
 * relative to altura and raises it as the character climbs, and Click either jumps or handles the
 * game-over buttons. Preinicializar must run before anything vibrates, and Inicializar must run
 * before the first frame.
 */
package com.blogspot.bratedor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.os.Vibrator;

import com.blogspot.bratedor.Actores.Base.ImageBtn;
import com.blogspot.bratedor.Actores.Base.circulo;
import com.blogspot.bratedor.Actores.Base.figura;
import com.blogspot.bratedor.Actores.Base.rectangulo;
import com.blogspot.bratedor.Actores.frutita;
import com.blogspot.bratedor.Actores.personaje;
import com.blogspot.bratedor.R;

import java.util.ArrayList;

public class LogicaDelJuego {

	/**
	 * Logical canvas size; positions, recycling offsets and button rectangles all use these units.
	 */
	public final static int DWIDTH=480;
	public final static int DHEIGHT=800;
	
	/**
	 * Fallback record when none is stored, and also the minimum score ever saved as a new record.
	 */
	public static long defaultmaxScore = 1000;
	public final GameView GameView;

	public boolean Pause;
	boolean EnPerdio;

	/**
	 * Set once per round when score first exceeds maxscore; it turns the live score yellow.
	 */
	boolean rompiorecord=false;
	
	ArrayList<Bitmap> imagenes;
	ArrayList<Bitmap> frutitas;
	Bitmap fondo;
	ImageBtn btnplay;
	ImageBtn btnranking;
	
	/**
	 * View bottom in world units, raised only by Dibujar; it drives recycling, the loss test and
	 * the score multipliers.
	 */
	long altura=0;
	
	private ArrayList<figura> figuras;
	personaje personaje = null;
	/**
	 * Deferred reset flag, set by SetPerdisteScreen and consumed at the start of ProcesarFrame.
	 */
	boolean InicializarDespues;
	/**
	 * Highest platform landed on so far; a landing scores only on a platform strictly above it.
	 */
	figura maximafigura;
	private long maxscore;
	private long score;
	private Context context;
	private Vibrator vibrador=null;
	public boolean PausaOculta;
	private String STRING_PAUSE, STRING_GAMEOVER, STRING_BEST, STRING_SCORE;

	
	public LogicaDelJuego(Context context, GameView gameView) {
		super();
		this.GameView=gameView;
		this.context=context;
		STRING_PAUSE = gameView.getContext().getString(R.string.Pause);
		STRING_GAMEOVER = gameView.getContext().getString(R.string.GameOver);
		STRING_SCORE = gameView.getContext().getString(R.string.Score);
		STRING_BEST = gameView.getContext().getString(R.string.Best);
	}
	/**
	 * Must run before ProcesarFrame or Click, because every vibrate call in this class uses this
	 * service.
	 */
	void Preinicializar()
	{
		vibrador = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Adds 1% per 1000 units of altura: at altura 50000 this gives 100 * 1.5 = 150.
	 */
	public long getAddScorePiso()
	{
		return (long) (100f * (1f+(altura/100000f)));
	}
	
	
/**
 * Same scaling with a 1500 base, so at altura 50000 a fruit gives 2250.
 */
public long getAddScoreFrutita()
{
	return (long) (1500f * (1f+(altura/100000f)));
}

	/**
	 * Because altura is never negative, y -100 is always below the view, so next frame's recycling
	 * puts the fruit 3800 above it.
	 */
	private void agarrofrutita(figura pFigura) {
		vibrador.vibrate(30);
		// se saca la frutita de la pantalla; se recoloca al quedar bajo la altura
		pFigura.coordenada.y=-100;
		score += getAddScoreFrutita();
	}
	/**
	 * Reloads the stored record, rebuilds figuras with only the character, and zeroes height,
	 * score and the record flag. Bitmaps and buttons are decoded once and reused by later resets.
	 * A one-element list is what makes the next ProcesarFrame lay out the starting platforms.
	 */
	void Inicializar()
	{
		maxscore=Settings.GetMaxScore(context, defaultmaxScore);
		
		figuras=new ArrayList<figura>();
		if (fondo==null)
		{
			fondo=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.fondo), DWIDTH, DHEIGHT, true);
			btnplay= new ImageBtn(5, 50, 570, 170, 130, 
					Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.play), 170, 130, false));
			btnranking= new ImageBtn(5, 260, 570, 170, 130, 
					Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ranking), 170, 130, false));
		}
		if (imagenes==null)
		{
			// Twenty-four 69x69 frames in a fixed order, some resources repeated, all handed to
			// personaje.
			imagenes=new ArrayList<Bitmap>();
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo1da), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo2da), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo3da), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo4da), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo3da), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo2da), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo1d), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo2d), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo3d), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo4d), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo3d), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo2d), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo1ia), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo2ia), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo3ia), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo4ia), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo3ia), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo2ia), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo1i), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo2i), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo3i), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo4i), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo3i), 69, 69, false));
			imagenes.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tipo2i), 69, 69, false));
			
			
			frutitas=new ArrayList<Bitmap>();
			frutitas.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.f1), 72, 72, false));
			frutitas.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.f2), 72, 72, false));
			frutitas.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.f3), 72, 72, false));
			frutitas.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.f4), 72, 72, false));
			frutitas.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.f5), 72, 72, false));
		}
		personaje=new personaje(imagenes, DWIDTH, DHEIGHT);
		figuras.add(personaje);
		
		altura=0;
		score=0;
		rompiorecord=false;
		
		// Matches 3 + altura/4000 while altura is below 4000, so early landings do not count as a
		// speed change.
		personaje.velocidadizder=3;
	}
	void ProcesarFrame(float Delta) {
		// The reset runs here rather than in SetPerdisteScreen, and it also clears EnPerdio.
		if (InicializarDespues)
		{
			EnPerdio=false;
			PausaOculta=false;
			InicializarDespues=false;
			Inicializar();
		}
		// Only the character exists right after Inicializar. This builds a 280-wide floor at y 20
		// that starts as maximafigura, six 100-wide platforms and one fruit.
		if (figuras.size()==1)
		{
			maximafigura=new rectangulo(2, 0, 20, 280, 20);
			figuras.add(maximafigura);
			figuras.add(new rectangulo(2, 100, 700, 100, 20));
			figuras.add(new rectangulo(2, 300, 550, 100, 20));
			figuras.add(new rectangulo(2, 180, 450, 100, 20));
			figuras.add(new rectangulo(2, 100, 350, 100, 20));
			figuras.add(new rectangulo(2, 300, 200, 100, 20));
			figuras.add(new rectangulo(2, 180, 80, 100, 20));
			
			//frutita
			figuras.add(new frutita(frutitas, 200, 500));
		}
		for (figura f : figuras) {
			// las plataformas que quedan abajo se recolocan arriba, en el lado opuesto a la más alta
			if (f.id==2 && f.coordenada.y<altura ){
				f.coordenada.y=altura+DHEIGHT;
				// There are always several id 2 platforms after setup, so masAlta is never null here.
				figura masAlta=null;
				for(figura fm : figuras)
					if (fm!=f && fm.id==2)
						if (masAlta==null || masAlta.coordenada.y < fm.coordenada.y)
							masAlta=fm;
				// New width is 100 to 149. Example: if the highest other platform spans x 300 to
				// 400, its centre 350 is right of 240, so the new x falls in [0, 240 - width) and
				// the platform fits in the left half.
				f.ancho=(int)(Math.random()*50)+100;
				if (masAlta.coordenada.x+(masAlta.ancho/2)<=DWIDTH/2)
					f.coordenada.x=(int)(Math.random()*(DWIDTH/2-f.ancho)+DWIDTH/2);
				else
					f.coordenada.x=(int)(Math.random()*(DWIDTH/2-f.ancho));
			}
			if (f.id==3 && f.coordenada.y<altura )
			{
				// The fruit goes 3800 above the view bottom, at a random x that keeps it inside
				// the width.
				f.coordenada.y=altura+3800;
				f.coordenada.x=(int) (Math.random()*(DWIDTH-f.ancho));
				((frutita)f).changetype();
			}
		}
		
		// The character's top is below the view bottom. The record is saved only if it beats both
		// the stored value and defaultmaxScore; for example, 800 with nothing stored (maxscore
		// 1000) is not saved.
		if(personaje.coordenada.y + personaje.alto < altura){
			vibrador.vibrate(50);
			if (score>maxscore && score>=defaultmaxScore)
			{
				maxscore=score;
				Settings.SetMaxScore(context, maxscore);
			}
			SetPerdisteScreen();
		}
		// sobrefigura still holds last frame's landing here, so a platform that scored last frame
		// becomes maximafigura now.
		if (personaje.sobrefigura!=null&&maximafigura.coordenada.y<personaje.sobrefigura.coordenada.y)
		{
			maximafigura=personaje.sobrefigura;
		}
		personaje.sobrefigura=null;
		for (figura f : figuras) {
			if (f.getId()!=1)
			{
				f.calcular(Delta);
				// Landing is tested only while velocidad is zero or positive, at the character's
				// left and right points at its y.
				if (f.getId()==2 && personaje.velocidad>=0)
				{
					if (f.estaDentro(personaje.coordenada.x, personaje.coordenada.y) ||
							f.estaDentro(personaje.coordenada.x+personaje.ancho, personaje.coordenada.y))
					personaje.sobrefigura=f;
				}
				if (f.getId()==3)
				{
					// Circle test between centres (position plus radius): with radii 36 and 34 and
					// centres 60 apart, 60 < 70 counts as a pickup.
					int x1 = (int)personaje.coordenada.x+personaje.radio;
					int y1 = (int)personaje.coordenada.y+personaje.radio;
					int x2 = (int)f.coordenada.x+((circulo)f).radio;
					int y2 = (int)f.coordenada.y+((circulo)f).radio;
					//obtener distancia
					float distancia=(float)Math.sqrt(Math.pow(x2-x1,2) +Math.pow(y2-y1,2));
					if (distancia<((circulo) f).radio+personaje.radio)
					{
						agarrofrutita(f);
					}
				}
			}
			
		}
		
		// Scores once per new higher platform: the landing frame adds score, the next frame makes
		// it maximafigura, and staying on it adds nothing.
		if (personaje.sobrefigura!=null && (maximafigura==null || maximafigura.coordenada.y < personaje.sobrefigura.coordenada.y)
				&& personaje.sobrefigura.coordenada.y>maximafigura.coordenada.y)
		{
			// Speed steps up every 4000 units using integer division, so altura 10000 gives 3 + 2
			// = 5; each change vibrates.
			if (personaje.velocidadizder!=(int)(3+altura/4000))
			{
				vibrador.vibrate(200);
				personaje.velocidadizder=(int)(3+altura/4000);
			}
			score+=getAddScorePiso();
		}
		if (!rompiorecord)
			if (score>maxscore)
			{
				rompiorecord=true;
				vibrador.vibrate(1000);
			}
		// The character moves after the other figures, then gravity runs for all of them, though
		// only id 1 is affected.
		personaje.calcular(Delta);
		for (figura f : figuras)
		{
			procesarGravedad(f, Delta);
		}
	}
	
	public void DibujarFondoBase(Canvas c)
	{
		c.drawBitmap(fondo, 0, 0, new Paint());
	}
	
	public void Animar()
	{
		for (figura f : figuras) {
			f.Animate();
		}
	}
	/**
	 * Draws platforms and fruit, then the character, or else the game-over screen; the score bar
	 * is drawn in both cases.
	 */
	public void Dibujar(Canvas c)
	{
		Paint p=new Paint();
		if (!EnPerdio)
		{
			
			p.setColor(Color.GRAY);
			p.setAntiAlias(true);
			for (figura f : figuras) {
				if (f.id==2)
					p.setColor(Color.rgb(204, 102, 0));
				else
					p.setColor(Color.YELLOW);
				if (f.id!=1)
					f.draw(c, p, altura, DWIDTH, DHEIGHT);
			}
			personaje.draw(c, p, altura, DWIDTH, DHEIGHT);
			// Keeps the character at least 300 above the view bottom: at y 1000 with altura 600,
			// altura becomes 700. Because altura only rises, a falling character leaves the view.
			if (personaje.coordenada.y-300>altura)
				altura=(long) (personaje.coordenada.y-300);
			
			if (Pause && !PausaOculta)
			{
				p.setTextSize(70);
				p.setColor(Color.parseColor("#ffffb23b"));
				p.setShadowLayer(1.8f, 3.0f, 2.0f, android.graphics.Color.BLACK);
				p.setTextAlign(Paint.Align.CENTER);
				c.drawText(STRING_PAUSE, DWIDTH/2, 270, p);
			}
		}
		else
		{
			p.setTextSize(70);
			p.setColor(Color.parseColor("#ffffb23b"));
			p.setShadowLayer(1.0f, 0.0f, 0.0f, android.graphics.Color.BLACK);
			p.setTextAlign(Paint.Align.CENTER);
			c.drawText(STRING_GAMEOVER, DWIDTH/2, 270, p);
			
			p.setTextAlign(Paint.Align.LEFT);
			p.setTextSize(45);
			p.clearShadowLayer();
			p.setShadowLayer(1.0f, 0f, 0f, Color.BLACK);
			c.drawText(STRING_SCORE + ": "+String.valueOf(score), 100, 420, p);

			c.drawText(STRING_BEST + ": "+String.valueOf(maxscore), 100, 470, p);
			
			p.clearShadowLayer();
			
			btnplay.draw(c, p, 0, 0, 0);
			btnranking.draw(c, p, 0, 0, 0);
		}
		dibujarPuntaje(c, p);
	}

	
	/**
	 * Record right-aligned at the top edge, current score centred.
	 */
	private void dibujarPuntaje(Canvas canvas, Paint paint) {
		paint.setTextSize(25);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(String.valueOf(maxscore), DWIDTH, 30, paint);
		
		if(rompiorecord)
		{
			paint.setTextSize(35);
			paint.setColor(Color.YELLOW);
		}
			
		else{
		paint.setTextSize(35);
		paint.setColor(Color.WHITE);}
		paint.setTextAlign(Paint.Align.CENTER);

		canvas.drawText(String.valueOf(score), DWIDTH/2, 30, paint);
	    
    }
	/**
	 * Velocity is capped at 10: 9.5 plus an acceleration of 1.0 times Delta 1 gives 10.5, clamped
	 * to 10.
	 */
	public void procesarGravedad(figura pFigura, float Delta)
	{
		if (pFigura.getId()==1)
		{
			pFigura.velocidad=pFigura.velocidad + pFigura.aceleracion() * Delta;
			if (pFigura.velocidad>10)
				pFigura.velocidad=10;
		}
	}
	/**
	 * Uses the last touch point stored on GameView. After a loss, Play reloads the possibly
	 * just-saved record and resumes, while Ranking passes the record on. During play, any touch
	 * jumps.
	 */
	public void Click()
	{
		if (EnPerdio)
		{
			if (btnplay.estaDentro(GameView.xUltimoClick, GameView.yUltimoClick))
			{
				maxscore=Settings.GetMaxScore(context, defaultmaxScore);
				vibrador.vibrate(20);
				GameView.SetResume();
			}
			else if (btnranking.estaDentro(GameView.xUltimoClick, GameView.yUltimoClick))
			{
				vibrador.vibrate(20);
				GameView.SetRanking(maxscore);
			}
		}
		else
		personaje.saltar();
	}
	
	/**
	 * Blocks the calling thread for 1100 ms before showing the game-over state; the reset itself
	 * waits for the next ProcesarFrame.
	 */
	public void SetPerdisteScreen() {
		PausaOculta=true;
		GameView.Perdio(maxscore);
		SystemClock.sleep(1100);
		EnPerdio=true;
		InicializarDespues=true;
	}
}
