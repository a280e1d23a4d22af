/*
 * Base class for game shapes. It holds position, size, weight, vertical speed and upward force,
 * and subclasses supply hit-testing, per-tick movement, animation and drawing.
 */
package com.blogspot.bratedor.Actores.Base;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class figura {

	public int id;
	public coordenada coordenada;
	public int alto;
	public int ancho;	
	
	public float peso = 0;
	
	public float velocidad  = 0;
	public abstract void calcular(float elapsedseconds);
	
	public abstract boolean estaDentro( float px, float py);
	public abstract void draw(Canvas c, Paint p, long altura,int ScreenWidth, int ScreenHeight);
	public abstract void Animate();
	
	public float fuerzaHaciaArriba;
	
	public int getId() 
	{
		return this.id;
	}
	
	
	
	public figura()
	{
		// The coordinate is created here so that subclass constructors can write x and y directly.
		this.coordenada = new coordenada();
	}
	
	public float aceleracion()
	{
		// With peso 40 and no upward force this returns 0.4; when the upward force equals peso it
		// returns 0.
		return ( (this.peso - this.fuerzaHaciaArriba)/100);
	}
	
}
