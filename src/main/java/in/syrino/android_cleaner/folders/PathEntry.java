/*
 * Immutable record of one custom path, which is either a single file or a folder with a file-type
 * filter and a scan mode. PathRepository turns it into provider rows and back.
 */
package in.syrino.android_cleaner.folders;

import java.io.Serializable;

public final class PathEntry implements Serializable {
  public final long id;
  public final String path;
  public final boolean isFolder;
  public final ScanMode options;
  public final String fileTypes;

  /**
   * A file entry has no filter or mode, so both stay null, and PathRepository then stores options
   * as SQL null.
   */
  public static PathEntry createFile(String path) {
    return new PathEntry(-1, path, false, null, null);
  }

  /**
   * Factory-made entries get id -1; entries read by PathRepository.loadAll carry the row's _id
   * instead.
   */
  public static PathEntry createFolder(String path, String fileTypes, ScanMode options) {
    return new PathEntry(-1, path, true, fileTypes, options);
  }

  public PathEntry(long id, String path, boolean isFolder, String fileTypes, ScanMode options) {
    this.id = id;
    this.path = path;
    this.isFolder = isFolder;
    this.fileTypes = fileTypes;
    this.options = options;
  }

  @Override
  public final String toString() {
    return path;
  }
}
