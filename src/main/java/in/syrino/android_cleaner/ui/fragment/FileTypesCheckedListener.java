/*
 * Check listener on the file-type radio group: choosing "all files" empties the file-type text box
 * and closes the keyboard.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.widget.RadioGroup;

import com.common.android.util.KeyboardUtils;

import in.syrino.android_cleaner.R;

final class FileTypesCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final AddCustomFolderFragment fragment;

    FileTypesCheckedListener(AddCustomFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Choosing the file-types button does nothing here; the text box is left for the user to
        // fill.
        final boolean clearInput = checkedId == R.id.radio_button_all_files;
        if (clearInput) {
            fragment.fileTypesInput.setText("");
            KeyboardUtils.hideKeyboard(fragment.getActivity(), fragment.fileTypesInput);
        }
    }

}
