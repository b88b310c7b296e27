package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.SparseArray;

/**
 * Stand-in for the support library's LoaderManager of one fragment: keeps its loaders by id,
 * starts them while the fragment is started and stops and resets them with it.
 */
public class LoaderManager {
	private final Fragment owner;
	private final SparseArray<Loader> loaders = new SparseArray<Loader>();

	LoaderManager(Fragment owner) {
		this.owner = owner;
	}

	/** Creates the loader for id through the callbacks unless it exists. */
	public void initLoader(int id, Bundle args, LoaderCallbacks callbacks) {
		// When the loader already exists, the support library hands it the new callbacks and
		// delivers any data it holds at once. This stub leaves the loader and its old callbacks as
		// they were.
		if (loaders.get(id) == null) {
			final Loader loader = callbacks.onCreateLoader(id, args);
			loader.callbacks = callbacks;
			loaders.put(id, loader);
			if (owner.mState > 2) loader.startLoading();
		}
	}

	/** Replaces the loader for id by a new one. */
	public void restartLoader(int id, Bundle args, LoaderCallbacks callbacks) {
		final Loader loader = loaders.get(id);
		if (loader != null) {
			reset(loader);
			loaders.remove(id);
		}
		initLoader(id, args, callbacks);
	}

	void start() {
		for (int k = 0; k < loaders.size(); k++) loaders.valueAt(k).startLoading();
	}

	void stop() {
		for (int k = 0; k < loaders.size(); k++) loaders.valueAt(k).stopLoading();
	}

	void destroy() {
		for (int k = 0; k < loaders.size(); k++) reset(loaders.valueAt(k));
		loaders.clear();
	}

	private static void reset(Loader loader) {
		loader.callbacks.onLoaderReset(loader);
		loader.reset();
	}

	/** Stand-in for LoaderManager.LoaderCallbacks. */
	public interface LoaderCallbacks<D> {
		Loader<D> onCreateLoader(int id, Bundle args);

		void onLoadFinished(Loader<D> loader, D data);

		void onLoaderReset(Loader<D> loader);
	}
}
