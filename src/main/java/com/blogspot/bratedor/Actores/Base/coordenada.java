/*
 * A mutable x/y pair of floats that shapes use as their position.
 */
package com.blogspot.bratedor.Actores.Base;

public class coordenada {
	
	public float x;
	public float y;
	
	
	public coordenada()
	{
	}
	public coordenada(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
}
