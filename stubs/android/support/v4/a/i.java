package android.support.v4.a;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the support library's Loader.ForceLoadContentObserver (shrunk name i): a content
 * change reloads its loader, or marks it changed while stopped.
 */
public class i extends ContentObserver {
	private final h<?> loader;

	public i(h<?> loader) {
		super(new Handler(Looper.getMainLooper()));
		this.loader = loader;
	}

	@Override
	public void onChange(boolean selfChange) {
		loader.onContentChanged();
	}
}
