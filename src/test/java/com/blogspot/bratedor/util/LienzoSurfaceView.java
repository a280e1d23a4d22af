/*
 * Makes every SurfaceView hand out a Lienzo as its holder. Each lockCanvas gives a new canvas over
 * the same bitmap, so frames paint over each other, and each post counts one frame. crear and
 * destruir fire the registered callbacks, letting a test decide when the surface exists.
 */
package com.blogspot.bratedor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The phone's part for a SurfaceView: a holder whose canvas draws on a 360x600 bitmap, so the
 * 480x800 game is scaled by 0.75.
 */
@Implements(SurfaceView.class)
public class LienzoSurfaceView extends ShadowSurfaceView {

	public final Lienzo lienzo = new Lienzo();

	@Implementation
	protected SurfaceHolder getHolder() {
		return lienzo;
	}

	public static class Lienzo extends FakeSurfaceHolder {
		public final Bitmap bitmap = Bitmap.createBitmap(360, 600, Bitmap.Config.ARGB_8888);
		/**
		 * The render thread writes it and the test thread reads it, hence volatile.
		 */
		public volatile int cuadros;

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			cuadros++;
		}

		public void crear() {
			for (SurfaceHolder.Callback c : getCallbacks())
				c.surfaceCreated(this);
		}

		public void destruir() {
			for (SurfaceHolder.Callback c : getCallbacks())
				c.surfaceDestroyed(this);
		}
	}
}
