package in.syrino.android_cleaner.core.cleaners;

import in.syrino.android_cleaner.core.model.CallLogEntry;

/**
 * Progress callback that drops every update.
 */
final class NoOpProgressListener implements ProgressCallback<CallLogEntry> {
    @Override
    public final void onRowLoaded(int progress, int max) {
    }
}
