/*
 * Integer codes for an analyzer's data status. The states before a finished analysis come first:
 * not analyzed, pending, failed and interrupted.
 */
package in.syrino.android_cleaner.analysis.analyzers;

/**
 * Values of Analyzer.dataStatus. DONE and every value above it mean the analysis ran to its end;
 * EMPTY, NO_DATA and NOT_FOUND name one outcome, as FOUND and DATA_FOUND do.
 */
public final class AnalysisState {

  public static final int NOT_ANALYZED = 0;
  public static final int PENDING = 1;
  public static final int FAILED = 2;
  public static final int INTERRUPTED = 3;
  public static final int DONE = 4;
  /**
   * NO_DATA and NOT_FOUND share this value, so a switch may use only one of the three names as a
   * case label; a second one is a duplicate label and does not compile.
   */
  public static final int EMPTY = 5;
  public static final int NO_DATA = EMPTY;
  public static final int NOT_FOUND = EMPTY;
  public static final int FOUND = 6;
  public static final int DATA_FOUND = FOUND;

  protected AnalysisState() {}
}
