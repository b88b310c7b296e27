package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the image loader's Dispatcher: loads a bitmap through the downloader on the executor, caches
 * it and hands it back on the main thread.
 */
public class o {
	private final ExecutorService executor;
	private final Handler handler;
	private final t downloader;
	private final y cache;

	public o(final Context context, final ExecutorService executor, final Handler handler, final t downloader,
			final y cache, final av stats) {
		this.executor = executor;
		this.handler = handler;
		this.downloader = downloader;
		this.cache = cache;
	}

	void a(final ae picasso, final ImageView target, final Uri uri, final ar.Callback callback) {
		executor.execute(() -> {
			Bitmap bitmap = null;
			Exception error = null;
			try {
				bitmap = downloader.a(uri, false).a;
				cache.put(uri.toString(), bitmap);
			} catch (final Exception e) {
				error = e;
			}
			final Bitmap result = bitmap;
			final Exception failure = error;
			handler.post(() -> picasso.a(target, uri, result, failure, callback));
		});
	}
}
