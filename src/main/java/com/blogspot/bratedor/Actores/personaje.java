/*
 * The player circle, which walks left and right between 0 and maxx, bouncing off the edges. It
 * either falls or stands on the figura held in sobrefigura. calcular moves it each tick using
 * delta and settles it on its support. Animate steps a 6-frame cycle. draw picks a sprite by
 * direction and by whether velocidad is 0. saltar only starts a jump while fuerzaHaciaArriba is
 * positive, which calcular sets whenever a support exists.
 */
package com.blogspot.bratedor.Actores;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.blogspot.bratedor.Actores.Base.circulo;
import com.blogspot.bratedor.Actores.Base.figura;

import java.util.ArrayList;

public class personaje extends circulo {
  
	public int direccionx=1;
	public int velocidadizder=3;
	ArrayList<Bitmap> imagenes;
	public int maxx;
	public int maxy;
	public figura sobrefigura = null;
	public personaje(ArrayList<Bitmap> pImagenes, int pMaxX, int pMaxY)
	{
		// The id, position and radius passed here are replaced below.
		super(1,1,1,1);		
		this.peso=40;
		this.imagenes = pImagenes;
		this.maxx = pMaxX;
		this.maxy = pMaxY;
		this.ancho = 69;
		this.alto = 69;
		// (69+69)/4 gives a radius of 34.
		this.radio = (this.ancho + this.alto)/4;
		// Starts with y equal to alto.
		this.coordenada.y = this.alto;
		
		
	}
	
	@Override
	public void calcular(float delta)
	{
		//ACA VAN LAS FUERZAS QUE ACTUAN SOBRE EL PJ
		

		super.calcular(delta);

		
		// With velocidadizder 3, direction 1 and delta 1.5, x grows by 4.5.
		this.coordenada.x = this.coordenada.x +(this.velocidadizder * direccionx*delta);
		if(this.coordenada.x > this.maxx - this.ancho)
		{
			// Clamping to maxx minus ancho keeps the whole sprite on screen before the direction
			// flips.
			this.coordenada.x = this.maxx - this.ancho;	
			this.direccionx *=-1;
		}
		
		if(this.coordenada.x < 0)
		{
			// Resets to 1 rather than 0, so the next tick starts inside the range while moving the
			// other way.
			this.coordenada.x = 1;
			this.direccionx *=-1;
		}
		
		
		//la Velocidad es independiente de la Fuerza.
		//la Velocidad es SUBIR O CAER SIN CONSIDERAR LA GRAVEDAD (suela 0)
		
		this.coordenada.y = this.coordenada.y - (this.velocidad * delta);
		//VERIFICAR SI ESTA CAYENDO, o en sitio firme
		
		if(this.sobrefigura == null)
		{
			//CAYENDO
			this.fuerzaHaciaArriba = 0; //Falling
		}
		else
		{
			//VOLVIENDO DE CAIDA			
			this.fuerzaHaciaArriba = this.peso; //Jumping
			// Standing stops vertical motion; the line above already made fuerzaHaciaArriba
			// positive, which lets saltar start a jump.
			this.velocidad = 0;
			// Snaps the player's feet onto the top of the supporting figura.
			this.coordenada.y = this.sobrefigura.coordenada.y + this.sobrefigura.alto;
			
		}	
		
	}
	int frame = 0;
	int maxframe = 5;	
	/**
	 * The frame advances once every delay + 1 calls, which is every 6 calls with the value 5.
	 */
	int delay=5;
	int delaystate = 0;
	
	@Override
	public void Animate()
	{
		super.Animate();
		delaystate++;
		if (delaystate >delay){
			delaystate = 0;
			frame++;
			// Frames run 0 to maxframe, giving 6 frames per sprite row.
			if (frame > maxframe){ 
				frame = 0;
			}
		} 
	}
	
	@Override 
	public void draw(Canvas c, Paint p, long altura,int ScreenWidth, int ScreenHeight)
	{  
		// The row is 0 when moving right and 1 when standing right (velocidad 0); it is 2 when
		// moving left and 3 when standing left.
		int ajuste = 0;
		if (this.direccionx < 0){
			ajuste = 2;
		}
		
		if(velocidad == 0)
		{
			ajuste++;
		}
		// The index is frame + 6 * ajuste, so imagenes needs 24 bitmaps. The y flip uses maxy
		// rather than ScreenHeight.
		c.drawBitmap(imagenes.get(frame + ((maxframe+1)* ajuste)), coordenada.x, (int)(this.maxy-(this.coordenada.y+this.alto)+altura), p);		
	}
	
	public void saltar()
	{
		// A positive upward force exists only after calcular found a support, so this blocks
		// jumping in mid-air.
		if (this.fuerzaHaciaArriba > 0)
		{
			this.setSaltando();
		}
	}
	public void setSaltando()
	{
		this.fuerzaHaciaArriba = 0;
		// A negative velocidad raises y, because calcular subtracts velocidad * delta.
		this.velocidad = -13; 
	}
		
	
	
}
