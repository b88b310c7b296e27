/*
 * Reports and cleans files in the Bluetooth folder through a BluetoothFilesCleaner, reusing the
 * folder scan of FolderAnalysis. It supplies only the category, display name, icon, and the
 * resource ids of the detecting message and the progress plurals for the base class.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.BluetoothFilesCleaner;

public final class BluetoothFolderAnalyzer extends FolderAnalysis<BluetoothFilesCleaner> {

  public BluetoothFolderAnalyzer( Context context, BluetoothFilesCleaner fileCleaner ) {
    super( context, fileCleaner );
  }

  @Override
  public final CleanCategory getCategory() {
    return CleanCategory.BLUETOOTH_FOLDER;
  }

  @Override
  public final String getName() {
    return resources.getString( R.string.bluetooth_folder_analysis );
  }

  @Override
  public final Drawable getIcon() {
    return resources.getDrawable( R.drawable.ic_bluetooth );
  }

  @Override
  protected final int detectingMessageId() {
    return R.string.additional_detecting_bluetooth_folder_analysis_info;
  }

  @Override
  protected final int progressPluralsId() {
    return R.plurals.bluetooth_folder_analysis_progress_info;
  }

}
