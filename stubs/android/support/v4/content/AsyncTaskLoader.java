package android.support.v4.content;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Stand-in for the support library's AsyncTaskLoader: {@link #forceLoad()} runs
 * {@link #loadInBackground()} on an AsyncTask and delivers its result on the main thread.
 */
public abstract class AsyncTaskLoader<D> extends Loader<D> {
	private AsyncTask<Void, Void, D> task;

	/**
	 * This stub drops the context, unlike the library's loader, which keeps it for getContext.
	 */
	public AsyncTaskLoader(Context context) {
	}

	public abstract D loadInBackground();

	@Override
	public void forceLoad() {
		cancelLoad();
		task = new AsyncTask<Void, Void, D>() {
			@Override
			protected D doInBackground(Void... params) {
				return loadInBackground();
			}

			@Override
			protected void onPostExecute(D data) {
				task = null;
				deliverResult(data);
			}
		};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public boolean cancelLoad() {
		final boolean running = task != null;
		if (running) task.cancel(false);
		task = null;
		return running;
	}
}
