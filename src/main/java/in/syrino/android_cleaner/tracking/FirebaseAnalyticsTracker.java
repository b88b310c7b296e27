package in.syrino.android_cleaner.tracking;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.b.k;

import java.util.Map;

public final class FirebaseAnalyticsTracker implements AnalyticsTracker {

    private final com.google.android.gms.b.c analytics;
    /**
     * Obtained once in the constructor and reused for every event.
     */
    private final k eventLogger;

    public FirebaseAnalyticsTracker(final Context context) {
        analytics = com.google.android.gms.b.c.a(context);
        eventLogger = analytics.d();
    }

    @Override
    public void activityStart(final Activity activity) {
        analytics.a(activity);
    }

    @Override
    public void activityStop() {
        analytics.c();
    }

    @Override
    public void trackEvent(final ShareType share, final ActionType action,
                           final String label, final long val) {
        // Built from the enum labels, not their names. For example, SHARE with CLICK sends "Share"
        // and "Click" along with the label and value.
        final Map<String, String> options = new com.google.android.gms.b.f()
                .a(share.label)
                .b(action.label)
                .c(label)
                .a(val)
                .a();
        eventLogger.a(options);
    }
}
