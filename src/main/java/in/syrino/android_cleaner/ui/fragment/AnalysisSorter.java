/*
 * Sorts analysis items in place using one of three modes, chosen through the public sortMode
 * field. Each mode keeps its own direction flag. sort picks the comparator for the current mode,
 * and reverse flips only that mode's flag. Directions are therefore remembered per mode and take
 * effect at the next sort call.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.core.model.AppNameComparator;
import in.syrino.android_cleaner.core.model.CacheSizeComparator;
import in.syrino.android_cleaner.core.model.TotalSizeComparator;

import java.util.Collections;
import java.util.List;

/**
 * Class holding sorting-methods for analyses
 */
public final class AnalysisSorter {

    /**
     * A value matching none of the three modes makes both sort and reverse do nothing.
     */
    public int sortMode = SortMode.ALPHABETICAL;

    private boolean alphaAscending;
    private boolean sizeAscending;
    private boolean typeAscending;

    /**
     * Only the alphabetical direction is configurable here; size and type always start ascending.
     */
    public AnalysisSorter(final boolean alphabeticalAscending) {
       this.alphaAscending = alphabeticalAscending;
       this.sizeAscending = true;
       this.typeAscending = true;
    }

    // -------------------------------------------------- //
    // ---------------  public methods  ----------------- //
    // -------------------------------------------------- //

    public final void sort(final List<AnalysisItem> list) {
        if (this.sortMode == SortMode.ALPHABETICAL) {
            // A new comparator is built on every call, so the DESC order set in sortList never
            // carries over to a later sort.
            sortList(list, new AppNameComparator(), this.alphaAscending);
        } else if (this.sortMode == SortMode.SIZE) {
            sortList(list, new TotalSizeComparator(), this.sizeAscending);
        } else if (this.sortMode == SortMode.TYPE) {
            // Type mode orders by cache size, using CacheSizeComparator.
            sortList(list, new CacheSizeComparator(), this.typeAscending);
        }
    }

    /**
     * Flips the direction of the active mode for the next sort.
     */
    public final void reverse() {
        if (this.sortMode == SortMode.ALPHABETICAL) {
            this.alphaAscending = !this.alphaAscending;
        } else if (this.sortMode == SortMode.SIZE) {
            this.sizeAscending = !this.sizeAscending;
        } else if (this.sortMode == SortMode.TYPE) {
            this.typeAscending = !this.typeAscending;
        }
    }

    // -------------------------------------------------- //
    // ---------------  private methods  ---------------- //
    // -------------------------------------------------- //

    private static void sortList(final List<AnalysisItem> list, 
    		final SortComparator<AnalysisItem> comparator, final boolean ascending) {
        // Only descending is set explicitly, so ascending relies on the comparator's default
        // order. For example, alphaAscending false gives AppNameComparator with DESC.
        if (!ascending) {
            comparator.order = SortOrder.DESC;
        }

        // Collections.sort is stable, so items that compare equal keep their relative order; the
        // list must be modifiable.
        Collections.sort(list, comparator);
    }

}
