/*
 * Combines a SearchManager shadow with a static install helper. install() registers a Play Store
 * package whose activity carries searchable metadata, creates the suggestions Provider at
 * AUTHORITY and inserts each query through the content resolver. getSearchableInfo then answers
 * for that activity alone, naming AUTHORITY, so code that follows the searchable reaches the
 * stored queries. install() must run inside a test using this shadow, before the code under test
 * queries.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;

import in.syrino.android_cleaner.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for the Play Store's search history (use with @Config(shadows = PlayStoreSearches.class)):
 * install() installs com.android.vending with one searchable activity whose recent-suggestions
 * provider, Android's own SearchRecentSuggestionsProvider, holds the given queries; SearchManager
 * answers that activity's searchable.
 */
@Implements(SearchManager.class)
public class PlayStoreSearches extends ShadowSearchManager {
    /**
     * One authority joins three parts: the provider registration, the insert URIs and the
     * searchable's suggest authority; changing it in one place alone breaks the lookup.
     */
    public static final String AUTHORITY = "com.android.vending.SuggestionsProvider";
    private static final ComponentName SEARCH = new ComponentName("com.android.vending", "com.android.vending.SearchActivity");

    /** The Play Store's recent search queries. */
    public static class Provider extends SearchRecentSuggestionsProvider {
        public Provider() {
            // Query-only mode stores each search as a single line, which matches the display1 and
            // query columns inserted below.
            setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
        }
    }

    public static void install(String... queries) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = SEARCH.getPackageName();
        activity.name = SEARCH.getClassName();
        activity.metaData = new Bundle();
        // Marks the activity as having searchable metadata for code that scans activities;
        // getSearchableInfo below does not read this value.
        activity.metaData.putInt("android.app.searchable", 1);
        // Flags 0 leaves the package without FLAG_INSTALLED, unlike the packages the cache tests
        // install.
        PackageInfo info = AppRun.packageInfo(SEARCH.getPackageName(), null, 0);
        info.activities = new ActivityInfo[] {activity};
        shadowOf(context.getPackageManager()).installPackage(info);
        // The provider must exist before the loop, because the inserts are routed to it by
        // authority.
        Robolectric.buildContentProvider(Provider.class).create(AUTHORITY);
        for (String query : queries) {
            ContentValues values = new ContentValues();
            values.put("display1", query);
            values.put("query", query);
            // Every row gets the current time, so all given queries count as recent.
            values.put("date", System.currentTimeMillis());
            context.getContentResolver().insert(Uri.parse("content://" + AUTHORITY + "/suggestions"), values);
        }
    }

    @Implementation
    @Override
    protected SearchableInfo getSearchableInfo(ComponentName componentName) {
        // Any other activity gets null, as one without a searchable does.
        if (!SEARCH.equals(componentName)) {
            return null;
        }
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.label, "@android:string/search_go")
                .addAttribute(android.R.attr.searchSuggestAuthority, AUTHORITY)
                .addAttribute(android.R.attr.searchSuggestSelection, " ? ")
                .build();
        // The SearchableInfo constructor is not public, so it is called by reflection with the
        // context, the attributes and the component.
        return ReflectionHelpers.callConstructor(SearchableInfo.class,
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(AttributeSet.class, attrs),
                ClassParameter.from(ComponentName.class, componentName));
    }
}
