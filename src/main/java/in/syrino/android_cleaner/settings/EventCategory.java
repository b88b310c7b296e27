/*
 * Call and message categories, each carrying the preference key under which
 * CleanerSettings.saveLevel stores its level.
 */
package in.syrino.android_cleaner.settings;

public enum EventCategory {

    INCOMING_CALLS("incomingCalls"),
    OUTGOING_CALLS("outgoingCalls"),
    MISSED_CALLS("missedCalls"),
    INCOMING_MESSAGES("incomingMessages"),
    OUTGOING_MESSAGES("outgoingMessages");

    private final String key;

    EventCategory(String key) {
        this.key = key;
    }

    /**
     * Static accessor for the otherwise private key.
     */
    public static String keyOf(EventCategory category) {
        return category.key;
    }
}
