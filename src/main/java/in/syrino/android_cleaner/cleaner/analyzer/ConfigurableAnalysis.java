package in.syrino.android_cleaner.cleaner.analyzer;

/**
 * Marks an analyzer whose row lets the user set kinds and a time range of entries to clean (CallLogAnalyzer).
 */
public interface ConfigurableAnalysis {
}
