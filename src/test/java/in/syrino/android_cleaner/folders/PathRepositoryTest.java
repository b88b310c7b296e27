/*
 * Writes path entries through the app's content provider, then reads them back with
 * PathRepository.loadAll. The test checks that folders come before files, sorted by path, and that
 * each entry's options, file types and row id come back unchanged. Rows go in through the same
 * ContentResolver the repository reads from, so the test also covers the round trip through
 * PathRepository.toContentValues.
 */
package in.syrino.android_cleaner.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;

import in.syrino.android_cleaner.provider.CustomFoldersUri;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The custom folders store: rows written with PathRepository's values come back from loadAll,
 * folders first, each in path order.
 */
@RunWith(RobolectricTestRunner.class)
public class PathRepositoryTest {
  private static final Uri URI = CustomFoldersUri.CONTENT_URI;

  private ContentResolver resolver;
  private PathRepository repository;

  @Before
  public void setUp() {
    resolver = RuntimeEnvironment.getApplication().getContentResolver();
    // The repository gets the same resolver the test inserts through, so it sees exactly the rows
    // written below.
    repository = new PathRepository(resolver);
  }

  @Test
  public void listsFoldersFirstByPathWithTheirOptions() {
    // The returned row Uri is kept so its id can be compared with the id that loadAll reads back.
    Uri file = resolver.insert(URI, PathRepository.toContentValues(PathEntry.createFile("/sdcard/b.txt")));
    resolver.insert(URI, PathRepository.toContentValues(
        PathEntry.createFolder("/sdcard/z", "jpg,png", ScanMode.FILES_ONLY)));
    // A folder with null file types shows that a missing type filter is stored and listed like any
    // other folder.
    resolver.insert(URI, PathRepository.toContentValues(
        PathEntry.createFolder("/sdcard/a", null, ScanMode.FILES_AND_SUBFOLDERS)));

    List<PathEntry> entries = repository.loadAll();
    // The file was inserted first but is listed last, and /sdcard/a comes before /sdcard/z. So the
    // order depends on kind and path, not on insertion order.
    assertEquals("[/sdcard/a, /sdcard/z, /sdcard/b.txt]", entries.toString());
    PathEntry folder = entries.get(1);
    assertTrue(folder.isFolder);
    assertEquals("jpg,png", folder.fileTypes);
    assertEquals(ScanMode.FILES_ONLY, folder.options);
    PathEntry fileEntry = entries.get(2);
    assertFalse(fileEntry.isFolder);
    // A plain file has no scan mode, so its options come back null.
    assertNull(fileEntry.options);
    assertEquals(ContentUris.parseId(file), fileEntry.id);
  }
}
