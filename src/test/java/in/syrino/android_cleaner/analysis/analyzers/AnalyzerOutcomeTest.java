/*
 * Runs real analyzers against Robolectric fakes: installed packages with set cache sizes, the
 * clipboard, a Play Store provider that refuses queries, and an anonymous analyzer. Each test
 * checks the resulting dataStatus and, where it applies, totalSize, largePackages and stage. The
 * cache tests need the threaded helper, because the sizes are delivered through the main looper.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import in.syrino.android_cleaner.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What an analysis finds decides whether it counts as found or empty.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyzerOutcomeTest {

  /**
   * All tests share the test application, so packages installed through its package manager are
   * what the analyzers find.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  private void install( String packageName, long cache, long externalCache ) {
    PackageStats stats = new PackageStats( packageName );
    stats.cacheSize = cache;
    stats.externalCacheSize = externalCache;
    // Every package gets a fixed 1 MiB (1048576 bytes) code size, so only the two cache fields
    // vary between packages.
    stats.codeSize = 1 << 20;
    shadowOf( context.getPackageManager() ).addPackage( AppRun.packageInfo( packageName, null, ApplicationInfo.FLAG_INSTALLED ), stats );
  }

  /**
   * Sizes come back on the main thread, so the analysis runs on another one.
   */
  private static void analyze( Analyzer analyzer ) throws InterruptedException {
    // A thread that analyze() is called on directly would block the looper that must deliver the
    // sizes.
    Thread thread = new Thread( analyzer::analyze );
    thread.start();
    // Each pass delivers pending main-looper messages, then waits at most 10 ms for the thread.
    // The loop therefore keeps feeding callbacks until the analysis ends.
    while( thread.isAlive() ) {
      shadowOf( Looper.getMainLooper() ).idle();
      thread.join( 10 );
    }
  }

  @Test
  public void cacheAnalysisCountsCachesOverTheThresholdLargestFirst() throws Exception {
    // The package totals are small 1000, medium 20000+10000=30000 and large 100000. Only medium
    // and large are counted, giving 130000, so the threshold lies above 1000, and the external
    // cache is counted.
    install( "com.example.small", 1000, 0 );
    install( "com.example.medium", 20000, 10000 );
    install( "com.example.large", 100000, 0 );
    CacheAnalyzer analyzer = new CacheAnalyzer( context );
    analyze( analyzer );
    assertEquals( AnalysisState.FOUND, analyzer.dataStatus );
    assertEquals( 130000, analyzer.totalSize );
    assertEquals( 2, analyzer.largePackages.size() );
    // The order is by size, descending: large (100000) before medium (30000).
    assertEquals( "com.example.large", analyzer.largePackages.get( 0 ).packageName );
    assertEquals( "com.example.medium", analyzer.largePackages.get( 1 ).packageName );
    // The stage returns to IDLE once the analysis finishes.
    assertEquals( AnalysisStage.IDLE, analyzer.stage );
  }

  @Test
  public void cacheAnalysisWithoutLargeCachesIsEmpty() throws Exception {
    // A total of 1000+1000=2000 is below the threshold, so nothing is counted and the total stays
    // 0.
    install( "com.example.small", 1000, 1000 );
    CacheAnalyzer analyzer = new CacheAnalyzer( context );
    analyze( analyzer );
    assertEquals( AnalysisState.EMPTY, analyzer.dataStatus );
    assertEquals( 0, analyzer.totalSize );
  }

  @Test
  public void clipboardTextIsFoundAndNoTextIsEmpty() {
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService( Context.CLIPBOARD_SERVICE );
    ClipboardAnalysis analyzer = new ClipboardAnalysis( context );
    clipboard.setPrimaryClip( ClipData.newPlainText( "", "secret" ) );
    analyzer.analyze();
    assertEquals( AnalysisState.FOUND, analyzer.dataStatus );
    // The extended summary is the clip's text itself.
    assertEquals( "secret", analyzer.getSummary( SummaryLevel.EXTENDED ) );
    clipboard.clearPrimaryClip();
    // The same analyzer is reused; after the clip is cleared, re-analysis sets the status to
    // EMPTY.
    analyzer.analyze();
    assertEquals( AnalysisState.EMPTY, analyzer.dataStatus );
  }

  /** The Play Store's suggestions provider when it asks for a permission this app lacks. */
  public static class RefusingProvider extends PlayStoreSearches.Provider {
    /**
     * Every query fails, as the real provider does when the caller lacks its permission.
     */
    @Override public Cursor query( Uri uri, String[] projection, String selection, String[] args, String order ) {
      throw new SecurityException( "Permission Denial" );
    }
  }

  @Test
  @Config( shadows = PlayStoreSearches.class )
  public void playSearchesThatCannotBeReadCountAsNone() {
    // install registers the normal provider and package first; the next line then replaces the
    // provider at the same authority, so the stored "maps" query cannot be read.
    PlayStoreSearches.install( "maps" );
    Robolectric.buildContentProvider( RefusingProvider.class ).create( PlayStoreSearches.AUTHORITY );
    GooglePlayAnalysis analyzer = new GooglePlayAnalysis( context );
    analyzer.analyze();
    // The SecurityException does not escape analyze(); it yields NOT_FOUND, unlike the EMPTY an
    // empty clipboard gives.
    assertEquals( AnalysisState.NOT_FOUND, analyzer.dataStatus );
  }

  @Test
  public void stageIsAnalyzingWhileTheAnalysisRuns() {
    // A one-element array lets the anonymous class record a value, since it cannot assign a local
    // variable.
    final int[] seen = new int[1];
    Analyzer analyzer = new Analyzer( context ) {
      // Records the stage while doAnalysis runs, which is the only moment ANALYZING can be seen.
      @Override protected int doAnalysis() { seen[0] = stage; return AnalysisState.FOUND; }
      @Override protected int doClean() { return AnalysisMode.SUCCESS; }
      @Override public String getName() { return ""; }
      @Override public Drawable getIcon() { return null; }
      @Override public CleanCategory getCategory() { return CleanCategory.CACHE; }
    };
    analyzer.analyze();
    assertEquals( AnalysisStage.ANALYZING, seen[0] );
    assertEquals( AnalysisStage.IDLE, analyzer.stage );
  }
}
