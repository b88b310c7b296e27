/*
 * Reports app usage to Google Analytics. The shared GoogleAnalytics instance records activity
 * starts and stops, and one tracker created in the constructor sends event hits built from the
 * share and action labels, a free label and a long value. activityStart and activityStop belong in
 * matching pairs from an activity's lifecycle.
 */
package in.syrino.android_cleaner.tracking;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public final class GoogleAnalyticsTracker implements AnalyticsTracker {

    private final GoogleAnalytics analytics;
    /**
     * Obtained once in the constructor and reused for every event.
     */
    private final Tracker eventLogger;

    public GoogleAnalyticsTracker(final Context context) {
        // getInstance returns a process-wide instance, so every tracker built here shares one
        // GoogleAnalytics.
        analytics = GoogleAnalytics.getInstance(context);
        eventLogger = analytics.newTracker();
    }

    @Override
    public void activityStart(final Activity activity) {
        analytics.reportActivityStart(activity);
    }

    @Override
    public void activityStop() {
        analytics.reportActivityStop();
    }

    @Override
    public void trackEvent(final ShareType share, final ActionType action,
                           final String label, final long val) {
        // Built from the enum labels, not their names. For example, SHARE with CLICK sends "Share"
        // and "Click" along with the label and value.
        final Map<String, String> options = new HitBuilders.EventBuilder()
                .setCategory(share.label)
                .setAction(action.label)
                .setLabel(label)
                .setValue(val)
                .build();
        // send takes the built parameter map; the library dispatches the hit later, not within
        // this call.
        eventLogger.send(options);
    }
}
