/*
 * Scan callback that feeds a FolderAnalysis. onScan forwards progress, plus a status line built by
 * the owner's formatProgress. onDone writes the final file count and byte total into the owner's
 * volatile fields and appends the deletable entries to the list the owner publishes once scanning
 * returns.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.core.cleaners.ScanListener;

import java.util.List;

final class FolderScanListener implements ScanListener {
    final FolderAnalysis owner;
    final List collected;

    FolderScanListener(FolderAnalysis analysis, List list) {
        owner = analysis;
        collected = list;
    }

    @Override
    public void onDone(final int filesFound, final long bytesFound, final List<FileEntry> deletable) {
        owner.itemCount = filesFound;
        owner.totalSize = bytesFound;
        collected.addAll(deletable);
    }

    @Override
    public void onScan(final int progress, final int max, final int filesFound, final long bytesFound) {
        owner.notifyStatusResource(progress, max);
        final String analysisStatus = owner.formatProgress(filesFound, bytesFound);
        owner.notifyStatus(analysisStatus);
    }
}
