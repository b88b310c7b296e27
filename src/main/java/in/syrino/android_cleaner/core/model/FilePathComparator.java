/*
 * Orders FileEntry objects with directories ahead of files, then by absolute path compared
 * case-insensitively, ascending when the inherited order is ASC and descending otherwise.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;

import java.io.Serializable;
import java.util.Locale;

public final class FilePathComparator extends SortComparator implements Serializable {

	@Override
	public final int compare(final Object obj1, final Object obj2) {
		int order;
		final FileEntry entry1;
		final FileEntry entry2;

		entry1 = (FileEntry) obj1;
		entry2 = (FileEntry) obj2;

		order = 0;
		// Directories come first in both sort directions, so only two directories or two files
		// reach the path comparison.
		if (entry1.directory != entry2.directory) {
			order = (entry1.directory) ? -1 : 1;
		} else {
			if (this.order == SortOrder.ASC) {
				order = entry1.file.getAbsolutePath().toLowerCase(Locale.getDefault()).compareTo(entry2.file.getAbsolutePath().toLowerCase(Locale.getDefault()));
			} else {
				order = entry2.file.getAbsolutePath().toLowerCase(Locale.getDefault()).compareTo(entry1.file.getAbsolutePath().toLowerCase(Locale.getDefault()));
			}
		}

		return (order);
	}
}
