package in.syrino.android_cleaner.core.cleaners;

import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.d.a.ProgressCallback;

/**
 * A ProgressCallback that drops every value it receives.
 */
final class NoopScanListener implements ProgressCallback<MessageEntry>
{
    @Override
    public final void onProgress2(int value, int delta) {
        // Progress updates are ignored.
    }
}
