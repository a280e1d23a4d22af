/*
 * A thread-safe one-shot click flag: the UI thread sets it and the game loop reads and clears it.
 */
package com.blogspot.bratedor.util;

import android.content.Context;

public class GameInputCache {

	GameThread GameThread;
	
	private boolean mRun = false;
	
	private boolean hizoclick = false;
	
	public GameInputCache(Context context) {
		
	}
	
	/**
	 * Reading clears the flag, so each click is consumed once. Several clicks before a read
	 * collapse into one.
	 */
	public synchronized boolean GetHizoClick()
	{
		boolean retornar = false;
		if (hizoclick)
		{
			retornar = true;
			hizoclick = false;
		}
		return retornar;
	}
	
	public synchronized void Click()
	{
		hizoclick = true;
	}
	
	
}
