/*
 * Callback interface for receiving an integer range and a single position.
 */
package in.syrino.android_cleaner.core.cleaners;

public interface IntEventListener {
    void onRangeSet(int from, int to);
    void onPositionSet(int position);
}
