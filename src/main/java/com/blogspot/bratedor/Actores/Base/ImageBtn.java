/*
 * Draws a rectangle button and then its bitmap on top of it. The rectangle's y is flipped from the
 * bottom of the screen, but the bitmap is drawn at the raw coordinate.
 */
package com.blogspot.bratedor.Actores.Base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ImageBtn extends rectangulo {

	Bitmap imagen;
	
	public ImageBtn(int id, int x, int y, int pAncho, int pAlto, Bitmap imagen) {
		super(id, x, y, pAncho, pAlto);
		this.imagen = imagen;
		
	}
	
	@Override
	public void draw(Canvas c, Paint p, long altura, int ScreenWidth, int ScreenHeight)
	{  
		super.draw(c, p, altura, ScreenWidth, ScreenHeight);
		// The bitmap's top-left corner is the unflipped coordinate, and it ignores altura.
		c.drawBitmap(this.imagen, coordenada.x, coordenada.y, p);
	}

}
