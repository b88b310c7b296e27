/*
 * Event categories for tracking; only SHARE, with a fixed label.
 */
package in.syrino.android_cleaner.tracking;

/**
 * Possible event categories.
 */
public enum ShareType {

    SHARE("Share");

    final String label;

    ShareType(final String label) {
        this.label = label;
    }
}
