/*
 * Counts browser entries through BrowserBookmarks and clears browser history and searches through
 * the platform Browser provider. The count found by doAnalysis is kept in siteCount and reused by
 * doClean for its summary, so that summary reflects the last analysis, or zero if none ran.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Browser;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.BrowserBookmarks;

public final class BrowserHistoryAnalyzer extends Analyzer {

  private int siteCount;

  public BrowserHistoryAnalyzer( Context context ) {
    super( context );
  }

  @Override
  protected final int doAnalysis() {
    int result;
    notifyStatus( getContext().getString(R.string.additionalBrowserAnalysisInfo ) );
    ContentResolver contentResolver = getContext().getContentResolver();
    // Without a content resolver the result is NOT_ANALYZED rather than NO_DATA, so this case
    // stays distinct from an empty history.
    if( contentResolver != null ) {
      siteCount = BrowserBookmarks.countBookmarks( contentResolver );
      notifyStatus(getContext().getString(R.string.additionalBrowserAnalysisSitesInfo, Integer.valueOf(siteCount)));
      if( siteCount > 0 ) {
        result = AnalysisState.DATA_FOUND;
        // With siteCount 3 the "visited_sites" plural is picked for quantity 3 and formatted with
        // 3.
        String summary = getContext().getResources().getQuantityString( R.plurals.visited_sites, siteCount, Integer.valueOf(siteCount) );
        setSummary( SummaryLevel.SHORT, summary );
      } else {
        result = AnalysisState.NO_DATA;
      }
    } else {
      result = AnalysisState.NOT_ANALYZED;
    }
    return result;
  }

  @Override
  protected final int doClean() {
    ContentResolver contentResolver = getContext().getContentResolver();
    try {
      Browser.clearHistory( contentResolver );
      Browser.clearSearches( contentResolver );
    } catch (NullPointerException e) {
      return AnalysisMode.NOT_CLEANED;
    }
    String summary = getContext().getResources().getQuantityString( R.plurals.visited_sites, siteCount, Integer.valueOf(siteCount) );
    setSummary( SummaryLevel.SHORT, summary );
    return AnalysisMode.CLEANED;
  }

  @Override
  public final String getName() {
    return getContext().getString(R.string.cleaning_browser_history);
  }

  @Override
  public final Drawable getIcon() {
    return getContext().getResources().getDrawable( R.drawable.ic_browser );
  }

  @Override
  public final CleanCategory getCategory() {
    return CleanCategory.BROWSER_HISTORY;
  }

}
