/*
 * Selection rule used by BaseCleanFragment.showItems: a row is selected when its file is in the
 * fragment's excludedFiles.
 */
package in.syrino.android_cleaner.ui.fragment;

import in.syrino.android_cleaner.core.list.ItemSelector;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.FileEntry;

final class ExcludeFilter implements ItemSelector<FileEntry> {
    final BaseCleanFragment fragment;

    ExcludeFilter(BaseCleanFragment baseCleanFragment) {
        this.fragment = baseCleanFragment;
    }

    @Override
    public final boolean select(ListItem<FileEntry> listItem) {
        // Matching uses File.equals, that is, the same abstract path.
        return this.fragment.excludedFiles.contains(((FileEntry) listItem.data).file);
    }
}
