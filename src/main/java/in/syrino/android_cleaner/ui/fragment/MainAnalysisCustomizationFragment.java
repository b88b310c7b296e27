/*
 * Configures which analyzers the main analysis runs, offering every analyzer from AnalyzerFactory
 * in a selectable grid. Each choice is saved as a boolean under the category's ".enabled" key. The
 * cache analyzer is always shown checked and is locked, with a warning that it cannot be excluded.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalyzerFactory;
import in.syrino.android_cleaner.settings.CleanerSettings;

import java.util.List;

/**
 * Fragment for configuring analysis categories
 * 
 */
public class MainAnalysisCustomizationFragment extends CustomizationFragment {

    @Override
    protected AnalysisGridAdapter createAdapter(List<Analyzer> filters) {
        FragmentActivity activity = getActivity();
        return AnalysisGridAdapter.create(activity, filters);
    }

    @Override
    protected List<Analyzer> loadItems(Context appContext) {
        return AnalyzerFactory.getAllAnalyzers(appContext);
    }

    @Override
    protected void saveChoice(Analyzer analyzer, boolean checked) {
        String key = CleanerSettings.keyFor(analyzer.getCategory(), ".enabled");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no result comes back here.
        prefs.prefs.edit().putBoolean(key, checked).apply();
    }

    @Override
    protected boolean isChecked(Analyzer analyzer) {
        // The cache analyzer returns true without reading preferences, so its stored setting never
        // affects its check.
        if (!AnalyzerFactory.isCacheAnalyzer(analyzer)) {
            return prefs.isEnabled(analyzer.getCategory());
        }
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.customization_title;
    }
    
    @Override
    protected boolean isItemLocked(int position) {
        Analyzer item = getItem(position);
        return AnalyzerFactory.isCacheAnalyzer(item);
    }

    @Override
    protected int getWarningResId() {
        return R.string.cannot_exclude_item_from_analysis;
    }

    @Override
    protected int getHintResId() {
        return R.string.customization_hint;
    }

}
