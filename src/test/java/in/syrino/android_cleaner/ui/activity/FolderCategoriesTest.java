/*
 * Covers the file categories from analysis to results, each with files it writes on the test's
 * storage. `write` makes each file and its media store row, which goes to a `MediaFilesProvider`
 * registered before every test, so a clean can be checked on disk and in the media store.
 * `cleansOnItsScreens` is the shared path. It turns a category on and analyses, then locks one
 * file and cleans another on the detail screen. Last, the main screen's Clean must remove the
 * third file and the results screen must list it. The other tests cover row reuse with a lock,
 * locks inside a subfolder, sort orders and a missing folder.
 */
package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.cleaners.MediaFilesProvider;
import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.PathRepository;
import in.syrino.android_cleaner.folders.ScanMode;
import in.syrino.android_cleaner.provider.CustomFoldersUri;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The six file categories after Analyze: each detail screen lists its files, locks one by a swipe
 * and cleans a selection; the main screen's Clean removes the rest but the locked file, and the
 * results screen lists what it removed.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderCategoriesTest
{
	/**
	 * The external files table; `write` inserts into it and `mediaRows` reads from it.
	 */
	private static final Uri MEDIA = MediaStore.Files.getContentUri("external");

	private final File root = Environment.getExternalStorageDirectory();
	private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

	@Before
	public void setUp()
	{
		// Registers the provider under the media store authority, so the test's inserts and
		// queries, and the app's own media store calls, reach it.
		Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY);
	}

	/**
	 * Makes a file and its media store row, as the media scanner would.
	 */
	private static File write(final File dir, final String name, final int size) throws IOException
	{
		// Makes the file with `size` bytes; the media row written below holds only its path in the
		// data column.
		final File file = AppRun.write(new File(dir, name), size);
		final ContentValues row = new ContentValues();
		row.put(MediaStore.MediaColumns.DATA, file.getPath());
		RuntimeEnvironment.getApplication().getContentResolver().insert(MEDIA, row);
		return file;
	}

	private static int mediaRows(final File file)
	{
		// Counts the rows whose `_data` equals the path; 0 after a clean shows that the media row
		// went along with the file.
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MEDIA, null, "_data=?",
				new String[] {file.getPath()}, null))
		{
			return cursor.getCount();
		}
	}

	/**
	 * The screen's list once it shows count rows.
	 */
	private static ListView rows(final Activity screen, final int count)
	{
		// Waits for the child count, so `count` is the number of rows laid out on screen, not the
		// number in the adapter.
		AppRun.settle(() -> ((ListView) screen.findViewById(R.id.listview)).getChildCount() == count);
		return (ListView) screen.findViewById(R.id.listview);
	}

	private static List<String> names(final ListView list)
	{
		return AppRun.texts(list, R.id.display_name);
	}

	/**
	 * Searches only the laid-out children. A name that is not shown gives index -1, and
	 * `getChildAt(-1)` returns null.
	 */
	private static View row(final ListView list, final String name)
	{
		return list.getChildAt(names(list).indexOf(name));
	}

	private static View checkbox(final ListView list, final String name)
	{
		return row(list, name).findViewById(R.id.checkbox);
	}

	private static MainActivity analyze(final String category)
	{
		// Turns on the preference named by `category` and commits it synchronously before
		// analysing, so the analysis sees it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(category, true).commit();
		return AppRun.analyze();
	}

	/**
	 * files[0] is locked and files[1] cleaned on the detail screen; the main screen's Clean then
	 * removes files[2] only.
	 */
	private static ListView cleansOnItsScreens(final String category, final Class<? extends FolderActivity> detail,
			final Class<? extends FragmentFolderActivity> results, final File... files)
	{
		final MainActivity main = analyze(category);
		final FolderActivity screen = AppRun.start(detail);
		// The detail screen's order is tested elsewhere, so the shown names are sorted before
		// being compared with the three files.
		ListView list = rows(screen, 3);
		final List<String> shown = names(list);
		shown.sort(null);
		assertEquals(Arrays.asList(files[0].getName(), files[1].getName(), files[2].getName()), shown);

		// A swipe locks `files[0]`, and its checkbox turns disabled.
		AppRun.swipe(row(list, files[0].getName()));
		assertFalse(checkbox(list, files[0].getName()).isEnabled());
		checkbox(list, files[1].getName()).performClick();
		// Only `files[1]` is checked; after the clean its row, its file and its media row are all
		// gone, and two rows remain.
		AppRun.cleanAndConfirm(screen);
		list = rows(screen, 2);
		assertFalse(names(list).contains(files[1].getName()));
		assertFalse(files[1].exists());
		assertEquals(0, mediaRows(files[1]));
		screen.finish();

		// With `files[1]` already gone, the main screen's Clean has `files[0]` and `files[2]`
		// left. It removes only `files[2]`, because `files[0]` is locked, so the results screen
		// shows one row.
		AppRun.clean(main);
		assertTrue(files[0].exists());
		assertFalse(files[2].exists());
		final ListView removed = rows(AppRun.start(results), 1);
		assertEquals(Arrays.asList(files[2].getName()), names(removed));
		// Returns the detail list, by now down to two rows, so a caller can check the rows that
		// are left.
		return list;
	}

	@Test
	public void downloads() throws IOException
	{
		cleansOnItsScreens("downloadFolder", CleanDownloadsActivity.class, DownloadsCleaningResultsActivity.class,
				write(downloads, "a.pdf", 100), write(downloads, "b.zip", 200), write(downloads, "c.mp3", 300));
	}

	@Test
	public void bluetoothFolder() throws IOException
	{
		final File dir = new File(root, "bluetooth");
		cleansOnItsScreens("bluetoothFolder", CleanBluetoothFolderActivity.class,
				BluetoothFolderCleaningResultsActivity.class, write(dir, "a.jpg", 100), write(dir, "b.jpg", 200),
				write(dir, "c.vcf", 300));
	}

	@Test
	public void apkFiles() throws IOException
	{
		final File dir = new File(root, "apps");
		// `b.apk` lies at the storage root and the other two in `apps`; all three are expected in
		// the list.
		final File[] files = {write(dir, "a.apk", 100), write(root, "b.apk", 200), write(dir, "c.apk", 300)};
		// `a.apk` is archived at version 2 while version 3 is installed, so its row says installed
		// newer. `c.apk` at version 1 has no installed package, so its row says not installed.
		archive(files[0], "com.example.a", 2);
		archive(files[2], "com.example.c", 1);
		install("com.example.a", 3);

		final ListView list = cleansOnItsScreens("apkFiles", CleanApkFilesActivity.class,
				ApkFilesCleaningResultsActivity.class, files);
		assertEquals(list.getContext().getString(R.string.apk_file_status_info,
				list.getContext().getString(R.string.apk_status_installed_newer)),
				((TextView) row(list, "a.apk").findViewById(R.id.status)).getText().toString());
		assertEquals(list.getContext().getString(R.string.apk_file_status_info,
				list.getContext().getString(R.string.apk_status_not_installed)),
				((TextView) row(list, "c.apk").findViewById(R.id.status)).getText().toString());
		// The archive's icon is an adaptive one; the row shows it drawn, not the placeholder.
		final PackageManager manager = list.getContext().getPackageManager();
		// The expected width is that of the archive's own icon as the package manager loads it.
		final int width = manager.getPackageArchiveInfo(files[0].getPath(), 0).applicationInfo.loadIcon(manager)
				.getIntrinsicWidth();
		final ImageView icon = (ImageView) row(list, "a.apk").findViewById(R.id.icon);
		// The row icon loads asynchronously, so the test waits until its drawable is a bitmap of
		// that width.
		AppRun.settle(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == width);
	}

	@Test
	public void thumbnailCache() throws IOException
	{
		final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails");
		cleansOnItsScreens("thumbnailCache", CleanThumbnailCacheActivity.class,
				ThumbnailCacheCleaningResultsActivity.class, write(dir, "1.jpg", 100), write(dir, "2.jpg", 200),
				write(dir, "3.jpg", 300));
	}

	@Test
	public void emptyFolders()
	{
		// `b/c` makes `b` as well, but `b` holds `c`; the three listed folders are `a`, `c` and
		// `d`.
		final File[] folders = {new File(root, "a"), new File(root, "b/c"), new File(root, "d")};
		for (final File folder : folders)
		{
			folder.mkdirs();
		}
		cleansOnItsScreens("emptyFolders", CleanEmptyFoldersActivity.class, EmptyFoldersCleaningResultsActivity.class,
				folders);
	}

	@Test
	public void customFolders() throws IOException
	{
		final File dir = new File(root, "logs");
		// Stores a custom folder for `logs` with the "log" type, so `kept.txt` is not among the
		// three rows that `cleansOnItsScreens` expects.
		RuntimeEnvironment.getApplication().getContentResolver().insert(CustomFoldersUri.CONTENT_URI,
				PathRepository.toContentValues(PathEntry.createFolder(dir.getPath(), "log", ScanMode.FILES_ONLY)));
		write(dir, "kept.txt", 50);
		cleansOnItsScreens("customFolders", CleanCustomFoldersActivity.class,
				CustomFoldersCleaningResultsActivity.class, write(dir, "a.log", 100), write(dir, "b.log", 200),
				write(dir, "c.log", 300));
	}

	/**
	 * Every file is checked as it scrolls into view; the locked one, in the middle, reuses the row
	 * of a checked file that scrolled away.
	 */
	@Test
	public void aRowReusedForALockedFileLeavesTheCheckedFilesChecked() throws IOException
	{
		final File locked = write(downloads, "locked.bin", 221);
		// Writes the lock straight into the downloads lock preferences, under a key of the prefix
		// followed by the file's path.
		RuntimeEnvironment.getApplication().getSharedPreferences("locked_downloads.prefs", 0).edit()
				.putBoolean("lockedDownloads." + locked.getPath(), true).commit();
		final File[] files = new File[20];
		for (int i = 0; i < files.length; i++)
		{
			// Sizes run from 200 to 238 bytes in steps of 2. The locked file's 221 bytes fall
			// between 10.bin at 220 and 11.bin at 222, which puts it in the middle of a size
			// order.
			files[i] = write(downloads, i + ".bin", 200 + 2 * i);
		}
		AppRun.analyze();
		final FolderActivity screen = AppRun.start(CleanDownloadsActivity.class);
		final ListView list = rows(screen, 5);
		// Each pass checks every enabled, unchecked box on screen and scrolls down one row. The
		// wait ends when `0.bin`, the smallest file, is shown as one of the five rows and the last
		// row is checked.
		AppRun.settle(() ->
		{
			for (int i = 0; i < list.getChildCount(); i++)
			{
				final CheckBox box = (CheckBox) list.getChildAt(i).findViewById(R.id.checkbox);
				if (box.isEnabled() && !box.isChecked())
				{
					box.performClick();
				}
			}
			list.scrollListBy(list.getChildAt(0).getHeight());
			return names(list).contains(files[0].getName()) && list.getChildCount() == 5
					&& ((CheckBox) list.getChildAt(4).findViewById(R.id.checkbox)).isChecked();
		});
		AppRun.cleanAndConfirm(screen);
		// Waits until at most two adapter rows are left after the clean, then every numbered file
		// must be gone while the locked file stays.
		AppRun.settle(() -> list.getAdapter().getCount() <= 2);
		for (final File file : files)
		{
			assertFalse(file.getName(), file.exists());
		}
		assertTrue(locked.exists());
	}

	@Test
	public void lockIsKeptAndNeverCleanedAndItsFolderSaysSo() throws IOException
	{
		final File locked = write(new File(downloads, "sub"), "x.bin", 100);
		final File other = write(new File(downloads, "sub"), "y.bin", 200);
		AppRun.analyze();
		final FolderActivity screen = AppRun.start(CleanDownloadsActivity.class);
		// The only row at the top level is the folder `sub`; clicking it opens a list with its two
		// files.
		ListView list = rows(screen, 1);
		list.performItemClick(row(list, "sub"), 0, 0);
		AppRun.swipe(row(rows(screen, 2), "x.bin"));
		// Going back to the top level and checking `sub` raises a toast saying the folder holds
		// one locked item.
		screen.onBackPressed();
		list = rows(screen, 1);
		checkbox(list, "sub").performClick();
		assertEquals(screen.getResources().getQuantityString(R.plurals.folder_contains_locked_items, 1, 1),
				ShadowToast.getTextOfLatestToast());
		// The clean removes `y.bin`; the wait ends once it is gone, and the locked `x.bin` must
		// still exist.
		AppRun.cleanAndConfirm(screen);
		AppRun.settle(() -> !other.exists());
		assertTrue(locked.exists());

		// A new screen instance opens `sub` again, and `x.bin` is still disabled, so the lock
		// outlives the screen.
		final FolderActivity again = AppRun.start(CleanDownloadsActivity.class);
		list = rows(again, 1);
		list.performItemClick(row(list, "sub"), 0, 0);
		assertFalse(checkbox(rows(again, 1), "x.bin").isEnabled());
	}

	@Test
	public void sortsBySizeOrNameButNotWhileCleaning() throws IOException
	{
		write(new File(downloads, "sub"), "d.bin", 50);
		write(downloads, "b.bin", 300);
		write(downloads, "a.bin", 100);
		write(downloads, "c.bin", 200);
		new File(root, "x/e").mkdirs();
		new File(root, "f").mkdirs();
		final MainActivity main = analyze("downloadFolder");
		final FolderActivity screen = AppRun.start(CleanDownloadsActivity.class);
		// With sizes of 300, 200 and 100 bytes, the files show largest first after `sub`.
		assertEquals(Arrays.asList("sub", "b.bin", "c.bin", "a.bin"), names(rows(screen, 4)));
		// The first alphabetical pick gives `sub`, `a`, `b`, `c`; picking it again reverses that
		// to `c`, `b`, `a`, `sub`.
		assertEquals(Arrays.asList("sub", "a.bin", "b.bin", "c.bin"), sorted(screen, R.id.menu_sort_alphabetically));
		assertEquals(Arrays.asList("c.bin", "b.bin", "a.bin", "sub"), sorted(screen, R.id.menu_sort_alphabetically));
		assertEquals(Arrays.asList("sub", "b.bin", "c.bin", "a.bin"), sorted(screen, R.id.menu_sort_by_size));
		ListView list = rows(screen, 4);
		// Opening `sub` and going back must keep the order that the size sort set.
		list.performItemClick(row(list, "sub"), 0, 0);
		rows(screen, 1);
		screen.onBackPressed();
		list = rows(screen, 4);
		assertEquals(Arrays.asList("sub", "b.bin", "c.bin", "a.bin"), names(list));

		checkbox(list, "c.bin").performClick();
		AppRun.cleanAndConfirm(screen);
		// Runs the main looper one task at a time, up to 50 tasks, until the sort item turns
		// disabled. That catches the span while the clean is running.
		for (int task = 0; task < 50 && sortEnabled(screen); task++)
		{
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertFalse(sortEnabled(screen));
		// The clean leaves three rows, and the sort item is enabled again afterwards.
		rows(screen, 3);
		AppRun.settle(() -> sortEnabled(screen));

		final FolderActivity empty = AppRun.start(CleanEmptyFoldersActivity.class);
		// The two empty folders are `x/e` and `f`; they show `f`, `e` at first and `e`, `f` once
		// sorted by name.
		assertEquals(Arrays.asList("f", "e"), names(rows(empty, 2)));
		assertEquals(Arrays.asList("e", "f"), sorted(empty, R.id.menu_sort_by_name));

		AppRun.clean(main);
		final Activity results = AppRun.start(DownloadsCleaningResultsActivity.class);
		// `c.bin` was already cleaned on the detail screen, so the main Clean removes the other
		// three. The results list them largest first: `b` at 300, `a` at 100 and `d` at 50 bytes.
		assertEquals(Arrays.asList("b.bin", "a.bin", "d.bin"), names(rows(results, 3)));
		assertEquals(Arrays.asList("a.bin", "b.bin", "d.bin"), sorted(results, R.id.menu_sort_alphabetically));
	}

	@Test
	public void missingFolderShowsNoRows()
	{
		AppRun.analyze();
		final FolderActivity screen = AppRun.start(CleanBluetoothFolderActivity.class);
		// No bluetooth folder is created, so once the clean button shows, the list must have no
		// rows.
		AppRun.settle(() -> screen.findViewById(R.id.clean_button).isShown());
		assertEquals(0, ((ListView) screen.findViewById(R.id.listview)).getCount());
	}

	private static List<String> sorted(final Activity screen, final int item)
	{
		// Picks the menu item on the screen and lets the sort run before reading the rows.
		shadowOf(screen).clickMenuItem(item);
		AppRun.settle(() -> true);
		return names((ListView) screen.findViewById(R.id.listview));
	}

	private static boolean sortEnabled(final Activity screen)
	{
		// Builds a throwaway menu from a `PopupMenu` and passes it through the screen's create and
		// prepare callbacks, so the sort item's state is read the way the screen sets it.
		final Menu menu = new PopupMenu(screen, screen.findViewById(R.id.listview)).getMenu();
		screen.onCreateOptionsMenu(menu);
		screen.onPrepareOptionsMenu(menu);
		return menu.findItem(R.id.sort).isEnabled();
	}

	private static void archive(final File file, final String packageName, final int versionCode)
	{
		// Registers package info for the archive's path with the shadow package manager.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(file.getPath(),
				info(packageName, versionCode));
	}

	private static void install(final String packageName, final int versionCode)
	{
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info(packageName, versionCode));
	}

	private static PackageInfo info(final String packageName, final int versionCode)
	{
		final PackageInfo info = AppRun.packageInfo(packageName, null, 0);
		info.versionCode = versionCode;
		return info;
	}
}
