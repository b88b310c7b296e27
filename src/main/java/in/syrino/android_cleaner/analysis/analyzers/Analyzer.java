/*
 * Runs one cleaning category through an analyze-then-clean cycle and publishes its state to the
 * UI. analyze() and clean() set stage, post a progress event to the handler, call the subclass's
 * doAnalysis or doClean, then store the returned code and post a data event. Subclasses send text
 * through the optional status and progress listeners and store result text with setSummary, which
 * getSummary reads back. Every send checks the handler or listener for null, so an analyzer works
 * with none attached.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.core.EventType;
import in.syrino.android_cleaner.core.IntRangeListener;
import in.syrino.android_cleaner.core.RangeListener;
import in.syrino.android_cleaner.core.cleaners.PackageLookup;

import java.util.HashMap;
import java.util.Map;

public abstract class Analyzer {

  /**
   * Holds an AnalysisState code, set from the value doAnalysis returns by way of setDataStatus.
   */
  public int dataStatus = AnalysisState.NOT_ANALYZED;
  /**
   * Holds an AnalysisMode code from the last clean(); it stays NOT_CLEANED until a clean()
   * finishes.
   */
  public int cleaningResult = AnalysisMode.NOT_CLEANED;
  public int stage = AnalysisStage.IDLE;
  public Handler handler;

  private final Context context;
  private final Map<SummaryLevel, String> cleaningSummaries = new HashMap<SummaryLevel, String>();
  private final Map<SummaryLevel, String> analysisSummaries = new HashMap<SummaryLevel, String>();
  protected RangeListener<Analyzer> statusListener;
  protected IntRangeListener<Analyzer> progressListener;

  /**
   * The constructor is package-private, so only classes in this package can subclass Analyzer.
   * Both summary maps start with an empty string for every SummaryLevel, so getSummary never
   * returns null for a level.
   */
  Analyzer( Context context ) {
    this.context = context;
    resetAnalysisSummaries();
    resetCleaningSummaries();
  }

  protected final void notifyStatus( String status ) {
    if( statusListener != null ) {
      statusListener.onMessage( status );
    }
  }

  protected final void notifyStatusResource( int current, int total ) {
    if ( statusListener != null ) {
      statusListener.onRangeChanged( current, total );
    }
  }

  protected final void notifyProgress( int current, int total ) {
    if ( progressListener != null ) {
      progressListener.onIntRangeChanged( current, total );
    }
  }

  Context getContext() {
    return context;
  }

  protected abstract int doAnalysis();
  protected abstract int doClean();

  private void resetAnalysisSummaries() {
    for( SummaryLevel level : SummaryLevel.values() ) {
      analysisSummaries.put( level, "" );
    }
  }

  private void resetCleaningSummaries() {
    for( SummaryLevel level : SummaryLevel.values() ) {
      cleaningSummaries.put( level, "" );
    }
  }

  private void sendProgressUpdate() {
    if ( handler != null ) {
      this.handler.sendEmptyMessage( EventType.PROGRESS_UPDATED.code );
    }
  }

  public final void analyze() {
    // Clearing first means a summary from an earlier run can't survive an analysis that finds
    // nothing.
    resetAnalysisSummaries();
    stage = AnalysisStage.ANALYZING;
    sendProgressUpdate();
    int result = doAnalysis();
    stage = AnalysisStage.IDLE;
    sendProgressUpdate();
    setDataStatus( result );
  }

  public final void clean() {
    resetCleaningSummaries();
    stage = AnalysisStage.CLEANING;
    sendProgressUpdate();
    int result = AnalysisMode.NOT_CLEANED;
    try {
      // Any exception from doClean, including wrapped reflection failures, is reported and
      // swallowed, so result stays NOT_CLEANED and stage still moves to DONE.
      result = doClean();
    } catch (Exception ex) {
      AndroidCleaner.getInstance(context).errorReporter.report("Ignored exception while performing cleaning: " + getCategory().name(), ex);
    }
    stage = AnalysisStage.DONE;
    sendProgressUpdate();
    cleaningResult = result;
    sendDataUpdate();
  }

  public boolean canClean() {
    return false;
  }

  public final String getSummary( SummaryLevel level ) {
    return analysisSummaries.get( level );
  }

  final void setSummary( SummaryLevel level, String summary ) {
    analysisSummaries.put( level, summary );
  }

  public final void setDataStatus( int status ) {
    dataStatus = status;
    sendDataUpdate();
  }

  private void sendDataUpdate() {
    if ( handler != null ) {
      handler.sendEmptyMessage( EventType.DATA_UPDATED.code );
    }
  }

  public abstract String getName();

  public abstract Drawable getIcon();

  public abstract CleanCategory getCategory();

  public final void setStatusListener( RangeListener statusListener ) {
    this.statusListener = statusListener;
  }

  public final void setProgressListener( IntRangeListener progressListener) {
    this.progressListener = progressListener;
  }

  public boolean shouldShow() {
    return true;
  }

  /**
   * Looks the package up through PackageLookup and loads its application icon with the same
   * package manager.
   */
  protected final Drawable getPackageIcon( String packageName ) {
    Context context = getContext();
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packageInfo = PackageLookup.findInstalled(packageManager, packageName);
    ApplicationInfo appInfo = packageInfo.applicationInfo;
    return appInfo.loadIcon( packageManager );
  }

}
