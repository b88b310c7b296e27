package in.syrino.android_cleaner.core.cleaners;

import java.io.File;

/**
 * Decides whether a file may be deleted.
 */
public interface FileAcceptor {
    boolean accept(File file);
}
