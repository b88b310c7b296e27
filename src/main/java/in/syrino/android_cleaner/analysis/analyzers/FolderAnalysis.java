/*
 * Generic scan-and-clean flow for analyzers backed by a BaseCleaner data source. doAnalysis resets
 * the counters and hands a FolderScanListener to the cleaner's scan; the listener fills a fresh
 * list and writes itemCount and totalSize back. doAnalysis then publishes that list as the found
 * items and builds the summary. doClean passes the found items to the cleaner, records what it
 * removed and reports the result. Subclasses pick the message resources or override the formatting
 * hooks. foundItems is read and replaced under the object's lock, and the counters are volatile
 * fields written by the listener.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.content.res.Resources;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.Refreshable;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.TotalSized;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.core.cleaners.BaseCleaner;
import in.syrino.android_cleaner.core.cleaners.CleanProgressListener;
import in.syrino.android_cleaner.core.cleaners.CleanResult;
import in.syrino.android_cleaner.core.cleaners.ScanListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FolderAnalysis<T extends BaseCleaner> extends Analyzer implements TotalSized, CleanProgressListener, Refreshable {
    private List<FileEntry> foundItems;
    public final List<FileEntry> deletedItems = new ArrayList<>();
    final Resources resources;
    volatile int itemCount;
    volatile long totalSize;
    public final T dataSource;

    public FolderAnalysis(final Context applicationContext, final T folderDialog) {
        super(applicationContext);
        dataSource = folderDialog;
        resources = getContext().getResources();
    }

    protected abstract int detectingMessageId();
    protected abstract int progressPluralsId();

    @Override protected int doAnalysis() {
        notifyStatus(resources.getString(detectingMessageId()));
        itemCount = 0;
        totalSize = 0;
        final List<FileEntry> files = new ArrayList<>();
        final ScanListener observer = new FolderScanListener(this, files);
        dataSource.scan(observer);
        // The list is swapped in under the lock only after scan returns, matching the synchronized
        // getFoundItems and removeFound.
        synchronized (this) { foundItems = files; }
        final int state = files.isEmpty() ? AnalysisState.EMPTY : AnalysisState.FOUND;
        final String result = buildSummary();
        setSummary(SummaryLevel.SHORT, result);
        return state;
    }

    protected String buildSummary() {
        return formatQuantity(getSummaryPluralResId(), itemCount, totalSize);
    }

    protected int getSummaryPluralResId() { return R.plurals.folder_analysis_short_summary; }

    @Override protected final int doClean() {
        // foundItems stays null until the first doAnalysis, so analysis has to run before
        // cleaning.
        CleanResult result = dataSource.clean(foundItems, this, false);
        int numRemoved = result.count;
        long bytesRemoved = result.bytes;
        deletedItems.addAll(result.files);
        final String finalString = formatCleanResult(numRemoved, bytesRemoved);
        setSummary(SummaryLevel.SHORT, finalString);
        return AnalysisMode.SUCCESS;
    }

    protected String formatCleanResult(final int numRemoved, final long bytesRemoved) {
        return formatQuantity(R.plurals.result_clean_folder, numRemoved, bytesRemoved);
    }

    protected String formatProgress(final int numFiles, final long bytes) {
        return formatQuantity(progressPluralsId(), numFiles, bytes);
    }

    /**
     * True only once a clean has removed something; deletedItems accumulates across cleans and is
     * not cleared anywhere in this class.
     */
    @Override public final boolean canClean() { return !deletedItems.isEmpty(); }

    private String formatQuantity(final int messageId, final int itemCount, final long bytes) {
        final String size = SizeFormatter.formatSize(bytes);
        // The count selects the plural form and is also the first format argument, with the
        // formatted size second. Example: 3 files and 1536 bytes call getQuantityString(id, 3, 3,
        // formatSize(1536)).
        return resources.getQuantityString(messageId, itemCount, itemCount, size);
    }

    public final synchronized List<FileEntry> getFoundItems() {
        return foundItems;
    }

    // Re-runs the analysis
    @Override public final void refresh() {
        doAnalysis();
    }

    @Override public final long getTotalSize() {
        return totalSize;
    }

    @Override public final void onProgress(final int numFiles, final int total) {
        notifyProgress(numFiles, total);
    }

    /**
     * Drops the given entries under the same lock as getFoundItems; itemCount and totalSize are
     * left unchanged.
     */
    public final synchronized void removeFound(final List<FileEntry> files) {
        foundItems.removeAll(files);
    }
}
