/*
 * Folder scan depth, stored by constant name, so renaming a constant breaks saved rows.
 */
package in.syrino.android_cleaner.folders;

public enum ScanMode {
  FILES_ONLY,
  FILES_AND_SUBFOLDERS,
  FILES_SUBFOLDERS_AND_FOLDER_ITSELF
}
