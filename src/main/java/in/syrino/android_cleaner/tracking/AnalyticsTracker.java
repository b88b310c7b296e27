package in.syrino.android_cleaner.tracking;

import android.app.Activity;

/**
 * Base for a screen / event tracker.
 */
public interface AnalyticsTracker {

    void activityStop();

    void activityStart(Activity activity);

    /**
     * Event category and action text come from each enum's label field.
     */
    void trackEvent(ShareType share, ActionType action, String label, long value);
}
