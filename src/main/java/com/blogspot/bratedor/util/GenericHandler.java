/*
 * A callback type whose constructor and ejecutar do nothing as shown.
 */
package com.blogspot.bratedor.util;

public class GenericHandler {
	public GenericHandler(){
		
	}
	
	public void ejecutar(){
	}
	
}
