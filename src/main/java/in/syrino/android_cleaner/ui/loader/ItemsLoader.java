package in.syrino.android_cleaner.ui.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.database.ContentObserver;

import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.PathRepository;
import in.syrino.android_cleaner.provider.CustomFoldersUri;

import java.util.List;

/**
 * A loader for the {@link PathEntry}s of a {@link PathRepository} that reloads them when the
 * provider's content changes
 *
 * @see PathEntry
 */
public final class ItemsLoader extends AsyncTaskLoader<List<PathEntry>> {
    /**
     * Read by deliverResult() and onStartLoading(), so a list delivered once can be delivered again on
     * a later onStartLoading() without
     * calling loadAll() again.
     */
    private final PathRepository dataSource;
    private List<PathEntry> items;
    private ContentObserver observer;

    /**
     * Every delivery goes through deliverItems() so the list is cached even when it isn't passed
     * on.
     */
    @Override
    public final void deliverResult(List<PathEntry> data) {
        deliverItems(data);
    }

    /**
     * Creates a new items loader
     *
     * @param context The context to pass to the loader
     * @param source  The data source to use
     */
    public ItemsLoader(Context context, PathRepository source) {
        super(context);
        dataSource = source;
    }

    @Override
    public final List<PathEntry> loadInBackground() {
        return dataSource.loadAll();
    }

    private void deliverItems(List<PathEntry> data) {
        // Cached first, so a list that arrives while the loader is stopped is still delivered on
        // the next onStartLoading().
        items = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected final void onStartLoading() {
        // Redelivers the cached list right away, before any reload finishes.
        if (items != null) {
            deliverItems(items);
        }

        // Registers only once; onStopLoading() unregisters it and clears the field, so a later
        // onStartLoading() registers a new one.
        if (observer == null) {
            observer = new ForceLoadContentObserver();
            // With notifyForDescendants true, changes to URIs under CONTENT_URI also reach the
            // observer.
            dataSource.contentResolver.registerContentObserver(CustomFoldersUri.CONTENT_URI, true, observer);
        }

        // Reloads only when the content changed or nothing is cached yet.
        if (takeContentChanged() || items == null) {
            forceLoad();
        }
    }

    @Override
    protected final void onStopLoading() {
        if (observer != null) {
            dataSource.contentResolver.unregisterContentObserver(observer);
            observer = null;
        }

        cancelLoad();
    }

    @Override
    protected final void onReset() {
        onStopLoading();
        // Drops the cache after onStopLoading(), so the next onStartLoading() has to load again.
        items = null;
    }
}
