/*
 * Receives the adapter's checked-item count after each real change made through setItemChecked.
 */
package in.syrino.android_cleaner.ui.fragment;

public interface SelectionCountListener {
    void onSelectionCountChanged(int noOfSelectedItems);
}
