/*
 * Orders FileEntry objects by their file fields through FileComparator.compareFiles, in the
 * direction taken from the inherited order field. Any other argument type throws
 * ClassCastException.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;
import in.syrino.android_cleaner.core.cleaners.FileComparator;

import java.io.Serializable;

/** The Class FileNameComparator. */
public final class FileNameComparator extends SortComparator implements Serializable {
	
	/** The collator. */
	private final FileComparator collator;
	
	/**
	 * Instantiates a new file name comparator.
	 */
	public FileNameComparator() {
		super();
		// One collator is made per comparator and reused for every compare.
		this.collator = new FileComparator();
	}
	
    /**
     * Compare.
     *
     * @param obj1 the obj1
     * @param obj2 the obj2
     * @return the int
     */
	@Override
    public final  int compare(final Object obj1, final Object obj2) {
		// This local shadows the inherited order field, so the sort direction below has to be read
		// as this.order.
		int order;
		final FileEntry entry1;
		final FileEntry entry2;
		
		entry1 = (FileEntry) obj1;
		entry2 = (FileEntry) obj2;
		
        // Descending order swaps the arguments instead of negating the result. This method does
        // not itself put directories first.
        if (this.order == SortOrder.ASC) {
            // The result of compareFiles is returned unchanged, so its sign convention and tie
            // handling carry through to the sort.
            order = this.collator.compareFiles(entry1.file, entry2.file);
        } else {
        	order = this.collator.compareFiles(entry2.file, entry1.file);
        }
        return (order);
	}
}
