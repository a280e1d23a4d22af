/*
 * An axis-aligned rectangle anchored at its bottom-left corner, with y growing upward. It
 * hit-tests inclusively and draws itself by flipping y to screen space.
 */
package com.blogspot.bratedor.Actores.Base;

import android.graphics.Canvas;
import android.graphics.Paint;

public class rectangulo extends figura {
	  
	
	public rectangulo(int id, int x, int y, int pAncho, int pAlto)
	{
		this.id = id;
		coordenada.x = x;
		coordenada.y = y;
		this.ancho = pAncho;
		this.alto = pAlto;
		
	}
		
	public int getAncho()
	{ return this.ancho; }
	
	public int getAlto()
	{ return this.alto; }
	
	@Override
	public void calcular(float delta)
	{
		
	}
		
	@Override 
	public boolean estaDentro(float px, float py)
	{
		
		// All four edges count as inside, and py is compared upward from coordenada.y to
		// coordenada.y plus alto.
		return px >= coordenada.x && px <= coordenada.x + ancho
			&& py >= coordenada.y && py <= coordenada.y + alto;
	}
	
	@Override
	public void Animate()
	{
		
	}
	
	@Override 
	public void draw(Canvas c, Paint p, long altura,int ScreenWidth, int ScreenHeight)
	{  
		// With ScreenHeight 800, y 100, alto 50 and altura 0, the bottom edge lands at screen y
		// 700 and the top edge at 650. Adding altura shifts both edges by the scroll amount.
		c.drawRect(coordenada.x, altura+ (ScreenHeight-coordenada.y), coordenada.x+this.ancho, altura + (ScreenHeight-(coordenada.y + this.alto)), p);
	}
	
}
