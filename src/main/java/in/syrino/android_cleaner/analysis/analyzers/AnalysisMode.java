/*
 * Integer codes for an analyzer's cleaning result: not cleaned, success, failure and interrupted.
 * The aliases share values, so either name compares equal.
 */
package in.syrino.android_cleaner.analysis.analyzers;

/**
 * Values of Analyzer.cleaningResult. UNKNOWN is the NOT_CLEANED start value, and CLEANED names
 * SUCCESS.
 */
public final class AnalysisMode {

  public static final int NOT_CLEANED = 0;
  public static final int UNKNOWN = NOT_CLEANED;
  public static final int SUCCESS = 1;
  public static final int CLEANED = SUCCESS;
  public static final int FAILURE = 2;
  public static final int INTERRUPTED = 3;

  protected AnalysisMode() {}
}
