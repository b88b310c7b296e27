/*
 * Runnable that overwrites the stored row of one custom folder through the repository's content
 * resolver. It matches the row by the entry's id.
 */
package in.syrino.android_cleaner.ui.activity;

import android.content.ContentValues;

import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.PathRepository;
import in.syrino.android_cleaner.provider.CustomFoldersUri;

final class UpdateFolderTask implements Runnable {
	final CustomFoldersSettingsActivity activity;
	final PathEntry folder;

	UpdateFolderTask(CustomFoldersSettingsActivity activity, PathEntry pathEntry) {
		this.activity = activity;
		this.folder = pathEntry;
	}

	@Override
	public final void run() {
		final PathRepository repository = activity.folderDatabase;
		final ContentValues values = PathRepository.toContentValues(folder);
		// For id 7 the selection becomes "_id=7", so only that row changes. No selection arguments
		// are passed.
		repository.contentResolver.update(CustomFoldersUri.CONTENT_URI, values, "_id=" + folder.id, null);
	}
}
