package in.syrino.android_cleaner;

import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;

/**
 * Callback interface to receive item actions.
 */
public interface ItemListener {

    /**
     * Called with the category whose cleaning screen or cleaning results should open.
     */
    void openCleanActivity(CleanCategory item);

    void openResultsActivity(CleanCategory item);
}
