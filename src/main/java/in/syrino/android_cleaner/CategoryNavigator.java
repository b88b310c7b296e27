/*
 * Contract through which a category list asks its host to open either the cleaning screen or the
 * results screen of a chosen CleanCategory.
 */
package in.syrino.android_cleaner;

import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;

/**
 * Opens the cleaning screen or the cleaning results of a category.
 */
public interface CategoryNavigator {

    /**
     * Called with the category whose cleaning screen or cleaning results should open.
     */
    void openCleanActivity(CleanCategory item);

    void openResultsActivity(CleanCategory item);
}
