/*
 * Lookup table of analyzers keyed by category; getAnalyzer returns null for a category with no
 * entry.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import java.util.HashMap;
import java.util.Map;

public final class AnalyzerRegistry {

  public final Map<CleanCategory, Analyzer> analyzers = new HashMap<CleanCategory, Analyzer>();

  public final Analyzer getAnalyzer(CleanCategory category) {
    return analyzers.get(category);
  }
}
