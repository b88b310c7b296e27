/*
 * Builds the lists of analyzers the app shows. getAllAnalyzers creates one analyzer per category
 * that applies to the device, sharing a single external media source and one locked-downloads set
 * among the file cleaners. createCleanableAnalyzers filters that list by the user's enabled
 * categories and appends shortcut entries, while getEnabledAnalyzers filters the four basic
 * analyzers by the quick-clean setting. Telephony and SDK checks decide whether message and call
 * log analyzers appear, and createAppDetailsIntent gives shortcuts and cache items an intent that
 * opens the system app details screen.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import in.syrino.android_cleaner.core.ItemLauncher;
import in.syrino.android_cleaner.core.model.AnalysisItem;
import in.syrino.android_cleaner.core.model.AppNameComparator;
import in.syrino.android_cleaner.core.cleaners.ApkFilesCleaner;
import in.syrino.android_cleaner.core.cleaners.BluetoothFilesCleaner;
import in.syrino.android_cleaner.core.cleaners.CallLogCleaner;
import in.syrino.android_cleaner.core.cleaners.CustomFoldersCleaner;
import in.syrino.android_cleaner.core.cleaners.DownloadsCleaner;
import in.syrino.android_cleaner.core.cleaners.EmptyFoldersCleaner;
import in.syrino.android_cleaner.core.cleaners.MapsCacheCleaner;
import in.syrino.android_cleaner.core.cleaners.MediaFilesSource;
import in.syrino.android_cleaner.core.cleaners.PackageLookup;
import in.syrino.android_cleaner.core.cleaners.ProcessManager;
import in.syrino.android_cleaner.core.cleaners.SmsCleaner;
import in.syrino.android_cleaner.core.cleaners.ThumbnailsCleaner;
import in.syrino.android_cleaner.settings.CleanerSettings;
import in.syrino.android_cleaner.settings.LockedDownloads;
import in.syrino.android_cleaner.folders.PathRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyzerFactory {

  private static final CleanCategory cacheCategory = CleanCategory.CACHE;

  /**
   * Returns a new list on every call with every analyzer newly constructed, so lists from separate
   * calls share no analyzer state.
   */
  public static List<Analyzer> createCleanableAnalyzers( Context context,
                                                         ItemLauncher itemListener ) {
    List<Analyzer> result = new ArrayList<Analyzer>();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( context );
    CleanerSettings cleanerSettings = new CleanerSettings( preferences );
    List<Analyzer> analyzers = getAllAnalyzers( context );
    for( Analyzer analyzer : analyzers ) {
      // The cache analyzer is kept even when its category is disabled in settings.
      if( isCacheAnalyzer( analyzer ) || cleanerSettings.isEnabled( analyzer.getCategory() ) ) {
        result.add( analyzer );
      }
    }
    // Shortcuts are appended after the filtered analyzers and are not checked against settings.
    addAppShortcuts( context, result, itemListener );
    return result;
  }

  public static List<Analyzer> getAllAnalyzers( Context context ) {
    List<Analyzer> result = new ArrayList<Analyzer>();
    ContentResolver contentResolver = context.getContentResolver();
    LockedDownloads lockedDownloads = new LockedDownloads( context );
    // Created once and passed to every file cleaner below, so they all read the same media source
    // and honour the same locked downloads.
    MediaFilesSource allMediaFiles = MediaFilesSource.forExternal( contentResolver );
    result.add( new CacheAnalyzer( context ) );
    result.add( new ClipboardAnalysis( context ) );
    result.add( new BrowserHistoryAnalyzer( context ) );
    try {
      // An interruption during a package check is swallowed and just leaves that analyzer out, so
      // the rest of the list is still built.
      if( PackageLookup.isPackageInstalled(context, "com.android.vending" ) ) {
        result.add( new GooglePlayAnalysis( context ) );
      }
    } catch (InterruptedException e) {
    }
    try {
      if( PackageLookup.isPackageInstalled(context, "com.google.android.apps.maps" ) ) {
        result.add( new GoogleMapsCacheAnalysis( context, new MapsCacheCleaner( allMediaFiles, lockedDownloads ) ) );
      }
    } catch (InterruptedException e) {
    }
    result.add( new DownloadsAnalysis( context, new DownloadsCleaner( allMediaFiles, lockedDownloads ) ) );
    result.add( new CustomFoldersAnalysis( context, new CustomFoldersCleaner( allMediaFiles, lockedDownloads, new PathRepository( contentResolver ) ) ) );
    result.add( new ThumbnailCacheAnalysis( context, new ThumbnailsCleaner( allMediaFiles, lockedDownloads ) ) );
    result.add( new ApkFilesAnalyzer( context, new ApkFilesCleaner( allMediaFiles, lockedDownloads ) ) );
    result.add( new BluetoothFolderAnalyzer( context, new BluetoothFilesCleaner( allMediaFiles, lockedDownloads ) ) );
    result.add( new EmptyFoldersAnalysis( context, new EmptyFoldersCleaner( allMediaFiles, lockedDownloads ) ) );
    // Call log needs telephony. Messages analysis is added here only below KitKat, while
    // addAppShortcuts adds it from KitKat on, so a device with telephony gets it from exactly one
    // of the two paths in createCleanableAnalyzers; only this path is subject to the settings
    // filter.
    if( hasTelephony( context ) ) {
      result.add( new CallLogAnalyzer( context, new CallLogCleaner( contentResolver ) ) );
      if( hasTelephonyOnOldSdk( context ) ) {
        result.add( new MessagesAnalysis( context, new SmsCleaner( contentResolver ) ) );
      }
    }
    result.add( new ProcessesAnalysis( context, new ProcessManager( context ) ) );
    return result;
  }

  /**
   * Quick clean draws only from getBasicAnalyzers, so file, call log and message categories never
   * take part whatever the settings say.
   */
  public static List<Analyzer> getEnabledAnalyzers( Context context ) {
    List<Analyzer> result = new ArrayList<Analyzer>();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( context );
    CleanerSettings settings = new CleanerSettings( preferences );
    List<Analyzer> allBasicAnalyzers = getBasicAnalyzers( context );
    for( Analyzer analyzer : allBasicAnalyzers ) {
      CleanCategory cleanCategory = analyzer.getCategory();
      if( settings.isQuickCleanEnabled( cleanCategory ) ) {
        result.add( analyzer );
      }
    }
    return result;
  }

  /**
   * The four analyzers that are created without any device or package check.
   */
  public static List<Analyzer> getBasicAnalyzers( Context context ) {
    List<Analyzer> result = new ArrayList<Analyzer>();
    result.add( new CacheAnalyzer( context ) );
    result.add( new ClipboardAnalysis( context ) );
    result.add( new BrowserHistoryAnalyzer( context ) );
    result.add( new ProcessesAnalysis( context, new ProcessManager( context ) ) );
    return result;
  }

  private static void addAppShortcuts( Context context, List<Analyzer> analyzerList, ItemLauncher itemListener ) {
    // Only from KitKat on and only with telephony, the complement of the check in getAllAnalyzers.
    boolean addMessaging = hasTelephony( context ) && !isPreKitKat();
    if( addMessaging ) {
      // Create messages cleaner
      ContentResolver contentResolver = context.getContentResolver();
      MessagesAnalysis messagesAnalysis = new MessagesAnalysis( context, new SmsCleaner( contentResolver ) );
      analyzerList.add( messagesAnalysis );
    }
    // Maps each package name to the intent opening its app details screen; every name gets an
    // entry whether or not it is installed.
    Map<String, Intent> packageList = new HashMap<String, Intent>();
    packageList.put( "com.google.android.youtube", createAppDetailsIntent( "com.google.android.youtube" ) );
    packageList.put( "com.android.chrome", createAppDetailsIntent( "com.android.chrome" ) );
    packageList.put( "org.mozilla.firefox", createAppDetailsIntent( "org.mozilla.firefox" ) );
    packageList.put( "com.opera.browser", createAppDetailsIntent( "com.opera.browser" ) );
    packageList.put( "com.opera.mini.android", createAppDetailsIntent( "com.opera.mini.android" ) );
    packageList.put( "com.opera.browser.beta", createAppDetailsIntent( "com.opera.browser.beta" ) );
    packageList.put( "mobi.mgeek.TunnyBrowser", createAppDetailsIntent( "mobi.mgeek.TunnyBrowser" ) );
    packageList.put( "com.dolphin.browser", createAppDetailsIntent( "com.dolphin.browser" ) );
    packageList.put( "com.facebook.katana", createAppDetailsIntent( "com.facebook.katana" ) );
    packageList.put( "com.paypal.android.p2pmobile", createAppDetailsIntent( "com.paypal.android.p2pmobile" ) );
    packageList.put( "com.skype.raider", createAppDetailsIntent( "com.skype.raider" ) );
    packageList.put( "com.skype.android.access", createAppDetailsIntent( "com.skype.android.access" ) );
    List<AnalysisItem> itemList = new ArrayList<AnalysisItem>();
    for( Map.Entry<String, Intent> entry : packageList.entrySet() ) {
      try {
        // A package PackageLookup can't load comes back null and gets no shortcut; an interruption
        // for one package skips only that package.
        AnalysisItem app = PackageLookup.loadPackageItem(context, entry.getKey() );
        if( app != null ) {
          app.launchIntent = entry.getValue();
          itemList.add( app );
        }
      } catch (InterruptedException ie) {
      }
    }
    // AppNameComparator alone decides the display order of the shortcuts.
    Collections.sort( itemList, new AppNameComparator() );
    for( AnalysisItem item : itemList ) {
      // Each shortcut wraps one loaded package item and hands launches to itemListener.
      ManualCleaningAnalysis cleaningAnalysis = new ManualCleaningAnalysis( context, item, itemListener );
      analyzerList.add( cleaningAnalysis );
    }
  }

  /**
   * Compares by category, so any analyzer reporting CACHE counts, not only CacheAnalyzer
   * instances.
   */
  public static boolean isCacheAnalyzer( Analyzer analyzer ) {
    return analyzer.getCategory() == cacheCategory;
  }

  private static boolean hasTelephony( Context context ) {
    PackageManager packageManager = context.getPackageManager();
    return packageManager.hasSystemFeature( PackageManager.FEATURE_TELEPHONY );
  }

  /**
   * True only with telephony on an SDK below KitKat; getAllAnalyzers uses it to add the messages
   * analyzer.
   */
  public static boolean hasTelephonyOnOldSdk( Context context ) {
    return hasTelephony( context ) && isPreKitKat();
  }

  private static boolean isPreKitKat() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
  }

  /**
   * The intent carries FLAG_ACTIVITY_NEW_TASK in both branches, so it can be started from a
   * context that is not an activity.
   */
  public static Intent createAppDetailsIntent( String packageName ) {
    Intent result;
    final String SCHEME = "package";
    // API 9 Gingerbread
    final int API_9 = Build.VERSION_CODES.GINGERBREAD;
    if( Build.VERSION.SDK_INT >= API_9 ) {
      final String APP_PKG_URL_SCHEME = SCHEME + ":";
      // For "com.example.app" the data URI becomes "package:com.example.app" on the application
      // details settings action.
      Uri uri = Uri.parse( APP_PKG_URL_SCHEME + packageName );
      String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
      result = new Intent( action, uri ).setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    } else {
      String action = Intent.ACTION_VIEW;
      String className = "com.android.settings";
      String name = "com.android.settings.InstalledAppDetails";
      // Below Gingerbread the application details settings action does not exist, so the intent
      // names the settings component directly and passes the package under two extra keys.
      result = new Intent( action )
          .setClassName( className, name )
          .putExtra( "com.android.settings.ApplicationPkgName", packageName )
          .putExtra( "pkg", packageName )
          .setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    }
    return result;
  }

}
