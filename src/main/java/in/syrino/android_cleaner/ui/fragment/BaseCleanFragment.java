/*
 * Lists file entries from an analysis, lets the user select and lock them, and deletes the
 * selection. showData starts with a fresh ItemList and then takes one of two paths. In grouped
 * mode it scans the folder named in the "pathToFolder" argument on a FolderLoadTask; otherwise it
 * asks the subclass for entries through listItems. Both paths end in showItems, which sorts, wraps
 * rows, restores the selection saved in onDestroyView and switches to IDLE. cleanSelected runs a
 * FileCleanTask that reports back through onItemsCleaned. One lazily created cleaner is shared by
 * the presenter, folder loading and locking.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import in.syrino.android_cleaner.view.FolderView;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.scan.task.FileCleanTask;
import in.syrino.android_cleaner.presenter.FileCleanPresenter;
import in.syrino.android_cleaner.settings.LockedDownloads;
import in.syrino.android_cleaner.ui.activity.ActivityCallback;
import in.syrino.android_cleaner.ui.activity.ViewState;
import in.syrino.android_cleaner.ui.items.FileEntryRow;
import in.syrino.android_cleaner.ui.view.LockController;
import in.syrino.android_cleaner.ui.view.LockableSwipeListView;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseCleanFragment<T extends Analyzer> extends BaseCleaningFragment<T> implements FolderView, LockController {
    /**
     * Set in onAttach and cleared in onDetach; ItemClickListener uses it to show child fragments.
     */
    ActivityCallback activityCallback;
    /**
     * Files that were selected when the view was destroyed; showItems reselects their rows through
     * ExcludeFilter and then empties the set.
     */
    final Set<File> excludedFiles = new HashSet();
    /**
     * Created on first use by getCleaner and reused for the fragment's lifetime.
     */
    private BaseCleaner cleaner;
    /**
     * Built in initialize; cleanSelected and setItemLocked take the cleaner from it.
     */
    private FileCleanPresenter presenter;
    /**
     * Stored only in the non-grouped branch of showData, so that applyItems gets it after
     * cleaning.
     */
    private T analysis;
    private FileSorter sorter;
    /**
     * Last state accepted by setViewState while the fragment was added.
     */
    public ViewState state;

    /**
     * Called at most once per fragment instance, from getCleaner.
     */
    protected abstract BaseCleaner createCleaner(ContentResolver contentResolver, LockedDownloads lockedDownloads);

    /**
     * ItemClickListener calls this for a directory row below the top level in grouped mode; this
     * default throws, so a fragment that can reach that case must override it.
     */
    protected BaseCleanFragment createChild(File file) {
        throw new IllegalStateException("Not implemented");
    }

    protected abstract String getCleaningMessage();

    protected abstract String getLoadingMessage();

    /**
     * Source of rows for non-grouped mode, called from showData; this default throws.
     */
    protected List<FileEntry> listItems(T analysis) {
        throw new IllegalStateException("Not implemented");
    }

    /**
     * setSorter forces this field onto a new sorter; FILE_SIZE unless overridden.
     */
    protected SortField getDefaultSort() {
        return SortField.FILE_SIZE;
    }

    /**
     * True makes showData and onItemsCleaned load from the "pathToFolder" folder; false makes them
     * use listItems and applyItems.
     */
    protected abstract boolean isGrouped();

    /**
     * Called after cleaning in non-grouped mode, once the cleaned rows have already been removed
     * from dataSource.
     */
    protected void applyItems(T analysis, List<FileEntry> list) {
        throw new IllegalStateException("Not implemented");
    }

    /**
     * Replaces the whole arguments bundle with one holding only the path that getFolderPath reads
     * back.
     */
    protected final void openFolder(File file) {
        Bundle bundle = new Bundle();
        bundle.putString("pathToFolder", file.getAbsolutePath());
        setArguments(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setViewState invalidates this menu on every accepted state change.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((LockableSwipeListView) this.listView).setController(this);
        this.listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public final void onDestroyView() {
        // Snapshot the selection before super.onDestroyView, while dataSource still holds the
        // rows, so the next showItems can restore it.
        this.excludedFiles.clear();
        for (FileEntry fileEntry : this.dataSource.<FileEntry>getSelectedData()) {
            this.excludedFiles.add(fileEntry.file);
        }
        super.onDestroyView();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without ActivityCallback is rejected at once, because child folders are opened
        // through it.
        if (activity instanceof ActivityCallback) {
            this.activityCallback = (ActivityCallback) activity;
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getName());
        stringBuilder.append(" must be attached to an activity that implements ");
        stringBuilder.append(ActivityCallback.class.getName());
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    @Override
    public final void onDetach() {
        this.activityCallback = null;
        super.onDetach();
    }

    @Override
    protected final void initialize(Context context, T analysis) {
        // The analysis is not used here; the presenter gets the lazily created cleaner.
        this.presenter = new FileCleanPresenter(this, getCleaner(context));
    }

    public final void setSorter(FileSorter fileSorter) {
        this.sorter = fileSorter;
        // setSorter must be called before showItems or setSortMode, because sorter stays null
        // until then. The field it already has is kept, since setting it again flips its direction.
        if (this.sorter.sortField != getDefaultSort()) {
            this.sorter.setSortField(getDefaultSort());
        }
    }

    /**
     * Example: the first call builds the cleaner from the context's ContentResolver and a
     * LockedDownloads on the application context. A later call with another context returns that
     * same cleaner.
     */
    private BaseCleaner getCleaner(Context context) {
        if (this.cleaner == null) {
            this.cleaner = createCleaner(context.getContentResolver(), new LockedDownloads(context.getApplicationContext()));
        }
        return this.cleaner;
    }

    @Override
    protected final void showData(T analysis) {
        // A new list drops earlier rows and selection; excludedFiles is the only way a selection
        // carries over.
        this.dataSource = new ItemList();
        if (isGrouped()) {
            // Grouped mode does not keep the analysis; FolderLoadTask calls showItems when its
            // scan finishes.
            loadFolder(getFolderPath());
            return;
        }
        this.analysis = analysis;
        showItems(listItems(analysis));
    }

    /**
     * Runs on the main thread, from showData or FolderLoadTask.onPostExecute, and sorts the given
     * list in place.
     */
    void showItems(List<FileEntry> list) {
        this.dataSource.clearItems();
        this.sorter.sort(list);
        for (FileEntry fileEntry : list) {
            this.dataSource.addItem(wrapItem(fileEntry));
        }
        // Example: with /a and /b saved and only /a in the list, row /a is selected; the set is
        // then emptied so a later reload starts unselected.
        if (!this.excludedFiles.isEmpty()) {
            this.dataSource.updateSelection(new ExcludeFilter(this));
            this.excludedFiles.clear();
        }
        // One change notification after all rows are added.
        this.dataSource.notifyChanged();
        setViewState(ViewState.IDLE);
    }

    public final void setSortMode(SortField sortField) {
        // Re-sorts the existing rows with the sorter's new comparator, without reloading data.
        this.sorter.setSortField(sortField);
        this.dataSource.sortItems(this.sorter.createComparator());
    }

    /**
     * setItemLocked and ItemClickListener cast rows to FileEntryRow, so an override must return
     * that type or a subclass of it.
     */
    protected ListItem wrapItem(FileEntry fileEntry) {
        return new FileEntryRow(fileEntry);
    }

    @Override
    protected final void cleanSelected() {
        // The presenter is both the cleaner's owner and the task's callback; it passes the cleaned
        // entries to onItemsCleaned.
        List selectedData = this.dataSource.getSelectedData();
        FileCleanPresenter cleaningResultPresenter = this.presenter;
        new FileCleanTask(cleaningResultPresenter.cleaner, cleaningResultPresenter).execute(new List[]{selectedData});
    }

    @Override
    public final void onItemsCleaned(List<FileEntry> list) {
        // Grouped mode rescans the whole folder from disk instead of removing rows one by one.
        if (isGrouped()) {
            loadFolder(getFolderPath());
            return;
        }
        this.dataSource.removeAll(list);
        applyItems(this.analysis, list);
    }

    @Override
    public final void setViewState(ViewState viewState) {
        // Nothing changes, not even the stored state, while isAdded() returns false.
        if (isAdded()) {
            this.state = viewState;
            // The menu is rebuilt so its items can reflect the new state.
            getActivity().invalidateOptionsMenu();
            switch (viewState) {
                case IDLE:
                    this.viewFlipper.setDisplayedChild(this.viewFlipper.indexOfChild(this.contentView));
                    this.cleanButton.setVisibility(View.VISIBLE);
                    updateCleanButton();
                    break;
                case REFRESHING:
                    showMessage(getLoadingMessage());
                    break;
                case CLEANING:
                    showMessage(getCleaningMessage());
                    break;
                // Any other ViewState value fails loudly rather than leaving the view unchanged.
                default:
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Unhandled case: ");
                    stringBuilder.append(viewState.name());
                    throw new AppException(stringBuilder.toString());
            }
        }
    }

    /**
     * Used by REFRESHING and CLEANING; hiding the clean button keeps a second clean from starting
     * while the progress view shows.
     */
    private void showMessage(String message) {
        this.progressText.setText(message);
        this.viewFlipper.setDisplayedChild(this.viewFlipper.indexOfChild(this.progressView));
        this.cleanButton.setVisibility(View.GONE);
    }

    @Override
    public final void setItemLocked(int position, boolean locked) {
        // Assumes every list row is a FileEntryRow.
        FileEntry fileEntry = ((FileEntryRow) this.listView.getItemAtPosition(position)).data;
        BaseCleaner baseCleaner = this.presenter.cleaner;
        // Updating the in-memory entry lets the row show the new state without a reload.
        fileEntry.locked = locked;
        String absolutePath = fileEntry.file.getAbsolutePath();
        // The lock is stored per path in the shared preferences
        if (locked) {
            SharedPreferences.Editor editor = baseCleaner.exclusions.prefs.edit();
            editor.putBoolean("lockedDownloads." + absolutePath, true);
            editor.apply();
        } else {
            SharedPreferences.Editor editor = baseCleaner.exclusions.prefs.edit();
            editor.remove("lockedDownloads." + absolutePath);
            editor.apply();
        }
    }

    /**
     * Throws when there are no arguments or no "pathToFolder" key; grouped fragments need
     * openFolder called first.
     */
    private String getFolderPath() {
        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("pathToFolder") : null;
        if (string != null) {
            return string;
        }
        throw new IllegalStateException("Fragment argument pathToFolder not found");
    }

    private void loadFolder(String pathToFolder) {
        // The progress view is shown before the background scan starts; showItems switches back to
        // IDLE when it ends.
        setViewState(ViewState.REFRESHING);
        new FolderLoadTask(this, getCleaner(getActivity())).execute(new String[]{pathToFolder});
    }
}
