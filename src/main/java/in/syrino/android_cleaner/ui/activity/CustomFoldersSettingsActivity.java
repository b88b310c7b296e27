/*
 * Manages the user's saved custom folders and files. A list fragment shows saved entries, an
 * editor fragment adds or edits one, and a file picker selects a single file. Each add or save
 * goes through a confirmation dialog, and the pending action and its data sit in fields that
 * survive recreation through the saved state bundle. On confirm, the editing screens are popped
 * and an insert or update task runs on a single background thread. Deletions go straight to the
 * content resolver on the calling thread.
 */
package in.syrino.android_cleaner.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.PathRepository;
import in.syrino.android_cleaner.provider.CustomFoldersUri;
import in.syrino.android_cleaner.ui.fragment.AddCustomFolderFragment;
import in.syrino.android_cleaner.ui.fragment.AddCustomFolderListener;
import in.syrino.android_cleaner.ui.fragment.ConfirmAction;
import in.syrino.android_cleaner.ui.fragment.CustomFolderListFragment;
import in.syrino.android_cleaner.ui.fragment.MessageDialogFragment;
import in.syrino.android_cleaner.ui.fragment.PathCallback;
import in.syrino.android_cleaner.ui.fragment.SelectFileFragment;
import in.syrino.android_cleaner.ui.fragment.SelectionActionListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomFoldersSettingsActivity extends BaseActivity implements ConfirmAction, SelectionActionListener, AddCustomFolderListener, PathCallback {
    /**
     * One worker thread, so insert and update tasks run one at a time in the order they were
     * submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Built in onCreate over this activity's content resolver. onItemsDeleted uses that resolver
     * directly.
     */
    PathRepository folderDatabase;
    /**
     * The pending state for an open confirmation dialog: the entry to add or save, the file path
     * picked, and which action onConfirm should run. All three are written into the saved state
     * bundle.
     */
    private PathEntry customFolder;
    private String selectedPath;
    private FolderAction postDialogAction;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_folders_settings);

        folderDatabase = new PathRepository(getContentResolver());

        // On recreation the fragment manager restores its fragments itself, so only the pending
        // dialog state is read back. Adding the list fragment again would stack a second copy.
        if (savedInstanceState != null) {
            customFolder = (PathEntry) savedInstanceState.getSerializable("customFolder");
            selectedPath = savedInstanceState.getString("selectedPath");
            postDialogAction = (FolderAction) savedInstanceState.getSerializable("postDialogAction");
        } else {
            final CustomFolderListFragment folderFragment = CustomFolderListFragment.newInstance();
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.custom_folders_settings_fragment_container, folderFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match the ones read in onCreate; a mismatch would lose the pending
        // action across a rotation.
        outState.putSerializable("customFolder", customFolder);
        outState.putString("selectedPath", selectedPath);
        outState.putSerializable("postDialogAction", postDialogAction);
    }

    @Override
    protected void onDestroy() {
        // Tasks already submitted still run; the worker thread ends after them.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onClearRequested() {
        // Opens the file picker rooted at external storage as the first named back stack entry
        // above the list.
        showFragment(SelectFileFragment.newInstance(Environment.getExternalStorageDirectory().getAbsolutePath()),
                "firstTransaction");
    }

    /**
     * Every screen opened here goes on the back stack under a name, so popBackStack can unwind to
     * it by name.
     */
    private void showFragment(final Fragment fragment, final String transactionKey) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(transactionKey);
        transaction.replace(R.id.custom_folders_settings_fragment_container, fragment);
        transaction.commit();
    }

    private void popBackStack() {
        // Pops the entry named firstTransaction and everything above it. For example, picker
        // (first) then editor (second) both close and the list returns. If no entry has that name,
        // nothing is popped.
        getSupportFragmentManager().popBackStack("firstTransaction", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean handled;

        if (item.getItemId() == android.R.id.home) {
            // Up on the editor closes the whole editing stack back to the list. On any other
            // screen it behaves like the back button.
            if (getSupportFragmentManager().findFragmentById(R.id.custom_folders_settings_fragment_container) instanceof AddCustomFolderFragment) {
                popBackStack();
            } else {
                onBackPressed();
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public final void onPathAdded(final String path) {
        // The path is kept so the ADD_FILE branch of onConfirm can build a file entry from it.
        selectedPath = path;
        showConfirmationDialog(FolderAction.ADD_FILE, R.string.add_file_confirmation_title,
                R.string.add_file_confirmation_message, path);
    }

    @Override
    public final void onPathRemoved(final String path) {
        // Opens the editor for this path as a second entry above the picker, so dismissing pops
        // both.
        showFragment(AddCustomFolderFragment.newInstanceForPath(path),
                "secondTransaction");
    }

    private void showConfirmationDialog(final FolderAction action, final int titleId, final int messageId,
                                        final String path) {
        // The action is stored before the dialog appears, because onConfirm decides what to do
        // from this field alone.
        postDialogAction = action;
        final DialogFragment fragment = MessageDialogFragment.newInstance(titleId, messageId, path);
        fragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public final void addCustomFolder(final PathEntry folder) {
        // Stored for onConfirm. Nothing is written to the repository until the dialog is
        // confirmed.
        customFolder = folder;
        showConfirmationDialog(FolderAction.ADD_FOLDER, R.string.add_folder_confirmation_title,
                R.string.add_folder_confirmation_message, folder.path);
    }

    @Override
    public final void updateCustomFolder(final PathEntry folder) {
        customFolder = folder;
        showConfirmationDialog(FolderAction.SAVE_FOLDER, R.string.save_folder_confirmation_title,
                R.string.save_folder_confirmation_message, folder.path);
    }

    @Override
    public final void dismissEditor() {
        // Closes the editor and any picker under it through the named pop.
        popBackStack();
    }

    @Override
    public final void onItemClicked(final PathEntry folder) {
        // An existing entry opens in the editor as the first named entry, so one pop returns to
        // the list.
        showFragment(AddCustomFolderFragment.newInstanceForFolder(folder),
                "firstTransaction");
    }

    @Override
    public final void onItemsDeleted(final List<PathEntry> folders) {
        final PathRepository repository = folderDatabase;
        for (final PathEntry folder : folders) {
            // One delete per entry on the calling thread, matched by _id. An empty list deletes
            // nothing.
            repository.contentResolver.delete(CustomFoldersUri.CONTENT_URI, "_id=" + folder.id, null);
        }
    }

    private void submitFolderTask(final PathEntry customFolder) {
        // The task gets this activity along with the entry and runs on the single worker thread.
        executor.submit(new InsertFolderTask(this, customFolder));
    }

    @Override
    public final void onConfirm() {
        // postDialogAction must have been set by showConfirmationDialog first. A null value makes
        // the switch throw a NullPointerException.
        switch (postDialogAction) {
            case ADD_FOLDER:
                // Each case copies the pending value into a local, closes the editing screens,
                // then hands the value to a background task.
                final PathEntry customFolder = this.customFolder;
                popBackStack();
                submitFolderTask(customFolder);
                break;
            case SAVE_FOLDER:
                final PathEntry folder = this.customFolder;
                popBackStack();
                executor.submit(new UpdateFolderTask(this, folder));
                break;
            case ADD_FILE:
                final String path = selectedPath;
                popBackStack();
                // A picked file path becomes an entry through PathEntry.createFile and then takes
                // the same insert path as a folder.
                final PathEntry file = PathEntry.createFile(path);
                submitFolderTask(file);
                break;
            default:
                // Thrown for any FolderAction value that has no case above.
                throw new AppException("Unhandled case: " + postDialogAction.name());
        }
    }
}
