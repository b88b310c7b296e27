package in.syrino.android_cleaner.tasks.callbacks;

import android.content.Context;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;

import java.util.List;

/**
 * Receives the analyzers created for a context and, separately, a signal that the work is
 * complete.
 */
public interface AnalysisCallback {
  void onAnalyzersCreated(Context context, List<Analyzer> analyzers);

  void onComplete();

  void release();
}
