package in.syrino.android_cleaner.analysis.analyzers;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.applog.android.logging.util.Logger;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.core.model.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Class for loading search suggestion data out of all of installed applications */
public final class SuggestionLoader {
    /**
     * Public so SuggestionDeleteTask can reach the content resolver through this loader.
     */
    public final Context context;

    public SuggestionLoader(Context context) {
        this.context = context;
    }

    /**
     * Loads all {@link SearchableInfo} metadata for the application using the reference to the
     * installed application
     *
     * @param packageName package name of the application
     * @return a list of {@link SearchableInfo} for the given application
     */
    public List<SearchableInfo> getSearchables(String packageName) {
        // Any failure to read the package yields an empty list instead of an exception.
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // GET_META_DATA fills ActivityInfo.metaData, which collectSearchables reads for the
            // searchable key.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES |
                    PackageManager.GET_META_DATA);
        } catch (NullPointerException e) {
            // A null-pointer failure is reported along with the package name; an unknown package
            // is returned empty without a report.
            AndroidCleaner.getInstance(context).errorReporter.report(
                    "packageName = " + packageName, e);
            return Collections.emptyList();
        }  catch (PackageManager.NameNotFoundException e) {
            return Collections.emptyList();
        }
        return collectSearchables(packageInfo);
    }

    // Collects all searchable info for the given package info, while ignoring duplicates
    private List<SearchableInfo> collectSearchables(PackageInfo packageInfo) {
        // Only activities whose meta-data has the "android.app.searchable" key are asked for
        // searchable info.
        List<SearchableInfo> searchablesList = new ArrayList<>();
        SearchManager sm = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        // Suggest authorities already taken; the first searchable seen for an authority wins,
        // including a single null authority.
        Set<String> authorities = new HashSet<>();
        // Packages without activities have no searchables
        if (packageInfo.activities == null) {
            return searchablesList;
        }
        for (ActivityInfo activityInfo : packageInfo.activities) {
            ComponentName componentName = new ComponentName(activityInfo.packageName,
                    activityInfo.name);
            Bundle metaData = activityInfo.metaData;
            if (metaData == null || !metaData.containsKey("android.app.searchable")) {
                continue;
            }
            try {
                // A null result means the activity has no usable searchable configuration, so it
                // is skipped.
                SearchableInfo searchableInfo = sm.getSearchableInfo(componentName);
                if (searchableInfo == null) {
                    continue;
                }
                String suggestAuthority = searchableInfo.getSuggestAuthority();
                // Ignore duplicates
                if (authorities.contains(suggestAuthority)) {
                    continue;
                }
                authorities.add(suggestAuthority);
                searchablesList.add(searchableInfo);
            } catch (NullPointerException e) {
                // A failure on one activity skips only that activity; the remaining activities are
                // still read.
                Logger.log(e, new Object[] {"Ignoring exception while getting searchable info for " +
                        packageInfo});
            }
        }
        return searchablesList;
    }

    /**
     * Counts the suggestions the provider of the given searchable holds
     *
     * @param searchableInfo corresponds to the object of the database metadata
     * @return number of suggestions, 0 if the provider could not be queried
     */
    final int getSuggestionCount(SearchableInfo searchableInfo) {
        // Uses the same URI and selection rules as querySuggestions, so the count matches the rows
        // that query would return.
        Uri uri = buildSuggestUri(searchableInfo);
        String selection;
        if (searchableInfo.getSuggestThreshold() == 0) {
            selection = searchableInfo.getSuggestSelection();
        } else {
            // With a suggest threshold set, every row but _id 0 is selected
            selection = "_id != 0";
        }
        // Any non-null selection is sent with exactly one empty-string argument; a null selection
        // sends no arguments.
        String[] selArgs = null;
        if (selection != null) {
            selArgs = new String[] { "" };
        }
        ContentResolver cr = context.getContentResolver();
        Cursor cursor;
        try {
            cursor = cr.query(uri, null, selection, selArgs, null);
            // A provider that returns no cursor counts as 0 suggestions.
            if (cursor == null) {
                return 0;
            }
        } catch (NullPointerException | SecurityException e) {
            Logger.log(e, new Object[] {"Ignoring exception while querying suggestion provider " +
                    searchableInfo.getSuggestAuthority()});
            return 0;
        }
        try {
            // A failure while counting is rethrown with the authority in the message; the cursor
            // is closed in either case.
            return cursor.getCount();
        } catch (RuntimeException e) {
            throw new IllegalStateException("Couldn't retrieve suggestions from " +
                    searchableInfo.getSuggestAuthority(), e);
        } finally {
            cursor.close();
        }
    }

    /**
     * Loads all the suggestions present on the device based on search table metadata
     *
     * @param searchables for all installed applications to fetch all suggestions
     * @return a list of {@link SearchResult}
     */
    public List<SearchResult> loadSuggestions(List<SearchableInfo> searchables) {
        // Results follow the order of the given searchables. An IllegalStateException from one
        // provider is not caught here, so it aborts the whole load.
        List<SearchResult> suggestions = new ArrayList<>();
        for (SearchableInfo searchable : searchables) {
            List<SearchResult> resultList = querySuggestions(searchable);
            suggestions.addAll(resultList);
        }
        return suggestions;
    }

    /**
     * Performs an actual query to the search database to fetch all available suggestions
     *
     * @param searchableInfo corresponds to the object of the database metadata
     * @return a list of {@link SearchResult} read from the database with given metadata
     */
    private List<SearchResult> querySuggestions(SearchableInfo searchableInfo) {
        List<SearchResult> searchResults = new ArrayList<>();
        // A null cursor gives an empty list, and a null-pointer failure while querying also gives
        // an empty list.
        Uri uri = buildSuggestUri(searchableInfo);
        String selection = null;
        if (searchableInfo.getSuggestThreshold() == 0) {
            selection = searchableInfo.getSuggestSelection();
        } else {
            // With a suggest threshold set, every row but _id 0 is selected
            selection = "_id != 0";
        }
        String[] selArgs = null;
        if (selection != null) {
            selArgs = new String[] { "" };
        }
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        try {
            cursor = cr.query(uri, null, selection, selArgs, null);
        } catch (NullPointerException | SecurityException e) {
            Logger.log(e, new Object[] {"Ignoring exception while querying suggestion provider " +
                    searchableInfo.getSuggestAuthority()});
            return searchResults;
        }
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Both columns are required in every row. A missing one throws, and the catch
                    // below wraps it with the authority.
                    int idCol = cursor.getColumnIndex("_id");
                    if (idCol == -1) {
                        throw new IllegalStateException("Couldn't find column _id");
                    }
                    int col = cursor.getColumnIndex("suggest_text_1");
                    if (col == -1) {
                        throw new IllegalStateException("Couldn't find column suggest_text_1");
                    }
                    long id = cursor.getLong(idCol);
                    String suggestion = cursor.getString(col);
                    searchResults.add(new SearchResult(id, suggestion, searchableInfo));
                }
            } catch (RuntimeException e) {
                throw new IllegalStateException("Couldn't retrieve suggestions from " +
                        searchableInfo.getSuggestAuthority(), e);
            } finally {
                cursor.close();
            }
        }
        return searchResults;
    }

    /**
     * Builds the suggestion query uri of the given searchable
     *
     * @param searchableInfo searchable to build the uri for
     * @return uri of the suggestion query
     */
    private static Uri buildSuggestUri(SearchableInfo searchableInfo) {
        String suggestPath = searchableInfo.getSuggestPath();
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ContentResolver.SCHEME_CONTENT);
        uriBuilder.authority(searchableInfo.getSuggestAuthority());
        if (suggestPath != null) {
            uriBuilder.appendPath(suggestPath);
        }
        // SearchManager.SUGGEST_URI_PATH_QUERY
        uriBuilder.appendPath("search_suggest_query");
        return uriBuilder.build();
    }

    /**
     * Groups the given list by its searchable info
     *
     * @param searchResults to group for deleting them
     * @return grouped list of {@link SearchResult}
     */
    public static Map<SearchableInfo, List<SearchResult>> groupBySearchable(
            List<SearchResult> searchResults) {
        // Each group keeps its results in input order. The order of the groups is not defined. An
        // empty input gives an empty map.
        Map<SearchableInfo, List<SearchResult>> searchableGroupedSuggestions = new HashMap<>();
        for (SearchResult suggestion : searchResults) {
            SearchableInfo searchableInfo = suggestion.searchableInfo;
            List<SearchResult> searchables;
            if (searchableGroupedSuggestions.containsKey(searchableInfo)) {
                searchables = searchableGroupedSuggestions.get(searchableInfo);
            } else {
                searchables = new ArrayList<>();
                searchableGroupedSuggestions.put(searchableInfo, searchables);
            }
            searchables.add(suggestion);
        }
        return searchableGroupedSuggestions;
    }
}
