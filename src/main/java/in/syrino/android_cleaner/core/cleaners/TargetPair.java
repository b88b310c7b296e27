/*
 * Holder pairing a TimeRange with a MessageType; both fields are final and package-private, so
 * only this package's classes can read them.
 */
package in.syrino.android_cleaner.core.cleaners;

import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.core.model.MessageType;

public final class TargetPair {
    final TimeRange owner;
    final MessageType info;

    public TargetPair(TimeRange owner, MessageType info) {
        this.owner = owner;
        this.info = info;
    }
}
