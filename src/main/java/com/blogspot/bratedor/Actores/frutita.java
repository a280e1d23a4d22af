/*
 * A fixed-size 72-pixel fruit circle drawn from a list of bitmaps, where changetype cycles which
 * bitmap is shown.
 */
package com.blogspot.bratedor.Actores;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.blogspot.bratedor.Actores.Base.circulo;

import java.util.ArrayList;

public class frutita extends circulo {
 
	ArrayList<Bitmap> imagenes;
	public frutita(ArrayList<Bitmap> pImagenes, int x, int y)
	{
		
		// Id 3 and radius 1 are overwritten just below once the real size is known.
		super(3,x,y,1);
		this.imagenes = pImagenes;
		this.ancho = 72;
		this.alto = 72;
		// (72+72)/4 gives a radius of 36.
		this.radio = (this.ancho + this.alto)/4;
		
	
	}
	
	/**
	 * Index into imagenes, so the list must hold at least one bitmap before draw is called.
	 */
	int frutitatype = 0; 
	@Override 
	public void draw(Canvas c, Paint p, long altura, int ScreenWidth, int ScreenHeight)
	{  
		// Passing coordenada.y plus alto to the flip puts the bitmap's top edge at the top of the
		// fruit.
		c.drawBitmap(imagenes.get(frutitatype), coordenada.x, (int)(ScreenHeight-(coordenada.y+this.alto)+altura), p);
		
	}
	
	public void changetype()
	{
		frutitatype++;
		// Wraps past the last index back to 0, so with 3 images the type goes 0, 1, 2, 0.
		if(frutitatype > imagenes.size() -1){ frutitatype = 0;}
	}
		
	
	
}
