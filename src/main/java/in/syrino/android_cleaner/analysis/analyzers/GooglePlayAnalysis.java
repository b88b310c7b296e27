/*
 * Counts and clears the recent search suggestions of the com.android.vending package. doAnalysis
 * asks a SuggestionLoader for that package's searchable configurations and sums their suggestion
 * counts. doClean first loads the suggestions into history, then clears each searchable's
 * suggestion authority through SearchRecentSuggestions. Cleaning walks the searchables list set
 * during analysis, so analysis has to run first.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.app.SearchableInfo;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.graphics.drawable.Drawable;
import android.provider.SearchRecentSuggestions;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.Refreshable;
import in.syrino.android_cleaner.core.model.SearchResult;

import java.util.List;

public final class GooglePlayAnalysis extends Analyzer implements Refreshable {

    private final Context context2;
    public List<SearchResult> history;
    private List<SearchableInfo> searchables;
    private int itemCount;
    private Drawable icon;

    public GooglePlayAnalysis(final Context applicationContext) {
        super(applicationContext);
        context2 = applicationContext;
    }

    @Override protected final int doAnalysis() {
        notifyStatus(getContext().getString(R.string.additionalDetectingAnalysisInfo, getName()));
        icon = getPackageIcon("com.android.vending");
        final SuggestionLoader loader = new SuggestionLoader(context2);
        searchables = loader.getSearchables("com.android.vending");

        int itemCount = 0;
        // Sums suggestions over every searchable. Example: three searchables holding 2, 0 and 5
        // suggestions give itemCount 7 and the state FOUND.
        for (SearchableInfo searchable : searchables) itemCount += loader.getSuggestionCount(searchable);
        this.itemCount = itemCount;

        final String quantityString = getContext().getResources().getQuantityString(
            R.plurals.google_play_number_of_items_in_search_history, this.itemCount, Integer.valueOf(this.itemCount));
        setSummary(SummaryLevel.SHORT, quantityString);
        return (this.itemCount > 0 ? 1 : 0) != 0 ? AnalysisState.FOUND : AnalysisState.NOT_FOUND;
    }

    @Override protected final int doClean() {
        final SuggestionLoader loader = new SuggestionLoader(context2);
        // History is captured before clearing so that canClean can tell afterwards whether
        // anything was there.
        history = loader.loadSuggestions(searchables);
        for (final SearchableInfo searchable : searchables)
            new SearchRecentSuggestions(
                getContext(), searchable.getSuggestAuthority(), SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
                .clearHistory();
        // The count shown is the one from the last analysis; it is not recounted after clearing.
        final String quantityString = getContext().getResources().getQuantityString(
            R.plurals.google_play_number_of_items_in_search_history, this.itemCount, Integer.valueOf(this.itemCount));
        setSummary(SummaryLevel.SHORT, quantityString);
        return AnalysisMode.SUCCESS;
    }

    @Override public final boolean canClean() { return history != null && !history.isEmpty(); }

    @Override public final String getName() {
        return getContext().getString(R.string.google_play_search_history);
    }

    @Override public final Drawable getIcon() {
        return icon != null ? icon : getPackageIcon("com.android.vending");
    }

    @Override public final CleanCategory getCategory() { return CleanCategory.GOOGLE_PLAY; }

    @Override public final void refresh() { doAnalysis(); }
}
