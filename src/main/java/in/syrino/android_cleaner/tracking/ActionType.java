/*
 * Event action kinds SHOW and CLICK, each holding a fixed text label.
 */
package in.syrino.android_cleaner.tracking;

/**
 * Possible event action types.
 */
public enum ActionType {

    SHOW("Show"), CLICK("Click");

    final String label;

    ActionType(final String label) {
        this.label = label;
    }
}
