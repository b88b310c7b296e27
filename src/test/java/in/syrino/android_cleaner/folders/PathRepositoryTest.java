package in.syrino.android_cleaner.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.ContentObserver;
import android.net.Uri;

import in.syrino.android_cleaner.provider.CustomFoldersUri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The custom folders store: rows kept by the settings provider the manifest registers, read and
 * written through PathRepository.
 */
@RunWith(RobolectricTestRunner.class)
public class PathRepositoryTest {
  private static final Uri URI = CustomFoldersUri.CONTENT_URI;

  private ContentResolver resolver;
  private PathRepository repository;

  @Before
  public void setUp() {
    resolver = RuntimeEnvironment.getApplication().getContentResolver();
    repository = new PathRepository(resolver);
  }

  @Test
  public void addsListsUpdatesAndDeletesRows() {
    Uri file = resolver.insert(URI, PathRepository.toContentValues(PathEntry.createFile("/sdcard/b.txt")));
    resolver.insert(URI, PathRepository.toContentValues(
        PathEntry.createFolder("/sdcard/z", "jpg,png", ScanMode.FILES_ONLY)));
    resolver.insert(URI, PathRepository.toContentValues(
        PathEntry.createFolder("/sdcard/a", null, ScanMode.FILES_AND_SUBFOLDERS)));

    List<PathEntry> entries = repository.loadAll();
    assertEquals("[/sdcard/a, /sdcard/z, /sdcard/b.txt]", entries.toString());
    PathEntry folder = entries.get(1);
    assertTrue(folder.isFolder);
    assertEquals("jpg,png", folder.fileTypes);
    assertEquals(ScanMode.FILES_ONLY, folder.options);
    PathEntry fileEntry = entries.get(2);
    assertFalse(fileEntry.isFolder);
    assertNull(fileEntry.options);
    assertEquals(ContentUris.parseId(file), fileEntry.id);

    resolver.update(URI, PathRepository.toContentValues(new PathEntry(folder.id, "/sdcard/c", true, "mp3",
        ScanMode.FILES_SUBFOLDERS_AND_FOLDER_ITSELF)), "_id=" + folder.id, null);
    resolver.delete(URI, "_id=" + entries.get(0).id, null);

    entries = repository.loadAll();
    assertEquals("[/sdcard/c, /sdcard/b.txt]", entries.toString());
    assertEquals(folder.id, entries.get(0).id);
    assertEquals("mp3", entries.get(0).fileTypes);
    assertEquals(ScanMode.FILES_SUBFOLDERS_AND_FOLDER_ITSELF, entries.get(0).options);
  }

  @Test
  public void tellsObserversOfEveryChange() {
    final List<Uri> changes = new ArrayList<>();
    resolver.registerContentObserver(URI, true, new ContentObserver(null) {
      @Override
      public void onChange(boolean selfChange, Uri uri) {
        changes.add(uri);
      }
    });

    resolver.insert(URI, PathRepository.toContentValues(PathEntry.createFile("/sdcard/b.txt")));
    long id = repository.loadAll().get(0).id;
    resolver.update(URI, PathRepository.toContentValues(PathEntry.createFile("/sdcard/c.txt")), "_id=" + id, null);
    resolver.delete(URI, "_id=" + id, null);

    assertEquals(3, changes.size());
  }
}
