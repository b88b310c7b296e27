package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the image loader's Picasso: keeps which Uri each view waits for and sets the loaded bitmap
 * on the views that still want it.
 */
public class ae {

	/** Runs deliveries on the main thread. */
	public static final Handler a = new Handler(Looper.getMainLooper());

	/** Told when an image fails to load. */
	public interface Listener {
		void a(ae picasso, Uri uri, Exception exception);
	}

	final o dispatcher;
	final y cache;
	final al transformer;
	private final Listener listener;
	private final Map<ImageView, Uri> targets = new WeakHashMap<>();

	public ae(final Context context, final o dispatcher, final y cache, final Listener listener,
			final al transformer, final av stats, final boolean indicators, final boolean logging) {
		this.dispatcher = dispatcher;
		this.cache = cache;
		this.listener = listener;
		this.transformer = transformer;
	}

	void a(final ImageView target, final Uri uri) {
		if (uri == null) {
			targets.remove(target);
		} else {
			targets.put(target, uri);
		}
	}

	void a(final ImageView target, final Uri uri, final Bitmap bitmap, final Exception error,
			final ar.Callback callback) {
		if (!uri.equals(targets.get(target))) {
			return;
		}
		targets.remove(target);
		if (bitmap != null) {
			target.setImageBitmap(bitmap);
			if (callback != null) {
				callback.onSuccess();
			}
		} else {
			if (listener != null) {
				listener.a(this, uri, error);
			}
			if (callback != null) {
				callback.onError();
			}
		}
	}
}
