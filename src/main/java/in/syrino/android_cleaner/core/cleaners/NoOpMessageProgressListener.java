/*
 * Used where a ProgressCallback for MessageEntry is required but no progress should be shown.
 */
package in.syrino.android_cleaner.core.cleaners;

import in.syrino.android_cleaner.core.model.MessageEntry;

/**
 * A ProgressCallback that drops every value it receives.
 */
final class NoOpMessageProgressListener implements ProgressCallback<MessageEntry>
{
    @Override
    public final void onRowLoaded(int progress, int max) {
        // Progress updates are ignored.
    }
}
