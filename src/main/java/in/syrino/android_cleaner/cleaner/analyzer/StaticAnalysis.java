package in.syrino.android_cleaner.cleaner.analyzer;

/**
 * Marks an analyzer whose row has no checkbox: it is cleaned by hand (ManualCleaningAnalysis).
 */
public interface StaticAnalysis {
}
