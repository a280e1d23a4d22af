/*
 * A circle shape that keeps its radius and a bounding box twice the radius wide. It hit-tests by
 * distance from its centre and draws with y measured upward from the bottom of the screen.
 */
package com.blogspot.bratedor.Actores.Base;

import android.graphics.Canvas;
import android.graphics.Paint;

public class circulo extends figura {
  
	public int radio;
	
	public circulo(int id, float x, float y, int radio)
	{
		this.id = id;
		coordenada.x = x;
		coordenada.y = y;
		this.radio = radio;
		// Width and height are set from the radius, so a radius of 10 gives a 20 by 20 box.
		this.alto = radio*2;
		this.ancho = radio *2;
	}
	
	public int getRadio()
	{ return this.radio; }
	
	@Override
	public void calcular(float delta)
	{
		
	}
		
	@Override 
	public boolean estaDentro(float px, float py)
	{  
		// The test uses squared distance with a strict comparison, so points on the edge are
		// outside. For example, radius 10 at (0,0) with the point (6,8) gives 100 > 100, which is
		// false.
		return (Math.pow(this.radio,2) > (Math.pow((this.coordenada.x-px),2) + Math.pow((this.coordenada.y-py),2)));
	}
	
	@Override
	public void Animate()
	{
		
	}
	
	@Override 
	public void draw(Canvas c, Paint p, long altura,int ScreenWidth, int ScreenHeight)
	{  
		// Screen y is ScreenHeight minus y plus altura, so y grows upward and altura scrolls the
		// view.
		c.drawCircle(coordenada.x, ScreenHeight-this.coordenada.y+altura, this.radio, p);
	}
	
}
