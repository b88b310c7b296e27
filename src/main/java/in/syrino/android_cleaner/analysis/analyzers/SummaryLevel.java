/*
 * Detail levels under which an analyzer stores its summary text.
 */
package in.syrino.android_cleaner.analysis.analyzers;

public enum SummaryLevel {

  SHORT, EXTENDED, FULL
}
