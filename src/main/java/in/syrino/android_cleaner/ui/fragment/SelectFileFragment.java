package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.cleaners.FileComparator;
import in.syrino.android_cleaner.core.cleaners.FileUtils;
import in.syrino.android_cleaner.ui.loader.FileListLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A fragment which allows you to select a file or folder.
 */
public final class SelectFileFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<File[]>, OnItemClickListener, FileSelectListener {
    
    private PathCallback	listener;
    private ListView listView;
    private ViewSwitcher emptyViewSwitcher;
	
	private String currentPath;
	private boolean showHiddenFiles;
	
	/**
	 * Every new instance starts with hidden files turned off, whatever path is given.
	 */
	public static SelectFileFragment newInstance(String currentPath) {
		SelectFileFragment fragment = new SelectFileFragment();
		Bundle args = new Bundle();
		args.putString("path", currentPath);
		args.putBoolean("show_hidden_files", false);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	// Reads the start path and the hidden-files flag from the arguments.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Arguments are required; without them creation fails with AppException instead of going
		// on with a null path.
		Bundle args = getArguments();
		if (args == null) {
			throw new AppException("You can't use this fragment without providing arguments.");
		}
		
		currentPath = args.getString("path");
		showHiddenFiles = args.getBoolean("show_hidden_files");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Not attached here: the container only supplies layout parameters, and the returned view
		// is attached later.
		return inflater.inflate(R.layout.fragment_select_file_folder, container, false);
	}

	// Wires up the list and starts loading the files of the current path.
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		emptyViewSwitcher = (ViewSwitcher) view.findViewById(R.id.empty_view_switcher);
		listView = (ListView) view.findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		listView.setEmptyView(emptyViewSwitcher);
		
		// The switcher shows child 1 until results arrive, and onLoadFinished then switches it to child
		// 0.
		showEmptyState();
		getLoaderManager().initLoader(1, null, this);
	}

	@Override
	public void onDestroyView() {
		listView = null;
		super.onDestroyView();
	}

	// The hosting activity must receive the selected paths.
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        if (!(activity instanceof PathCallback)) {
            throw new AppException("Activity must implement " + 
            		PathCallback.class.getSimpleName());
        }
        this.listener = (PathCallback) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onFileSelected(File file) {
		String path = file.getAbsolutePath();
		if (file.isDirectory()) {
			listener.onPathRemoved(path);
		} else {
			listener.onPathAdded(path);
		}
	}

	@Override
	public Loader<File[]> onCreateLoader(int id, Bundle args) {
		// Built from currentPath as it is at this moment, so navigation must update that field
		// before a new load.
		return new FileListLoader(getActivity(), currentPath, showHiddenFiles);
	}

	// Shows the loaded files, preceded by an entry for the parent folder
	// unless the current path is the external storage root.
	@Override
	public void onLoadFinished(Loader<File[]> loader, File[] files) {
		emptyViewSwitcher.setDisplayedChild(0);
		// Sorts the delivered array in place.
		Arrays.sort(files, new FileComparator());
		List<File> list;
		
		// Exact string match: the parent entry is left out only when currentPath equals the
		// storage root's absolute path character for character.
		if (!currentPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
			// One extra slot for the parent entry.
			list = new ArrayList<File>(files.length + 1);
			String parent = FileUtils.parentOf(currentPath);
			// A null parent means there is nothing above, so no parent entry is added.
			if (parent != null) {
				list.add(new ParentFolderFile(parent));
			}
			Collections.addAll(list, files);
		} else {
			// Fixed-size list backed by the sorted array; nothing is added to it at the root.
			list = Arrays.asList(files);
		}
		
		FileListAdapter adapter = new FileListAdapter(getActivity(), list, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoaderReset(Loader<File[]> loader) {
		resetList();
	}
	
	private void showEmptyState() {
		emptyViewSwitcher.setDisplayedChild(1);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long arg3) {
		File file = (File) adapterView.getItemAtPosition(pos);

		if (file.isDirectory()) {
			// Must be set before the reload below, because onCreateLoader() reads currentPath. Only directories
			// navigate; clicks on plain files do nothing here.
			currentPath = file.getAbsolutePath();

			resetList();
			getLoaderManager().restartLoader(1, null, this);
		}
	}
	
	private void resetList() {
		showEmptyState();
		// The view may already be gone, since onDestroyView() sets listView to null.
		if (listView != null) {
			listView.setAdapter(null);
		}
	}
}
