/*
 * Reports and cleans APK files through an ApkFilesCleaner, reusing the folder scan of
 * FolderAnalysis. It supplies only the category, display name, icon, and the resource ids of the
 * detecting message and the progress plurals that the base class is given to use.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.ApkFilesCleaner;

public final class ApkFilesAnalyzer extends FolderAnalysis<ApkFilesCleaner> {

  public ApkFilesAnalyzer( Context context, ApkFilesCleaner fileScanner ) {
    super( context, fileScanner );
  }

  @Override
  public final CleanCategory getCategory() {
    return CleanCategory.APK_FILES;
  }

  @Override
  public final String getName() {
    return resources.getString( R.string.apk_files_analysis );
  }

  @Override
  public final Drawable getIcon() {
    return resources.getDrawable( R.drawable.ic_apk );
  }

  @Override
  protected final int detectingMessageId() {
    return R.string.additional_detecting_apk_files_analysis_info;
  }

  @Override
  protected final int progressPluralsId() {
    return R.plurals.apk_files_analysis_progress_info;
  }

}
