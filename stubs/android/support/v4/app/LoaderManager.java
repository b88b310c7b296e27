package android.support.v4.app;

import android.support.v4.a.h;
import android.util.SparseArray;

/**
 * Stand-in for the support library's LoaderManager of one fragment: keeps its loaders by id,
 * starts them while the fragment is started and stops and resets them with it.
 */
public class LoaderManager {
	private final Fragment owner;
	private final SparseArray<h> loaders = new SparseArray<h>();

	LoaderManager(Fragment owner) {
		this.owner = owner;
	}

	/** Creates the loader for id through the callbacks unless it exists. */
	public void a(int id, ak callbacks) {
		if (loaders.get(id) == null) {
			final h loader = callbacks.b();
			loader.callbacks = callbacks;
			loaders.put(id, loader);
			if (owner.mState > 2) loader.startLoading();
		}
	}

	/** Replaces the loader of these callbacks by a new one. */
	public void a(ak callbacks) {
		for (int k = 0; k < loaders.size(); k++) {
			if (loaders.valueAt(k).callbacks == callbacks) {
				final int id = loaders.keyAt(k);
				reset(loaders.valueAt(k));
				loaders.remove(id);
				a(id, callbacks);
				return;
			}
		}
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

	private static void reset(h loader) {
		loader.callbacks.c();
		loader.reset();
	}

	/** Stand-in for LoaderManager.LoaderCallbacks under its readable name. */
	public interface LoaderCallbacks<D> extends ak<D> {
	}
}
