package in.syrino.android_cleaner.ui.loader;

import android.content.Context;
import android.database.ContentObserver;
import android.support.v4.a.i;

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
public final class ItemsLoader extends android.support.v4.a.a_2<List<PathEntry>> {
    /**
     * Read by a() and e(), so a list delivered once can be delivered again on a later e() without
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
    public final void a(List<PathEntry> data) {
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
    public final List<PathEntry> d() {
        return dataSource.loadAll();
    }

    private void deliverItems(List<PathEntry> data) {
        // Cached first, so a list that arrives while i is unset is still delivered on the next
        // e().
        items = data;

        if (i) {
            super.a(data);
        }
    }

    @Override
    protected final void e() {
        // Redelivers the cached list right away, before any reload finishes.
        if (items != null) {
            deliverItems(items);
        }

        // Registers only once; g() unregisters it and clears the field, so a later e() registers a
        // new one.
        if (observer == null) {
            observer = new i(this);
            // With notifyForDescendants true, changes to URIs under CONTENT_URI also reach the
            // observer.
            dataSource.contentResolver.registerContentObserver(CustomFoldersUri.CONTENT_URI, true, observer);
        }

        // Reloads only when i() holds or nothing is cached yet.
        if (i() || items == null) {
            f();
        }
    }

    @Override
    protected final void g() {
        if (observer != null) {
            dataSource.contentResolver.unregisterContentObserver(observer);
            observer = null;
        }

        b();
    }

    @Override
    protected final void h() {
        g();
        // Drops the cache after g(), so the next e() has to load again.
        items = null;
    }
}
