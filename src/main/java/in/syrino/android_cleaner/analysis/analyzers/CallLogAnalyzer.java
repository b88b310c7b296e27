/*
 * Loads the device call log through a CallLogCleaner, keeps per-type, per-time-range counts, and
 * deletes entries that match chosen filters. doAnalysis fills callLogs with every entry, then
 * updateCounts asks the source for a count of each CallType and TimeRange pair, which the count
 * methods and the summary read. doClean loads only entries matching callFilters, deletes them and
 * keeps the returned list in deletedCalls. removeCallLogs and refresh let other code delete chosen
 * entries and recompute the counts afterwards.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.applog.android.logging.util.Logger;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.cleaner.analyzer.ConfigurableAnalysis;
import in.syrino.android_cleaner.core.Refreshable;
import in.syrino.android_cleaner.core.model.CallLogEntry;
import in.syrino.android_cleaner.core.model.CallType;
import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.core.cleaners.CallLogCleaner;
import in.syrino.android_cleaner.core.cleaners.CallLogDeleteListener;
import in.syrino.android_cleaner.core.cleaners.CallLogFilter;
import in.syrino.android_cleaner.core.cleaners.ProgressCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CallLogAnalyzer extends Analyzer implements ProgressCallback<CallLogEntry>, CallLogDeleteListener, Refreshable, ConfigurableAnalysis {

  private final CallLogCleaner callLogSource;
  /**
   * updateCounts fills an inner map for every CallType with every TimeRange; getCount needs both
   * present, so counts can't be read before an analysis or refresh.
   */
  private final Map<CallType, Map<TimeRange, Integer>> callCounts;

  public final List<CallLogEntry> callLogs;
  /**
   * doClean deletes nothing while this list is empty.
   */
  public final List<CallLogFilter> callFilters;
  /**
   * Entries returned by the last delete in doClean; null until the first clean.
   */
  public List<CallLogEntry> deletedCalls;

  @Override
  public final void onRowLoaded( int current, int num ) {
    notifyStatus(super.getContext().getString(R.string.additionalCallLogAnalysisNumCallsInfo, Integer.valueOf(current)));
    notifyStatusResource( current, num );
  }

  public CallLogAnalyzer( Context context, CallLogCleaner callLogSource ) {
    super( context );
    this.callLogSource = callLogSource;
    this.callCounts = new HashMap<CallType, Map<TimeRange, Integer>>();
    this.callLogs = new ArrayList<CallLogEntry>();
    this.callFilters = new ArrayList<CallLogFilter>();
  }

  @Override
  protected final int doAnalysis() {
    int result;
    callLogs.clear();
    try {
      notifyStatus( super.getContext().getString(R.string.additionalCallLogAnalysisInfo ) );
      // An empty filter list loads every entry, and this analyzer receives the row callbacks.
      List<CallLogEntry> calls = callLogSource.loadCallLogEntries( this, Collections.<CallLogFilter>emptyList() );
      callLogs.addAll( calls );
      notifyStatus(super.getContext().getString(R.string.additionalCallLogAnalysisNumCallsInfo, Integer.valueOf(callLogs.size())));
    } catch (InterruptedException ie) {
      return AnalysisState.INTERRUPTED;
    }
    updateCounts();
    if( callLogs.isEmpty() ) {
      result = AnalysisState.NO_DATA;
    } else {
      result = AnalysisState.DATA_FOUND;
      updateSummary();
    }
    return result;
  }

  private void updateCounts() {
    for( CallType type : CallType.values() ) {
      Map<TimeRange, Integer> counts = new HashMap<TimeRange, Integer>();
      for( TimeRange range : TimeRange.values() ) {
        // Counts come from the source, not from callLogs, so they reflect the call log as it
        // stands when counted.
        counts.put( range, Integer.valueOf( callLogSource.countCallLog( range, type ) ) );
      }
      callCounts.put( type, counts );
    }
  }

  @Override
  public final void refresh() {
    updateCounts();
    updateSummary();
  }

  private void updateSummary() {
    // Sums the three call types over TimeRange.ALL; 2 missed, 5 received and 3 outgoing make 10
    // for the "calls" plural.
    int countAll = countMissed( TimeRange.ALL ) + countReceived( TimeRange.ALL ) + countOutgoing( TimeRange.ALL );
    Context context = super.getContext();
    String summary = context.getResources().getQuantityString( R.plurals.calls, countAll, Integer.valueOf(countAll) );
    setSummary( SummaryLevel.SHORT, summary );
  }

  @Override
  protected final int doClean() {
    List<CallLogEntry> callEntries;
    try {
      if( callFilters.isEmpty() ) {
        // With no filters nothing is loaded or deleted, yet the clean still returns CLEANED with a
        // count of zero.
        callEntries = Collections.emptyList();
      } else {
        // Loading uses a no-op row listener, while the deletion below reports through this
        // analyzer.
        callEntries = callLogSource.loadCallLogEntries( CallLogCleaner.NO_OP_LISTENER, callFilters );
      }
    } catch (InterruptedException e) {
      Logger.log("Thread was interrupted while getting filtered calls " + e.getLocalizedMessage());
      return AnalysisMode.INTERRUPTED;
    }
    int numCalls = callEntries.size();
    deletedCalls = callLogSource.deleteCallLogEntries( callEntries, this );
    Context context = super.getContext();
    // The summary counts the entries loaded for deletion, not the size of deletedCalls.
    String summary = context.getResources().getQuantityString( R.plurals.calls_have_been_deleted, numCalls, Integer.valueOf(numCalls) );
    setSummary( SummaryLevel.SHORT, summary );
    return AnalysisMode.CLEANED;
  }

  @Override
  public final boolean canClean() {
    // True only when the last clean returned at least one deleted entry.
    return deletedCalls != null && !deletedCalls.isEmpty();
  }

  @Override
  public final String getName() {
    return super.getContext().getString( R.string.call_log );
  }

  @Override
  public final Drawable getIcon() {
    return super.getContext().getResources().getDrawable( R.drawable.ic_call );
  }

  @Override
  public final CleanCategory getCategory() {
    return CleanCategory.CALL_LOG;
  }

  public final int countMissed( TimeRange range ) {
    return getCount( range, CallType.MISSED_CALL );
  }

  public final int countReceived( TimeRange range ) {
    return getCount( range, CallType.RECEIVED_CALL );
  }

  public final int countOutgoing( TimeRange range ) {
    return getCount( range, CallType.OUTGOING_CALL);
  }

  private int getCount( TimeRange range, CallType callType ) {
    Map<TimeRange, Integer> map = callCounts.get(callType);
    return map.get(range).intValue();
  }

  @Override
  public final Context getContext() {
    return super.getContext();
  }

  @Override
  public final void onProgress( int current, int num ) {
    notifyProgress( current, num );
  }

  public final void removeCallLogs( List<CallLogEntry> callLogs ) {
    // Deletes without a listener, then drops from callLogs only the entries the source returns as
    // deleted before recounting.
    List<CallLogEntry> deleteItems = callLogSource.deleteCallLogEntries(callLogs, null);
    this.callLogs.removeAll(deleteItems);
    refresh();
  }

}
