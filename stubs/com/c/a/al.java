package com.c.a;

import android.net.Uri;

/**
 * Stand-in for the image loader's RequestTransformer: may change a request's Uri before it is loaded.
 */
public interface al {

	/** Leaves every request as it is. */
	al a = uri -> uri;

	Uri a(Uri uri);
}
