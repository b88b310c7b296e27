package in.syrino.android_cleaner.core.cleaners;

/**
 * Stand-in for Android's SMS provider (content://sms). Register it with
 * {@code Robolectric.setupContentProvider(SmsProvider.class, "sms")} and fill it through the
 * resolver: {@code insert(Uri.parse("content://sms"), values)} with address, date (epoch ms), type
 * (1 received, 2 sent), locked (0 or 1) and body. Call shutdown() when done.
 */
public final class SmsProvider extends TableProvider {
    public SmsProvider() {
        // locked defaults to 0, so messages inserted without it read as unlocked.
        super("address TEXT, date INTEGER, type INTEGER, locked INTEGER DEFAULT 0, body TEXT");
    }
}
