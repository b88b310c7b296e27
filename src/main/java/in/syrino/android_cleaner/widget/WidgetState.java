/*
 * Widget phases; QuickCleanService picks text, progress and next step from these.
 */
package in.syrino.android_cleaner.widget;

enum WidgetState {
    CLEANING,
    CLEANING_FINISHED,
    READY_TO_CLEAN,
}
