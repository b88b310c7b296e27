package in.syrino.android_cleaner.core.cleaners;

import java.io.File;

/**
 * Lets deletion proceed only for paths that the cleaner's lock list does not hold.
 */
final class ExcludedPathFilter implements FileAcceptor {
    final BaseCleaner cleaner;

    ExcludedPathFilter(BaseCleaner baseCleaner) {
        this.cleaner = baseCleaner;
    }

    @Override
    public final boolean accept(File file) {
        return !this.cleaner.exclusions.isLocked(file.getAbsolutePath());
    }
}
