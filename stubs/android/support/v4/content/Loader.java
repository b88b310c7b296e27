package android.support.v4.content;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;

/**
 * Stand-in for the support library's Loader: its started and content-changed flags and the
 * delivery of its result to its callbacks; {@link AsyncTaskLoader} does the loading.
 */
public class Loader<D> {
	public LoaderManager.LoaderCallbacks<D> callbacks;
	private boolean started;
	private boolean contentChanged;

	public void deliverResult(D data) {
		// Data is passed on even while the loader is stopped or reset, whereas the library's
		// loader manager forwards results only of a started, current loader.
		if (callbacks != null) callbacks.onLoadFinished(this, data);
	}

	public boolean isStarted() {
		return started;
	}

	protected void onStartLoading() {}

	protected void onStopLoading() {}

	protected void onReset() {}

	public void forceLoad() {}

	/** Tells whether the content changed since the last call, and clears that. */
	public boolean takeContentChanged() {
		final boolean result = contentChanged;
		contentChanged = false;
		return result;
	}

	public void onContentChanged() {
		if (started) forceLoad();
		else contentChanged = true;
	}

	public void startLoading() {
		started = true;
		onStartLoading();
	}

	public void stopLoading() {
		started = false;
		onStopLoading();
	}

	public void reset() {
		onReset();
		started = false;
		contentChanged = false;
	}

	/** A content change reloads the loader, or marks it changed while stopped. */
	public final class ForceLoadContentObserver extends ContentObserver {
		public ForceLoadContentObserver() {
			super(new Handler(Looper.getMainLooper()));
		}

		@Override
		public void onChange(boolean selfChange) {
			onContentChanged();
		}
	}
}
