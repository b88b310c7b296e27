/*
 * Save button handler for AddCustomFolderFragment: reads the two radio groups into a file-types
 * filter and a ScanMode, then passes a PathEntry to the host activity, as a new folder in add mode
 * or as the replacement for the edited one in edit mode.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.ScanMode;

final class SaveClickListener implements View.OnClickListener {

    final AddCustomFolderFragment fragment;

    SaveClickListener(AddCustomFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View saveButton) {
        String fileTypes;
        int checked = fragment.fileTypesGroup.getCheckedRadioButtonId();
        // With no button checked the id is -1, which reaches the default branch and throws
        // AppException; the include group below behaves the same way.
        switch (checked) {
            case R.id.radio_button_all_files:
                fileTypes = null; // any file type
                break;
            case R.id.radio_button_file_types:
                // The typed text is passed as is, without trimming or splitting.
                fileTypes = fragment.fileTypesInput.getText().toString();
                break;
            default:
                throw new AppException("Unhandled case: " + checked);
        }

        ScanMode scanMode;
        checked = fragment.includeGroup.getCheckedRadioButtonId();
        switch (checked) {
            case R.id.radio_button_include_files_only:
                scanMode = ScanMode.FILES_ONLY;
                break;
            case R.id.radio_button_include_files_and_subfolders:
                scanMode = ScanMode.FILES_AND_SUBFOLDERS;
                break;
            case R.id.radio_button_include_all:
                scanMode = ScanMode.FILES_SUBFOLDERS_AND_FOLDER_ITSELF;
                break;
            default:
                throw new AppException("Unhandled case: " + checked);
        }

        if (fragment.action == AddCustomFolderFragment.ADD_ACTION) {
            final PathEntry customPath = PathEntry.createFolder(fragment.path, fileTypes, scanMode);
            fragment.listener.addCustomFolder(customPath);
        } else {
            // Reuses the id of the entry being edited, together with the current path and the
            // choices just read.
            final PathEntry customPath = new PathEntry(fragment.customFolder.id, fragment.path, true, fileTypes, scanMode);
            fragment.listener.updateCustomFolder(customPath);
        }
    }

}
