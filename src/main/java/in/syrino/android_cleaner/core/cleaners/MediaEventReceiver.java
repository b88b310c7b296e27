/*
 * Turns storage media broadcasts into MediaEventListener calls. Removal-like actions report the
 * affected path, mounting reports onMounted, and any other action is ignored.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.applog.android.logging.util.Logger;

public final class MediaEventReceiver extends BroadcastReceiver {

    private final MediaEventListener listener;
    public final Context context;

    public MediaEventReceiver(Context context, MediaEventListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // Broadcasts with no data URI are dropped silently, before anything is logged.
        if (data == null) {
            return;
        }
        String action = intent.getAction();
        Logger.log("MediaEventReceiver: receive " + intent.getAction() + "-" + data);
        // A null listener still gets the event logged.
        if (listener == null) {
            return;
        }
        // Bad removal, unmount, removal and sharing all count as the media going away, and the
        // listener receives the URI's path component.
        if (action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)
                || action.equals(Intent.ACTION_MEDIA_UNMOUNTED)
                || action.equals(Intent.ACTION_MEDIA_REMOVED)
                || action.equals(Intent.ACTION_MEDIA_SHARED)) {
            listener.onRemoved(data.getPath());
        } else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            listener.onMounted();
        }
    }
}
