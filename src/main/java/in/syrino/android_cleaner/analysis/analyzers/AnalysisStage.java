/*
 * Integer codes for an analyzer's current stage, numbered in the order idle, analyzing, cleaning
 * and done.
 */
package in.syrino.android_cleaner.analysis.analyzers;

/**
 * Values of Analyzer.stage: what an analyzer is doing now.
 */
public final class AnalysisStage {

  public static final int IDLE = 0;
  public static final int ANALYZING = 1;
  public static final int CLEANING = 2;
  public static final int DONE = 3;

  protected AnalysisStage() {}
}
