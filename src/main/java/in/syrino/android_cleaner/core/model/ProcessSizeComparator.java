/*
 * Orders ProcessInfo objects by size, mapping the sign of the size difference to -1, 0 or 1,
 * smallest first when the inherited order is ASC.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;

import java.io.Serializable;

/** The Class ProcessSizeComparator. */
public final class ProcessSizeComparator extends SortComparator implements	Serializable {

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
		final ProcessInfo entry1, entry2;
		long compare;

		order = -1;
		entry1 = (ProcessInfo) obj1;
		entry2 = (ProcessInfo) obj2;
		compare = (entry1.size - entry2.size);
		if (this.order == SortOrder.ASC) {
			if (compare < 0) {
				order = -1;
			} else if (compare == 0) {
				order = 0;
			} else {
				order = 1;
			}
		} else {
			// Any other order reverses the mapping, so sizes 200 and 50 give a difference of 150
			// and -1, placing the larger first.
			if (compare > 0) {
				order = -1;
			} else if (compare == 0) {
				order = 0;
			} else {
				order = 1;
			}
		}

		return (order);
	}
}
