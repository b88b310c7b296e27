/*
 * Stands for one installed package that has to be cleaned by hand. It is hidden from the shown
 * list, analysis only confirms the package, and cleaning hands the package's AnalysisItem to an
 * ItemLauncher instead of deleting anything. Icon and label are taken from the AnalysisItem in the
 * constructor, and again after a successful lookup.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.cleaner.analyzer.StaticAnalysis;
import in.syrino.android_cleaner.core.ItemLauncher;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.core.cleaners.PackageLookup;

public final class ManualCleaningAnalysis extends Analyzer implements StaticAnalysis {
    private final String packageName;
    private final ItemLauncher cleaner;
    private AnalysisItem packageInfo;
    private Drawable icon;
    private String label;

    public ManualCleaningAnalysis(final Context applicationContext, final AnalysisItem packageInfo, ItemLauncher itemListener) {
        super(applicationContext);
        this.packageInfo = packageInfo;
        // The constructor reads fields of packageInfo straight away, so the item passed in must
        // not be null.
        packageName = packageInfo.packageName;
        icon = packageInfo.loadIcon(applicationContext.getPackageManager());
        label = packageInfo.label;
        cleaner = itemListener;
    }

    @Override protected final int doAnalysis() {
        // With packageInfo set, the result is FOUND without any lookup. Otherwise PackageLookup
        // resolves the name: a null result gives NOT_FOUND, and an interruption gives INTERRUPTED.
        if (packageInfo != null) return AnalysisState.FOUND;
        try {
            notifyStatus(getContext().getString(R.string.additionalDetectingPackageAnalysisInfo, packageName));
            final AnalysisItem result = PackageLookup.loadPackageItem(getContext(), packageName);
            if (result == null) return AnalysisState.NOT_FOUND;
            packageInfo = result;
            icon = packageInfo.loadIcon(getContext().getPackageManager());
            label = packageInfo.label;
            return AnalysisState.FOUND;
        } catch (final InterruptedException e) { return AnalysisState.INTERRUPTED; }
    }

    @Override protected final int doClean() {
        // Cleaning always returns SUCCESS once the launcher has been called, whatever the launched
        // item then does.
        cleaner.launchItem(packageInfo);
        return AnalysisMode.SUCCESS;
    }

    @Override public final Drawable getIcon() { return icon; }
    @Override public final String getName() { return label; }
    @Override public final CleanCategory getCategory() { return CleanCategory.MANUAL_CLEANING; }
    @Override public final boolean shouldShow() { return false; }
}
