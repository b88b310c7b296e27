/*
 * Measures app caches across installed packages and asks the system to free them. doAnalysis
 * resets its counters and hands itself to PackageLookup.scanPackages as a SelectionListener:
 * onItemDeselected counts each scanned package, and onItemSelected counts a processed one, reports
 * progress and keeps it if its cache is large enough. Kept packages are sorted largest first and
 * their cache sizes summed in totalSize, which both summaries use. doClean calls the package
 * manager's freeStorageAndNotify method by reflection and waits briefly for its callback.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SelectionListener;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.SortOrder;
import in.syrino.android_cleaner.core.TotalSized;
import in.syrino.android_cleaner.core.WrappedException;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.core.model.CacheSizeComparator;
import in.syrino.android_cleaner.core.cleaners.PackageLookup;
import in.syrino.android_cleaner.core.cleaners.PackageRemoveObserver;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class CacheAnalyzer extends Analyzer  implements TotalSized, SelectionListener {

  /**
   * Sum of the cache sizes of packages in largePackages only, not of every scanned package.
   */
  public long totalSize;
  private int scannedCount;
  private int processedCount;

  public final List<AnalysisItem> largePackages = new ArrayList<AnalysisItem>();

  public CacheAnalyzer( Context context ) {
    super( context );
  }

  @Override
  protected final int doAnalysis() {
    int result;
    notifyStatus( getContext().getString(R.string.additionalCacheAnalysisInfo ) );
    totalSize = 0;
    scannedCount = 0;
    processedCount = 0;
    // All per-run state is cleared, so a repeated analysis does not add to the previous totals.
    largePackages.clear();
    try {
      PackageLookup.scanPackages(getContext(), this );
    } catch (InterruptedException e) {
      return AnalysisState.INTERRUPTED;
    }
    CacheSizeComparator packageSizeCollector = new CacheSizeComparator();
    packageSizeCollector.order = SortOrder.DESC;
    // With caches of 25000 and 50000 kept, the descending sort gives [50000, 25000] and totalSize
    // is 75000.
    Collections.sort( largePackages, packageSizeCollector );
    // Only kept packages add to totalSize, so zero here means no package passed the threshold.
    if( totalSize == 0 ) {
      result = AnalysisState.NO_DATA;
    } else {
      result = AnalysisState.DATA_FOUND;
      String summary = getContext().getResources().getQuantityString( R.plurals.cache_analysis_short_summary, largePackages.size(), Integer.valueOf(largePackages.size()), SizeFormatter.formatSize(totalSize) );
      setSummary( SummaryLevel.SHORT, summary );
    }
    return result;
  }

  @Override
  protected final int doClean() {
    PackageManager pkgManager = getContext().getPackageManager();
    if( pkgManager != null ) {
      CountDownLatch latch = new CountDownLatch( 1 );
      try {
        Class<?>[] typeArgs = new Class<?>[2];
        typeArgs[0] = Long.TYPE;
        typeArgs[1] = IPackageDataObserver.class;
        // Looked up on the runtime class with a long and an IPackageDataObserver parameter; a
        // missing method or a failed call is wrapped in WrappedException, which clean() in
        // Analyzer catches and reports.
        Method freeStorageAndNotify = pkgManager.getClass().getMethod("freeStorageAndNotify", typeArgs);
        freeStorageAndNotify.setAccessible(true);
        File path = Environment.getDataDirectory();
        new StatFs( path.getPath() );
        // Request as much free storage as possible so that all app caches are cleared
        long idealFreeStorage = Long.MAX_VALUE;
        Object[] args = new Object[2];
        args[0] = Long.valueOf( idealFreeStorage );
        args[1] = new PackageRemoveObserver( latch );
        freeStorageAndNotify.invoke( pkgManager, args );
        try {
          // Waits at most one second for the observer to count down the latch; after a timeout or
          // an interruption it goes on and still reports CLEANED.
          latch.await( 1, TimeUnit.SECONDS );
        } catch (InterruptedException e) {}
      } catch (InvocationTargetException e) {
        throw new WrappedException(e);
      } catch (NoSuchMethodException e) {
        throw new WrappedException(e);
      } catch (IllegalAccessException e) {
        throw new WrappedException(e);
      }
    }
    String summary = getContext().getString( R.string.result_cache_deleted, SizeFormatter.formatSize(totalSize) );
    setSummary( SummaryLevel.SHORT, summary );
    return AnalysisMode.CLEANED;
  }

  @Override
  public final boolean canClean() {
    // True only after an analysis kept at least one package.
    return !largePackages.isEmpty();
  }

  @Override
  public final String getName() {
    return getContext().getString(R.string.cache);
  }

  @Override
  public final Drawable getIcon() {
    return getContext().getResources().getDrawable( R.drawable.ic_cache );
  }

  @Override
  public final CleanCategory getCategory() {
    return CleanCategory.CACHE;
  }

  @Override
  public final void onItemSelected( AnalysisItem item ) {
    item.launchIntent = AnalyzerFactory.createAppDetailsIntent(item.packageName);
    // Reports processed against scanned so far, for example 4 of 10.
    notifyStatusResource( ++processedCount, scannedCount );
    // Only items whose cache exceeds 20 * 1024 = 20480 count, and their cache is added to the
    // total.
    if( item.getCacheSize() > 20 * 1024 ) {
      totalSize += item.getCacheSize();
      largePackages.add( item );
      notifyStatus(getContext().getString(R.string.additional_cache_analysis_packages_info, Integer.valueOf(largePackages.size()), SizeFormatter.formatSize( totalSize ) ) );
    }
  }

  @Override
  public final void onItemDeselected( AnalysisItem item ) {
    scannedCount++;
  }

  @Override
  public final long getTotalSize() {
    return totalSize;
  }

}
