package in.syrino.android_cleaner.core.cleaners;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;

/**
 * Sorts folders before files, then by name ignoring case, using the default locale captured at
 * construction.
 */
public final class FileComparator implements Serializable, Comparator {
    private final Locale locale = Locale.getDefault();

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareFiles((File) obj, (File) obj2);
    }

    public final int compareFiles(File first, File second) {
        int order;
        if (first.isDirectory() != second.isDirectory()) {
            if (first.isDirectory()) {
                order = -1;
            } else {
                order = 1;
            }
        } else {
            order = 0;
        }
        if (order == 0) {
            return first.getName().toLowerCase(this.locale).compareTo(second.getName().toLowerCase(this.locale));
        }
        return order;
    }
}
