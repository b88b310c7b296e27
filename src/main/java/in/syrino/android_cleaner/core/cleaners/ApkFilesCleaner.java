/*
 * Collects installable package archives: scan starts BaseCleaner's walk at the external storage
 * root, recursing because recursive returns true, and keeps each file that isCandidate accepts.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.os.Environment;

import in.syrino.android_cleaner.settings.LockedDownloads;

import java.io.File;

/**
 * Picks every regular file under external storage whose name ends in ".apk", matched
 * case-sensitively.
 */
public final class ApkFilesCleaner extends BaseCleaner {
    private static final String EXTENSION = ".apk";

    @Override
    protected final boolean isCandidate(File target) {
        // isFile rules out a folder whose name ends in .apk, and the suffix test skips a name such
        // as "app.APK".
        return target.isFile() && target.getName().endsWith(EXTENSION);
    }

    public ApkFilesCleaner(MediaFilesSource source, LockedDownloads downloads) {
        super(source, downloads);
    }

    @Override
    public final void scan(ScanListener l) {
        // Always starts at the external storage root, recursing per recursive().
        this.scan(Environment.getExternalStorageDirectory(), l);
    }

    @Override
    protected final boolean recursive() {
        return true;
    }
}
