package in.syrino.android_cleaner;

import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;

/**
 * Callback interface to receive item actions.
 */
public interface ItemListener {

    /**
     * Called with the category that was selected or deselected.
     */
    void onItemSelected(CleanCategory item);

    void onItemDeselected(CleanCategory item);
}
