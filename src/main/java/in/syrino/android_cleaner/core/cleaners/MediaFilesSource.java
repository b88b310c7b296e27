/*
 * Pairs a ContentResolver with the MediaStore Files URI of the external volume. Code in the
 * cleaners package reads the package-private fields directly, and forExternal is the only way to
 * build one.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 媒体文件源
 */
public final class MediaFilesSource {

    final ContentResolver resolver;
    final Uri            filesUri;

    public static MediaFilesSource forExternal(ContentResolver resolver) {
        Uri uri = MediaStore.Files.getContentUri("external");
        return new MediaFilesSource(resolver, uri);
    }

    private MediaFilesSource(ContentResolver resolver, Uri filesUri) {
        this.resolver = resolver;
        this.filesUri = filesUri;
    }
}
