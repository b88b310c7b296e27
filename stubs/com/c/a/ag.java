package com.c.a;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the image loader's Picasso.Builder: the parts an {@link ae} is built from.
 */
public class ag {
	public final Context a;
	public t b;
	public ExecutorService c;
	public y d;
	public ae.Listener e;
	public al f;
	public boolean g;
	public boolean h;

	public ag(final Context context) {
		this.a = context.getApplicationContext();
	}
}
