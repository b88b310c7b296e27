/*
 * Orders FileEntry objects with directories first, then by size, reduced to -1, 0 or 1 and flipped
 * when the inherited order is not ascending.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;

import java.io.Serializable;

/** The Class FileSizeComparator. */
public final class FileSizeComparator extends SortComparator implements Serializable {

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
		final FileEntry entry1;
		final FileEntry entry2;
		long compare;

		entry1 = (FileEntry) obj1;
		entry2 = (FileEntry) obj2;
		order = 0;
		if (entry1.directory != entry2.directory) {
			order = (entry1.directory) ? -1 : 1;
		} else {
			// With sizes 10 and 4 the difference is 6, which gives 1 in ascending order and -1
			// otherwise, while equal sizes give 0 either way.
			compare = entry1.size - entry2.size;
			if (this.order == SortOrder.ASC) {
				if (compare < 0) {
					order = -1;
				} else if (compare == 0) {
					order = 0;
				} else {
					order = 1;
				}
			} else {
				if (compare > 0) {
					order = -1;
				} else if (compare == 0) {
					order = 0;
				} else {
					order = 1;
				}
			}
		}

		return (order);
	}
}
