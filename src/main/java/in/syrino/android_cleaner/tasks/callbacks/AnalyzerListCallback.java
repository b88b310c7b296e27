/*
 * Called with a list of analyzers once they have been loaded.
 */
package in.syrino.android_cleaner.tasks.callbacks;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;

import java.util.List;

public interface AnalyzerListCallback {
  void onAnalyzersLoaded(List<Analyzer> analyzers);
}
