package android.support.v4.a;

import android.support.v4.app.ak;

/**
 * Stand-in for the support library's Loader (shrunk name h): its started flag i, content-change
 * flag and delivery a(D) to its callbacks; e(), g() and h() are its start, stop and reset hooks.
 */
public class h<D> {
	public boolean i;
	public ak<D> callbacks;
	private boolean changed;

	public void a(D data) {
		if (callbacks != null) callbacks.a(data);
	}

	protected void e() {}

	protected void g() {}

	protected void h() {}

	/** Loads again; {@link a_2} does the work. */
	public void f() {}

	/** Tells whether the content changed since the last call, and clears that. */
	public boolean i() {
		final boolean result = changed;
		changed = false;
		return result;
	}

	public void onContentChanged() {
		if (i) f();
		else changed = true;
	}

	public void startLoading() {
		i = true;
		e();
	}

	public void stopLoading() {
		i = false;
		g();
	}

	public void reset() {
		h();
		i = false;
		changed = false;
	}
}
