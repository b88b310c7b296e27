/*
 * Runs the custom folder list screen. onViewCreated wires the list, the add button and an
 * empty-view switcher, then starts loader 0, whose ItemsLoader reads PathEntry items from a
 * PathRepository. The SelectableFileAdapter reports check changes through onSelectionCountChanged,
 * which starts, refreshes or ends a contextual action mode. The mode turns on the adapter's
 * selectionMode and shows the checked count in its title. Its delete action hands the checked
 * entries to the attached activity, which must implement SelectionActionListener.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.PathRepository;
import in.syrino.android_cleaner.ui.loader.ItemsLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists custom folder and file entries. Checking rows starts an action mode whose delete action
 * passes the checked entries to the activity.
 */
public final class CustomFolderListFragment extends Fragment
        implements LoaderManager.LoaderCallbacks, ActionMode.Callback, SelectionCountListener {
    /**
     * Set in onAttach and cleared in onDetach. It is package-visible so AddFolderClickListener can
     * read it.
     */
    SelectionActionListener listener;
    /**
     * Holds the rows and their checked states. This fragment reads checkedCount and checkedStates
     * and writes selectionMode directly.
     */
    SelectableFileAdapter adapter;
    ListView listView;
    private ViewSwitcher viewSwitcher;
    /**
     * Non-null only while a contextual action mode is open. onDestroyActionMode sets it back to
     * null.
     */
    private ActionMode actionMode;

    public CustomFolderListFragment() {
    }

    public static CustomFolderListFragment newInstance() {
        return new CustomFolderListFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_custom_folders_settings, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.empty_view_switcher);
        listView = (ListView) view.findViewById(R.id.custom_folders_list_view);
        listView.setOnItemClickListener(new CustomFoldersItemClickListener(this));
        Button addFolder = (Button) view.findViewById(R.id.button_add_custom_folder);
        addFolder.setOnClickListener(new AddFolderClickListener(this));
        // With no rows the list hides itself and shows the switcher in its place, so the switcher
        // acts as the empty view.
        listView.setEmptyView(viewSwitcher);
        // Child 1 stays displayed until data arrives. onLoadFinished then switches to child 0.
        viewSwitcher.setDisplayedChild(1);
        adapter = new SelectableFileAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        // Loader id 0 is the only loader here. initLoader reuses an existing loader with that id
        // instead of creating a new one, for example after a configuration change.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when attached to an activity that cannot receive the callbacks.
        if (!(activity instanceof SelectionActionListener)) {
            throw new AppException("Activity must implement " + SelectionActionListener.class.getSimpleName());
        }
        // Kept until onDetach. onActionItemClicked calls it when delete is chosen.
        listener = (SelectionActionListener) activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Listener is null from here on. AddFolderClickListener checks for null before using it.
        listener = null;
    }

    @Override
    public final Loader<List<PathEntry>> onCreateLoader(int id, Bundle args) {
        // The activity serves as the loader's context and the source of the content resolver for
        // the path repository.
        Context context = getActivity();
        ContentResolver resolver = context.getContentResolver();
        // Builds the items loader from the content resolver of getActivity().
        return new ItemsLoader(context, new PathRepository(resolver));
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // The raw Loader signature forces an unchecked cast. The ItemsLoader built in
        // onCreateLoader supplies the list.
        List<PathEntry> list = (List<PathEntry>) data;
        // Clearing first makes a reload replace the rows instead of appending them. clear() also
        // drops the old selection.
        viewSwitcher.setDisplayedChild(0);
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Called when the loader's data is about to go away, so the adapter stops showing the old
        // entries.
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSelectionCountChanged(int noOfSelectedItems) {
        // With nothing checked the action mode ends. Otherwise an existing mode is invalidated so
        // onPrepareActionMode updates its title.
        if (noOfSelectedItems == 0) {
            finishActionMode();
        } else {
            if (hasActionMode()) {
                actionMode.invalidate();
            } else {
                // With this fragment as the callback, startActionMode runs onCreateActionMode and
                // then onPrepareActionMode, so the first title already shows the current count.
                actionMode = listView.startActionMode(this);
            }
        }
    }

    final boolean hasActionMode() {
        return actionMode != null;
    }

    final void finishActionMode() {
        if (hasActionMode()) {
            // finish() runs onDestroyActionMode, which sets actionMode to null. When no mode is
            // open, this method does nothing.
            actionMode.finish();
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        // The menu holds the delete action handled in onActionItemClicked.
        inflater.inflate(R.menu.cab_custom_folders, menu);
        // Lets file rows take clicks while the mode is active.
        adapter.selectionMode = true;
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Resources res = getActivity().getResources();
        // The count is read from the adapter on every invalidate, so the title follows each check
        // and uncheck.
        int count = adapter.checkedCount;
        // With 3 items checked the title is the plural form for quantity 3.
        mode.setTitle(res.getQuantityString(R.plurals.number_of_items_selected, count, count));
        // Only the title changes here; false reports that the menu itself was not changed.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Any item other than delete returns false, reporting the click as not handled.
        boolean eventHandled = false;
        int id = item.getItemId();
        if (id == R.id.delete) {
            SelectableFileAdapter adapter = this.adapter;
            // Checked entries are collected in list order before finish(). Finishing runs
            // onDestroyActionMode, which clears the selection.
            List<PathEntry> selected = new ArrayList<>();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                if (adapter.checkedStates.get(i)) {
                    PathEntry entry = adapter.getItem(i);
                    selected.add(entry);
                }
            }
            // Deleting is left to the activity that implements SelectionActionListener.
            listener.onItemsDeleted(selected);
            actionMode.finish();
            eventHandled = true;
        }
        return eventHandled;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Clearing actionMode makes hasActionMode false, so later clicks open items again instead
        // of toggling them.
        adapter.selectionMode = false;
        // Runs after selectionMode is turned off, so every row starts unchecked for the next
        // action mode.
        adapter.clearSelection();
        actionMode = null;
    }

}
