/*
 * Counts browser rows that have been visited at least once, by querying the browser bookmarks
 * content provider.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

public final class BrowserBookmarks{
    public static final Uri BOOKMARKS_URI=Uri.parse("content://browser/bookmarks");

    public static int countBookmarks(ContentResolver resolver){
        int count=0;
        String[] projection=new String[] {
                "url"
        };
        String selection="visits > 0";
        try{
            Cursor cursor;
            // A null cursor or an SQLiteException leaves the count at 0, and the finally block
            // closes the cursor even if getCount fails.
            if((cursor=resolver.query(BOOKMARKS_URI, projection, selection,
                    null, null))!=null){
                try{
                    count=cursor.getCount();
                }finally{
                    cursor.close();
                }
            }
        }catch(SQLiteException e){
        }
        return count;
    }
}
