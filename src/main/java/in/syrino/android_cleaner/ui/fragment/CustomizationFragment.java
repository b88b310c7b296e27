/*
 * Base for screens where the user ticks which analyzers take part, shown as a checkable grid with
 * a help text above it. onCreateView() builds the settings wrapper from the default shared
 * preferences. initViews() then moves the help text into a non-selectable grid header, fills the
 * grid from loadItems() through createAdapter(), and attaches a pre-draw listener and a click
 * listener. applyCheckedStates() sets each analyzer cell's check from isChecked() and then posts a
 * refresh. Subclasses choose the analyzers, how choices are saved, which items are locked, and the
 * message showWarning() shows.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.b.a.a.b.MessageView;
import com.b.a.a.b.ToastMessageView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.settings.CleanerSettings;
import in.syrino.android_cleaner.ui.view.HeaderFrameLayout;
import in.syrino.android_cleaner.ui.view.HeaderGridView;
import in.syrino.android_cleaner.ui.view.HeaderViewGridAdapter;
import in.syrino.android_cleaner.ui.view.HeaderViewInfo;

import java.util.List;

/**
 * Fragment for configuring analysis categories
 * 
 */
public abstract class CustomizationFragment extends Fragment {

    CleanerSettings prefs;
    HeaderGridView gridView;
    AnalysisGridAdapter adapter;
    MessageView messageView;

    /**
     * Positions that hold no Analyzer, such as the help header, are skipped and keep their check
     * state.
     */
    static void applyCheckedStates(CustomizationFragment fragment) {
        fragment.gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        int count = fragment.gridView.getCount();
        for (int position = 0; position < count; position++) {
            Object item = fragment.gridView.getItemAtPosition(position);
            if (item instanceof Analyzer) {
                boolean checked = fragment.isChecked((Analyzer) item);
                fragment.gridView.setItemChecked(position, checked);
            }
        }
        // Posts a CustomizationRefreshRunnable to the grid, so it runs on a later pass of the main
        // thread, after these checks are set.
        fragment.restoreChecks();
    }

    static void showWarning(CustomizationFragment fragment) {
        // The toast view is made once, on first use, from the application context, and then
        // reused.
        if (fragment.messageView == null) {
            Context context = fragment.getActivity();
            fragment.messageView = new ToastMessageView(
                    context.getApplicationContext());
        }
        fragment.messageView.showMessage(fragment.getWarningResId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                      Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_customization,
                container, false);
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        this.prefs = new CleanerSettings(sharedPrefs);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are gone after this; the next onCreateView() sets gridView and adapter again.
        this.gridView = null;
        this.adapter = null;
    }

    private void initViews(View rootView) {
        HeaderGridView gridView = (HeaderGridView)rootView
                .findViewById(R.id.analyses_grid_view);
        TextView helpTextView = (TextView)rootView
                .findViewById(R.id.help_text);
        ViewGroup parent = (ViewGroup)helpTextView.getParent();
        // A view can have only one parent, so the help text is detached from the layout before
        // going into the header container.
        parent.removeView(helpTextView);
        helpTextView.setText(getHintResId());
        // add the help text as a non-selectable grid header
        ListAdapter currentAdapter = gridView.getAdapter();
        // Headers must be added before a plain adapter is set; an adapter that is already a
        // HeaderViewGridAdapter can take them.
        if (currentAdapter != null
                && !(currentAdapter instanceof HeaderViewGridAdapter)) {
            throw new IllegalStateException(
                    "Cannot add header view to grid -- setAdapter has already been called.");
        }
        HeaderViewInfo headerInfo = new HeaderViewInfo();
        FrameLayout headerContainer = new HeaderFrameLayout(gridView,
                gridView.getContext());
        headerContainer.addView(helpTextView);
        headerInfo.view = helpTextView;
        headerInfo.viewContainer = headerContainer;
        headerInfo.data = null;
        headerInfo.isSelectable = false;
        gridView.headerViewInfos.add(headerInfo);
        // An existing header-aware adapter is told its data changed, so it shows the new header.
        if (currentAdapter != null) {
            ((HeaderViewGridAdapter) currentAdapter).dataSetObservable
                    .notifyChanged();
        }
        Context context = getActivity();
        List<Analyzer> filters = loadItems(context
                .getApplicationContext());
        this.adapter = createAdapter(filters);
        gridView.setAdapter(adapter);
        gridView.getViewTreeObserver().addOnPreDrawListener(
                new CustomizationPreDrawListener(this));
        gridView.setOnItemClickListener(
                new CustomizationItemClickListener(this));
        // Stored only after the adapter and listeners are in place; the static helpers and
        // getItem() read this field.
        this.gridView = gridView;
    }

    final void restoreChecks() {
        gridView.post(new CustomizationRefreshRunnable(this));
    }

    /**
     * Takes a grid position, which counts the header row, so the cast holds only for analyzer
     * cells.
     */
    protected final Analyzer getItem(int position) {
        return (Analyzer)gridView.getItemAtPosition(position);
    }

    public abstract int getTitleResId();

    protected abstract List<Analyzer> loadItems(Context appContext);

    protected abstract AnalysisGridAdapter createAdapter(List<Analyzer> filters);

    protected abstract int getHintResId();

    protected abstract void saveChoice(Analyzer analyzer,
                                                         boolean checked);

    protected abstract boolean isChecked(Analyzer analyzer);

    protected abstract boolean isItemLocked(int position);

    protected abstract int getWarningResId();

}
