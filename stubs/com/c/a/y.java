package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stand-in for the image loader's LruCache: loaded bitmaps by Uri, up to a seventh of the heap.
 */
public class y extends LruCache<String, Bitmap> {

	public y(final Context context) {
		super((int) (Runtime.getRuntime().maxMemory() / 7));
	}

	@Override
	protected int sizeOf(final String key, final Bitmap value) {
		return value.getByteCount();
	}
}
