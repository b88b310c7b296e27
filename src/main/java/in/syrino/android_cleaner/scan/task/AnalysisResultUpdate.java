package in.syrino.android_cleaner.scan.task;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalysisState;
import in.syrino.android_cleaner.tasks.listener.callback.CleanerCallback;

final class AnalysisResultUpdate implements UpdateCallback {
    private final Analyzer analysis;
    private final float progress;

    AnalysisResultUpdate(Analyzer analysis, float progress) {
        this.analysis = analysis;
        this.progress = progress;
    }

    @Override
    public void apply(CleanerCallback callback) {
        // The status is read when the update is applied, not when it is queued. Analyzers that are
        // not DONE (failed, interrupted or pending) still advance the progress.
        if (analysis.dataStatus >= AnalysisState.DONE) {
            callback.onItemScanned(analysis);
        }
        callback.setProgress(progress);
    }
}
