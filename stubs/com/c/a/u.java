package com.c.a;

import android.graphics.Bitmap;

/**
 * Stand-in for the image loader's Downloader.Response: a loaded bitmap.
 */
public class u {
	final Bitmap a;

	public u(final Bitmap bitmap, final long contentLength) {
		this.a = bitmap;
	}
}
