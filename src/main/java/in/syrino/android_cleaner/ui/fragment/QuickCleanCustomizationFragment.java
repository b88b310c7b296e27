/*
 * Configures which basic analyzers a quick clean runs, in a grid built by createNonSelectable().
 * Each choice is saved as a boolean under the category's ".quick_clean.enabled" key and read back
 * through isQuickCleanEnabled(). Its lock rule and warning concern leaving no analyzer checked.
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
 * Fragment for configuring quick clean
 * 
 */
public class QuickCleanCustomizationFragment extends CustomizationFragment {

    @Override
    protected AnalysisGridAdapter createAdapter(List<Analyzer> filters) {
        FragmentActivity activity = getActivity();
        return AnalysisGridAdapter.createNonSelectable(activity, filters);
    }

    @Override
    protected List<Analyzer> loadItems(Context appContext) {
        return AnalyzerFactory.getBasicAnalyzers(appContext);
    }

    @Override
    protected void saveChoice(Analyzer analyzer, boolean checked) {
        String key = CleanerSettings.keyFor(analyzer.getCategory(), ".quick_clean.enabled");
        prefs.prefs.edit().putBoolean(key, checked).apply();
    }

    @Override
    protected boolean isChecked(Analyzer analyzer) {
        return prefs.isQuickCleanEnabled(analyzer.getCategory());
    }

    @Override
    public int getTitleResId() {
        return R.string.quick_clean_config_title;
    }

    @Override
    protected boolean isItemLocked(int position) {
        // Returns true only when no item is checked, since a checked position already makes the
        // count at least one. With two checked, any position gives false; with none checked, every
        // position gives true.
        boolean isAnythingChecked = gridView.getCheckedItemCount() > 0;
        boolean isCurrentItemChecked = gridView.isItemChecked(position);
        return !isCurrentItemChecked && !isAnythingChecked;
    }

    @Override
    protected int getWarningResId() {
        return R.string.cannot_exclude_at_least_one_analysis;
    }

    @Override
    protected int getHintResId() {
        return R.string.quick_clean_config_hint;
    }

}
