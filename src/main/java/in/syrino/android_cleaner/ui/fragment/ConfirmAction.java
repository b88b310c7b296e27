/*
 * Action that a dialog button runs; DialogConfirmClickListener calls onConfirm when its button is
 * pressed.
 */
package in.syrino.android_cleaner.ui.fragment;

public interface ConfirmAction {
    void onConfirm();
}
