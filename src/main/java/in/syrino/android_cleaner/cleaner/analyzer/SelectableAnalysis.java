package in.syrino.android_cleaner.cleaner.analyzer;

/**
 * Marks an analyzer whose row lets the user pick which kinds of entries to clean (MessagesAnalysis).
 */
public interface SelectableAnalysis {
}
