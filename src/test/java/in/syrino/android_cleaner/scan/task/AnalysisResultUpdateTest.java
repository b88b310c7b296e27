/*
 * Runs an AnalysisResultUpdate for one analyzer in each of five states and records which analyzers
 * the update passes to the callback's onItemScanned. The callback only collects what it is given.
 * The assertions pin down both which analyzers get through the filter and the order they arrive
 * in.
 */
package in.syrino.android_cleaner.scan.task;

import static org.junit.Assert.assertEquals;

import in.syrino.android_cleaner.analysis.analyzers.AnalysisState;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.ClipboardAnalysis;
import in.syrino.android_cleaner.tasks.listener.callback.CleanerCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Only analyzers whose analysis ran to its end reach the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisResultUpdateTest {

    @Test
    public void finishedAnalyzersAreHandedOnFailedOnesAreNot() {
        final List<Analyzer> scanned = new ArrayList<>();
        // Only onItemScanned matters here. Progress, status text and finish are ignored, so the
        // list records exactly what the update hands on.
        CleanerCallback callback = new CleanerCallback() {
            @Override public void onItemScanned(Analyzer analyzer) { scanned.add(analyzer); }
            @Override public void setProgress(float progress) {}
            @Override public void setStatusText(String message) {}
            @Override public void onFinished() {}
        };
        // Of these five states, only FOUND and EMPTY count as finished. FAILED, INTERRUPTED and
        // PENDING must be held back.
        int[] states = {AnalysisState.FOUND, AnalysisState.EMPTY, AnalysisState.FAILED, AnalysisState.INTERRUPTED, AnalysisState.PENDING};
        for (int state : states) {
            // Each state gets a fresh analyzer, so every recorded entry keeps its own dataStatus
            // and does not share one object.
            Analyzer analyzer = new ClipboardAnalysis(RuntimeEnvironment.getApplication());
            analyzer.dataStatus = state;
            new AnalysisResultUpdate(analyzer, 0.5f).apply(callback);
        }
        // Two entries arrive, in the order the states were applied.
        assertEquals(2, scanned.size());
        assertEquals(AnalysisState.FOUND, scanned.get(0).dataStatus);
        assertEquals(AnalysisState.EMPTY, scanned.get(1).dataStatus);
    }
}
