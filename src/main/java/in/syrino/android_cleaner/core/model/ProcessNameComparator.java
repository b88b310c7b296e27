/*
 * Orders ProcessInfo objects by display name, lowercased in the default locale so that case does
 * not affect the result, ascending when the inherited order is ASC and descending otherwise.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;

import java.io.Serializable;
import java.util.Locale;

/** The Class ProcessNameComparator. */
public final class ProcessNameComparator extends SortComparator implements	Serializable {

	/**
	 * Compare.
	 *
	 * @param obj1 the obj1
	 * @param obj2 the obj2
	 * @return the int
	 */
	@Override
	public final int compare(final Object obj1, final Object obj2) {
        int order;
        final ProcessInfo entry1;
        final ProcessInfo entry2;

        entry1 = (ProcessInfo) obj1;
        entry2 = (ProcessInfo) obj2;
        // Descending order swaps the operands instead of negating the result, and both display
        // names must be non-null because each is lowercased.
        if (this.order == SortOrder.ASC) {
        	order = entry1.displayName.toLowerCase(Locale.getDefault()).compareTo(entry2.displayName.toLowerCase(Locale.getDefault()));
        } else {
        	order = entry2.displayName.toLowerCase(Locale.getDefault()).compareTo(entry1.displayName.toLowerCase(Locale.getDefault()));
        }

        return order;
	}
}
