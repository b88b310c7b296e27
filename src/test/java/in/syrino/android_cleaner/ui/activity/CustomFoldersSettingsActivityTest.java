/*
 * Exercises the custom folders settings through its screens and through its content provider. The
 * first test adds a folder with a file-type filter and a single file by picking them in the file
 * browser. It then checks the list rows and what the custom folders analysis finds. The second
 * test seeds two entries straight into the provider, edits one and deletes the other on screen,
 * and reads the result back with `PathRepository`. Every step that opens a screen or a dialog is
 * followed by `AppRun.settle`, because the screens update asynchronously.
 */
package in.syrino.android_cleaner.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.CustomFoldersAnalysis;
import in.syrino.android_cleaner.analysis.analyzers.SummaryLevel;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.model.FileEntry;
import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.PathRepository;
import in.syrino.android_cleaner.folders.ScanMode;
import in.syrino.android_cleaner.provider.CustomFoldersUri;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The custom folders settings: entries added, edited and deleted through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFoldersSettingsActivityTest
{
	@Test
	public void aFolderAndAFileAddedThroughTheScreensAreListedAndAnalysed() throws IOException
	{
		final File root = Environment.getExternalStorageDirectory();
		// Two files go in the junk folder, one of them a .log, plus a loose file at the storage
		// root; each is 100 bytes.
		AppRun.write(new File(root, "junk/a.log"), 100);
		AppRun.write(new File(root, "junk/b.txt"), 100);
		AppRun.write(new File(root, "c.bin"), 100);
		final CustomFoldersSettingsActivity screen = AppRun.start(CustomFoldersSettingsActivity.class);

		// A folder selection opens a form, where the "log" type filter is entered and saved before
		// the dialog is confirmed.
		select(screen, "junk");
		((TextView) screen.findViewById(R.id.file_types_input)).setText("log");
		screen.findViewById(R.id.button_save).performClick();
		confirm();
		// A file selection goes straight to the confirm dialog, with no form to save.
		select(screen, "c.bin");
		confirm();
		final ListView list = (ListView) screen.findViewById(R.id.custom_folders_list_view);
		// Waits until the list is back on screen with both entries.
		AppRun.settle(() -> list.isShown() && list.getChildCount() == 2);

		assertEquals("junk", name(list.getChildAt(0)));
		assertEquals(screen.getString(R.string.file_types_info, "log"),
				((TextView) list.getChildAt(0).findViewById(R.id.file_types)).getText().toString());
		assertEquals("c.bin", name(list.getChildAt(1)));
		// Runs a full analysis and takes the custom folders analyzer from the registry, so the
		// entries just saved are what it scans.
		final CustomFoldersAnalysis analysis = (CustomFoldersAnalysis) AndroidCleaner.getInstance(AppRun.analyze())
				.analyzerRegistry.getAnalyzer(CleanCategory.CUSTOM_FOLDERS);
		final TreeSet<String> found = new TreeSet<>();
		for (final FileEntry entry : analysis.getFoundItems())
		{
			found.add(entry.file.getName());
		}
		// The "log" filter keeps `a.log` and drops `b.txt`, and `c.bin` is found as a file entry
		// of its own. The `TreeSet` sorts the names, so the check does not depend on scan order.
		assertEquals("[a.log, c.bin]", found.toString());
		// Two items of 100 bytes each, so the summary is built with count 2 and `formatSize(200)`.
		assertEquals(screen.getResources().getQuantityString(R.plurals.folder_analysis_short_summary, 2, 2, SizeFormatter.formatSize(200)),
				analysis.getSummary(SummaryLevel.SHORT));
	}

	@Test
	public void anEditAndADeleteReachTheProvider()
	{
		final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Inserts through the resolver rather than the screens, so the list starts with two
		// entries: `/sdcard/a` with type "log" and `/sdcard/b` with no type.
		resolver.insert(CustomFoldersUri.CONTENT_URI,
				PathRepository.toContentValues(PathEntry.createFolder("/sdcard/a", "log", ScanMode.FILES_ONLY)));
		resolver.insert(CustomFoldersUri.CONTENT_URI,
				PathRepository.toContentValues(PathEntry.createFolder("/sdcard/b", null, ScanMode.FILES_ONLY)));
		final CustomFoldersSettingsActivity screen = AppRun.start(CustomFoldersSettingsActivity.class);
		final ListView list = (ListView) screen.findViewById(R.id.custom_folders_list_view);
		AppRun.settle(() -> list.getChildCount() == 2);

		// Clicking the first row opens its edit form; the wait below ends once the form's save
		// button exists.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		AppRun.settle(() -> screen.findViewById(R.id.button_save) != null);
		// The form is filled from the stored entry, which has type "log".
		assertEquals("log", ((TextView) screen.findViewById(R.id.file_types_input)).getText().toString());
		screen.findViewById(R.id.radio_button_include_all).performClick();
		screen.findViewById(R.id.button_save).performClick();
		confirm();
		final String all = screen.getString(R.string.include_files_subfolders_and_folder_itself);
		// After saving, the list view is rebuilt, so the wait looks it up again. The lookup ends
		// when it has both rows and the first `include_options` text found shows the new
		// include-all mode.
		AppRun.settle(() -> screen.findViewById(R.id.custom_folders_list_view) != null
				&& ((ListView) screen.findViewById(R.id.custom_folders_list_view)).getChildCount() == 2
				&& all.equals(((TextView) screen.findViewById(R.id.include_options)).getText().toString()));
		final ListView shown = (ListView) screen.findViewById(R.id.custom_folders_list_view);
		// The first stored entry is `/sdcard/a`, and its scan mode is now the include-all one
		// picked on the form.
		assertEquals(ScanMode.FILES_SUBFOLDERS_AND_FOLDER_ITSELF, new PathRepository(resolver).loadAll().get(0).options);
		((CheckBox) shown.getChildAt(1).findViewById(R.id.checkbox)).performClick();
		AppRun.settle(() -> true);
		click(screen.getWindow().getDecorView(), screen.getString(R.string.delete));
		AppRun.settle(() -> shown.getChildCount() == 1);

		final List<PathEntry> entries = new PathRepository(resolver).loadAll();
		// A list of `PathEntry` prints as its paths, so only `/sdcard/a` is left, with its "log"
		// type kept through the edit.
		assertEquals("[/sdcard/a]", entries.toString());
		assertEquals("log", entries.get(0).fileTypes);
	}

	/**
	 * Taps Add on the list and Select on the row of the storage root named name.
	 */
	private static void select(final CustomFoldersSettingsActivity screen, final String name)
	{
		screen.findViewById(R.id.button_add_custom_folder).performClick();
		// The browser list is filled asynchronously, so the helper waits until it exists and has
		// rows.
		AppRun.settle(() -> screen.findViewById(R.id.list_view) != null
				&& ((ListView) screen.findViewById(R.id.list_view)).getChildCount() > 0);
		final ListView files = (ListView) screen.findViewById(R.id.list_view);
		// Only rows laid out as children are searched, so the named entry must be on screen;
		// otherwise the helper fails with an `AssertionError`.
		for (int i = 0; i < files.getChildCount(); i++)
		{
			if (name(files.getChildAt(i)).equals(name))
			{
				files.getChildAt(i).findViewById(R.id.select_button).performClick();
				AppRun.settle(() -> true);
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private static String name(final View row)
	{
		return ((TextView) row.findViewById(R.id.display_name)).getText().toString();
	}

	private static void confirm()
	{
		// Waits for the newest alert dialog to be showing, then presses its positive button.
		AppRun.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(() -> true);
	}

	/**
	 * Walks the view tree depth first and clicks each shown `TextView` whose text matches. A match
	 * returns only from its own branch, so every shown view with that text is clicked.
	 */
	private static void click(final View view, final String text)
	{
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text))
		{
			view.performClick();
			return;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				click(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
