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

    public final int compareFiles(File file, File file2) {
        int i2;
        if (file.isDirectory() != file2.isDirectory()) {
            if (file.isDirectory()) {
                i2 = -1;
            } else {
                i2 = 1;
            }
        } else {
            i2 = 0;
        }
        if (i2 == 0) {
            return file.getName().toLowerCase(this.locale).compareTo(file2.getName().toLowerCase(this.locale));
        }
        return i2;
    }
}
