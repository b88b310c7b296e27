package in.syrino.android_cleaner.core.cleaners;

import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.core.model.CallType;

/**
 * One OR-branch of the call log query. ALL in either field drops that condition.
 */
public final class CallLogFilter {
    final CallType callType;
    final TimeRange timeRange;

    public CallLogFilter(TimeRange timeRange, CallType callType) {
        this.timeRange = timeRange;
        this.callType = callType;
    }
}
