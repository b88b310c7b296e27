package android.support.v4.a;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.Loader;

/**
 * Stand-in for the support library's AsyncTaskLoader (shrunk name a_2): f() runs d() on an
 * AsyncTask and delivers its result through a(D) on the main thread.
 */
public abstract class a_2<D> extends Loader<D> {
	private AsyncTask<Void, Void, D> task;

	public a_2(Context context) {
	}

	public abstract D d();

	@Override
	public void f() {
		b();
		task = new AsyncTask<Void, Void, D>() {
			@Override
			protected D doInBackground(Void... params) {
				return d();
			}

			@Override
			protected void onPostExecute(D data) {
				task = null;
				a(data);
			}
		};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public boolean b() {
		final boolean running = task != null;
		if (running) task.cancel(false);
		task = null;
		return running;
	}
}
