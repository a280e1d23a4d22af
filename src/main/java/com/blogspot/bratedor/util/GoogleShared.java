/*
 * A static score entry point whose SaveScore body is empty, so calling it has no effect.
 */
package com.blogspot.bratedor.util;

import android.app.Activity;

public class GoogleShared {
	
	public static void SaveScore(Activity Activity, long MaxScore, GenericHandler genericHandler) {
	}
	
}
