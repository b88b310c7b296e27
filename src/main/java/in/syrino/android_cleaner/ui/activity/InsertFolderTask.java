/*
 * Runnable that stores one custom folder entry as a new row. It converts the entry with
 * PathRepository.toContentValues and inserts it through the content resolver of the activity's
 * folder repository.
 */
package in.syrino.android_cleaner.ui.activity;

import android.content.ContentValues;

import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.PathRepository;
import in.syrino.android_cleaner.provider.CustomFoldersUri;

final class InsertFolderTask implements Runnable {
	final CustomFoldersSettingsActivity activity;
	final PathEntry folder;

	InsertFolderTask(CustomFoldersSettingsActivity activity, PathEntry pathEntry) {
		this.activity = activity;
		this.folder = pathEntry;
	}

	@Override
	public final void run() {
		final PathRepository repository = activity.folderDatabase;
		final ContentValues values = PathRepository.toContentValues(folder);
		// The row URI that insert returns is not kept.
		repository.contentResolver.insert(CustomFoldersUri.CONTENT_URI, values);
	}
}
