package android.support.v4.app;

import android.support.v4.a.h;

/**
 * Stand-in for the support library's LoaderManager.LoaderCallbacks (shrunk name ak), without the
 * id and loader parameters the shrunk build dropped: b() creates the loader, a(D) takes its
 * result, c() is told of its reset.
 */
public interface ak<D> {
	h<D> b();

	void a(D data);

	void c();
}
