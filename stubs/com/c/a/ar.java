package com.c.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the image loader's RequestCreator: one request to show the image of a Uri in a view, with a
 * placeholder while it loads.
 */
public class ar {

	/** Told when the image is set or fails to load. */
	public interface Callback {
		void onSuccess();

		void onError();
	}

	private final ae picasso;
	private final Uri uri;
	/** Placeholder resource id. */
	public int c;
	/** Placeholder drawable. */
	public Drawable d;

	public ar(final ae picasso, final Uri uri) {
		this.picasso = picasso;
		this.uri = uri;
	}

	/** Shows the image in the view: from the cache at once, else the placeholder until it is loaded. */
	public void a(final ImageView target, final Callback callback) {
		final Uri key = uri == null ? null : picasso.transformer.a(uri);
		final Bitmap cached = key == null ? null : picasso.cache.get(key.toString());
		picasso.a(target, cached == null ? key : null);
		if (cached != null) {
			target.setImageBitmap(cached);
			if (callback != null) {
				callback.onSuccess();
			}
			return;
		}
		if (d != null) {
			target.setImageDrawable(d);
		} else if (c != 0) {
			target.setImageResource(c);
		}
		if (key != null) {
			picasso.dispatcher.a(picasso, target, key, callback);
		}
	}
}
