/*
 * Screen for adding a folder to the custom scan list or editing one already saved, chosen by the
 * "action" argument that the two factory methods write. onCreate turns the arguments into the
 * action, the path and, when editing, the stored PathEntry; onViewCreated fills the widgets from
 * them and wires the helper listeners, which reach back into the package-private fields.
 * FileTypesCheckedListener and FileTypesTextWatcher keep the file-type radio buttons and text box
 * in step, SaveClickListener reads both radio groups into a PathEntry, and CancelClickListener
 * only dismisses. Results go to the host activity, which must implement AddCustomFolderListener
 * and is held from onAttach to onDetach.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.android.util.KeyboardUtils;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.folders.PathEntry;
import in.syrino.android_cleaner.folders.ScanMode;

public final class AddCustomFolderFragment extends Fragment {

    /**
     * Add mode stores action 0 and the raw path; onCreate reads both back, so the fragment must be
     * built through one of these factories.
     */
    public static AddCustomFolderFragment newInstanceForPath(String path) {
        AddCustomFolderFragment f = new AddCustomFolderFragment();
        final Bundle args = new Bundle();
        args.putInt("action", 0);
        args.putString("path", path);
        f.setArguments(args);
        return f;
    }

    /**
     * Edit mode stores action 1 and the whole PathEntry as a Serializable; the path is taken from
     * it later.
     */
    public static AddCustomFolderFragment newInstanceForFolder(PathEntry customFolder) {
        AddCustomFolderFragment f = new AddCustomFolderFragment();
        final Bundle args = new Bundle();
        args.putInt("action", 1);
        args.putSerializable("customFolder", customFolder);
        f.setArguments(args);
        return f;
    }

    /**
     * These must match the ints written by the factories: 0 for add, 1 for edit.
     */
    static final int ADD_ACTION = 0;
    static final int EDIT_ACTION = 1;

    // Arguments
    int action;
    String path;
    @SuppressWarnings("WeakerAccess")
    PathEntry customFolder; // only set in the EDIT_ACTION action mode

    // State
    private TextView pathView;
    // File types
    @SuppressWarnings("WeakerAccess") RadioGroup fileTypesGroup;
    @SuppressWarnings("WeakerAccess") EditText fileTypesInput;
    @SuppressWarnings("WeakerAccess") RadioButton allFilesRadio;
    @SuppressWarnings("WeakerAccess") RadioButton fileTypesRadio;
    // File includes
    @SuppressWarnings("WeakerAccess") RadioGroup includeGroup;
    // listener for selecting file types
    RadioGroup.OnCheckedChangeListener fileTypeListener;

    /**
     * Host activity, set in onAttach and cleared in onDetach; the cancel and save handlers call
     * through it.
     */
    AddCustomFolderListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        action = args.getInt("action");
        if (action == ADD_ACTION) {
            path = args.getString("path");
        } else {
            // Copying the path out of the saved entry lets onViewCreated and SaveClickListener
            // read path the same way in both modes.
            customFolder = (PathEntry) args.getSerializable("customFolder");
            path = customFolder.path;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_custom_folder, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pathView = (TextView) view.findViewById(R.id.path);
        pathView.setText(path);

        // Setup file type choices
        ////////////////////////////////////////////
        fileTypesGroup = (RadioGroup) view.findViewById(R.id.radio_group_file_types);
        fileTypesInput = (EditText) view.findViewById(R.id.file_types_input);
        allFilesRadio = (RadioButton) view.findViewById(R.id.radio_button_all_files);
        fileTypesRadio = (RadioButton) view.findViewById(R.id.radio_button_file_types);
        // Saved values are applied before the text watcher and check listener are attached below,
        // so restoring them runs neither FileTypesCheckedListener nor FileTypesTextWatcher. A null
        // fileTypes means all files.
        if (action == EDIT_ACTION) {
            final String savedFileTypes = customFolder.fileTypes;
            if (savedFileTypes == null) {
                allFilesRadio.setChecked(true);
            } else {
                fileTypesRadio.setChecked(true);
                fileTypesInput.setText(savedFileTypes);
            }
        }

        // Kept in a field so FileTypesTextWatcher can detach and reattach this exact listener.
        fileTypeListener = new FileTypesCheckedListener(this);
        fileTypesInput.addTextChangedListener(new FileTypesTextWatcher(this));
        fileTypesGroup.setOnCheckedChangeListener(fileTypeListener);

        // Setup file include radio buttons
        /////////////////////////////////////
        includeGroup = (RadioGroup) view.findViewById(R.id.radio_group_include_files);
        // In add mode the include group is left as inflated; SaveClickListener throws if no option
        // in it is checked.
        if (action == EDIT_ACTION) {
            int selectedButton;
            final ScanMode mode = customFolder.options;
            switch (mode) {
                case FILES_ONLY:
                    selectedButton = R.id.radio_button_include_files_only;
                    break;
                case FILES_AND_SUBFOLDERS:
                    selectedButton = R.id.radio_button_include_files_and_subfolders;
                    break;
                case FILES_SUBFOLDERS_AND_FOLDER_ITSELF:
                    selectedButton = R.id.radio_button_include_all;
                    break;
                // A ScanMode with no matching button throws instead of leaving the group
                // unselected.
                default:
                    throw new AppException("Unhandled case: " + mode.name());
            }
            ((RadioButton) view.findViewById(selectedButton)).setChecked(true);
        }

        // Setup buttons
        /////////////////////////////////////
        final Button cancelButton = (Button) view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        final Button saveButton = (Button) view.findViewById(R.id.button_save);
        // The same button reads "save" when editing and "add" when adding; SaveClickListener picks
        // the matching listener call by action.
        if (action == EDIT_ACTION) {
            saveButton.setText(R.string.button_label_save);
        } else {
            saveButton.setText(R.string.button_label_add);
        }
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    public final void onDestroyView() {
        pathView = null;
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // Make sure the keyboard is closed
        KeyboardUtils.hideKeyboard(getActivity(), fileTypesInput);
        super.onDestroy();
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        // Failing here, during attach, surfaces a host that cannot take results before any button
        // is pressed.
        if (!(context instanceof AddCustomFolderListener)) {
            throw new AppException("Activity must implement " + AddCustomFolderListener.class.getSimpleName());
        }
        listener = (AddCustomFolderListener) context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

}
