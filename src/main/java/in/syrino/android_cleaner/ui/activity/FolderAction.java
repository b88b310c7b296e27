/*
 * Three kinds of folder action: adding a file, adding a folder, or saving a folder.
 */
package in.syrino.android_cleaner.ui.activity;

enum FolderAction {
	ADD_FILE, ADD_FOLDER, SAVE_FOLDER
}
