/*
 * Base for cleaning screens. On attach it casts the host to the completion callback, fetches the
 * analyzer for the subclass's category from the app-wide registry, and passes it to initialize.
 * onCreateView binds the views of the shared layout and lets showData fill dataSource from that
 * model. It then wraps dataSource in an adapter whose selection changes re-evaluate the clean
 * button. The clean button leads through a confirmation dialog to cleanSelected, and subclasses
 * call notifyCallback when they finish. View references are dropped in onDestroyView and the
 * callback in onDetach, so code that runs outside those windows sees nulls.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.core.list.SelectionChangeListener;
import in.syrino.android_cleaner.core.list.ItemList;
import in.syrino.android_cleaner.core.list.ItemListAdapter;
import in.syrino.android_cleaner.ui.view.SafeViewFlipper;

public abstract class BaseCleaningFragment<T extends Analyzer> extends Fragment
        implements SelectionChangeListener {
    protected Button cleanButton;
    protected ListView listView;
    protected TextView progressText;
    protected ItemList dataSource;
    protected SafeViewFlipper viewFlipper;
    protected View progressView;
    protected View contentView;
    /**
     * Index into dataSource of the last long-pressed item, with list headers already subtracted;
     * SelectionLongClickListener sets it and SelectionOptionListener reads it.
     */
    int selectedIndex;
    private ItemListAdapter adapter;
    private CleaningCallback callback;
    private T model;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // CleaningCallback.
        callback = (CleaningCallback) activity;
        // Unchecked cast: the registry's analyzer for getCategory() must really be a T, or the
        // failure shows up later where members of T are used.
        model = (T) AndroidCleaner.getInstance(activity).analyzerRegistry.getAnalyzer(getCategory());
        initialize(activity, model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        cleanButton = (Button) view.findViewById(R.id.clean_button);
        cleanButton.setOnClickListener(new CleanConfirmClickListener(this));
        viewFlipper = (SafeViewFlipper) view.findViewById(R.id.viewflipper);
        progressText = (TextView) view.findViewById(R.id.progressText);
        listView = (ListView) view.findViewById(R.id.listview);
        progressView = view.findViewById(R.id.progress);
        contentView = view.findViewById(R.id.content);
        // showData must assign dataSource, because the adapter built on the next line wraps it;
        // model is already set, since onAttach runs before onCreateView.
        showData(model);
        adapter = new ItemListAdapter(getActivity(), dataSource);
        // Registering the fragment lets onSelectionChanged keep the clean button in step with the
        // selection.
        adapter.listener = this;
        listView.setAdapter(adapter);
        // Long-press selection menus stay off unless a subclass overrides shouldShowLongClickMenu
        // to return true.
        if (shouldShowLongClickMenu()) {
            listView.setOnItemLongClickListener(new SelectionLongClickListener(this));
        }
        return view;
    }

    protected abstract void initialize(Context context, T model);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cleanButton = null;
        progressText = null;
        viewFlipper = null;
        listView = null;
        progressView = null;
        contentView = null;
        adapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    protected int getLayoutId() {
        return R.layout.fragment_detailed_cleaning;
    }

    protected abstract void showData(T model);

    protected abstract CleanCategory getCategory();

    protected abstract void cleanSelected();

    /**
     * The button is enabled only while at least one item is selected; for example, 0 of 5 selected
     * disables it and 1 of 5 enables it.
     */
    protected void updateCleanButton() {
        cleanButton.setEnabled(!dataSource.getSelectedData().isEmpty());
    }

    @Override
    public final void onSelectionChanged() {
        updateCleanButton();
    }

    public final void refreshAdapter() {
        // adapter is null before onCreateView and after onDestroyView(), so the call is skipped then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected final boolean isArgumentsMissing() {
        // True when the arguments are null or have no "ARG_TYPE" key.
        return getArguments() == null || !getArguments().containsKey("ARG_TYPE");
    }

    /**
     * After onDetach the callback is null, so a late call does nothing.
     */
    protected final void notifyCallback() {
        boolean hasCallback = callback != null;
        if (hasCallback) {
            callback.onCleaningDone();
        }
    }

    protected boolean shouldShowLongClickMenu() {
        return false;
    }

}
