/*
 * Keeps the file-type radio buttons in step with the text box: empty text selects "all files", any
 * text selects "file types".
 */
package in.syrino.android_cleaner.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class FileTypesTextWatcher implements TextWatcher {

    final AddCustomFolderFragment fragment;

    FileTypesTextWatcher(AddCustomFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            // The check listener is detached while "all files" is checked, so
            // FileTypesCheckedListener does not clear the box again or close the keyboard while
            // the user is typing.
            fragment.fileTypesGroup.setOnCheckedChangeListener(null);
            fragment.allFilesRadio.setChecked(true);
            fragment.fileTypesGroup.setOnCheckedChangeListener(fragment.fileTypeListener);
        } else {
            fragment.fileTypesRadio.setChecked(true);
        }
    }

}
