package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Stand-in for the image loader's Utils.
 */
public final class bb {

	/** The default downloader: decodes the content a Uri names through the content resolver. */
	public static t a(final Context context) {
		return (uri, localCacheOnly) -> {
			try (InputStream in = context.getContentResolver().openInputStream(uri)) {
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				return new u(bitmap, bitmap.getByteCount());
			}
		};
	}
}
