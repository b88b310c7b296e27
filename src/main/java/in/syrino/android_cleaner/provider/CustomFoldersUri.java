/*
 * Builds the provider URI with a single custom_folders path segment, which is the URI
 * PathRepository queries.
 */
package in.syrino.android_cleaner.provider;

import android.net.Uri;

public final class CustomFoldersUri {
  public static final Uri CONTENT_URI =
      Uri.parse("content://in.syrino.android_cleaner.settings/").buildUpon()
          .appendPath("custom_folders").build();
}
