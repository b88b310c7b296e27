package in.syrino.android_cleaner.tasks.callbacks;

import android.content.Context;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;

import java.util.List;

/**
 * Receives the analyzers created for a context and, separately, a request to cancel the
 * analysis.
 */
public interface AnalysisCallback {
  void onAnalyzersCreated(Context context, List<Analyzer> analyzers);

  void cancelAnalysis();

  void release();
}
