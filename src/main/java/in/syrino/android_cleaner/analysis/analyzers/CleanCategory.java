/*
 * Categories of data an analyzer can clean. Each carries a fixed string key that can differ from
 * the constant name, for example PROCESSES has the key "process".
 */
package in.syrino.android_cleaner.analysis.analyzers;

public enum CleanCategory {

  CALL_LOG("callLog"),
  MESSAGES("messages"),
  CLIPBOARD("clipboard"),
  CACHE("cache"),
  PROCESSES("process"),
  BROWSER_HISTORY("browserHistory"),
  DOWNLOADS("downloadFolder"),
  BLUETOOTH_FOLDER("bluetoothFolder"),
  GOOGLE_PLAY("googlePlay"),
  APK_FILES("apkFiles"),
  MANUAL_CLEANING("manualCleaning"),
  THUMBNAIL_CACHE("thumbnailCache"),
  EMPTY_FOLDERS("emptyFolders"),
  GOOGLE_MAPS_CACHE("googleMapsCache"),
  CUSTOM_FOLDERS("customFolders");

  public final String key;

  private CleanCategory( String key ) {
    this.key = key;
  }

}
