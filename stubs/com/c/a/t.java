package com.c.a;

import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in for the image loader's Downloader: loads the image a Uri names.
 */
public interface t {

	u a(Uri uri, boolean localCacheOnly) throws IOException;
}
