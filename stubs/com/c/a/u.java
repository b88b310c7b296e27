package com.c.a;

import android.graphics.Bitmap;

/**
 * Stand-in for the image loader's Downloader.Response: a loaded bitmap and its size in bytes.
 */
public class u {
	final Bitmap a;
	final long b;

	public u(final Bitmap bitmap, final long contentLength) {
		this.a = bitmap;
		this.b = contentLength;
	}
}
