/*
 * Shows the call log entries a CallLogAnalyzer holds as deleted, limited to one CallType.
 * newInstance stores the type in the arguments under ARG_TYPE, and onAttach reads it back or
 * throws. loadData then builds a list grouped by CallType, fills only that type's group with
 * CallLogItemFactory items, and publishes it as itemList.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CallLogAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.model.CallLogEntry;
import in.syrino.android_cleaner.core.model.CallType;
import in.syrino.android_cleaner.core.list.GroupedItemList;
import in.syrino.android_cleaner.ui.items.CallLogItemFactory;

import java.util.List;

public final class CallLogFragment extends BaseResultsFragment {

    /**
     * Stays null until onAttach has run, so loadData depends on onAttach having happened first.
     */
    private CallType type;

    @Override
    protected final void loadData(Analyzer summary) {
        List<CallLogEntry> items = ((CallLogAnalyzer) summary).deletedCalls;
        GroupedItemList model = new GroupedItemList<>(CallType.class);

        model.setItems(items);
        // The group filled is the one for the type read in onAttach, so each page of a pager shows
        // a different slice of the same deletedCalls.
        model.populateGroup(type, new CallLogItemFactory());

        this.itemList = model;
        this.itemList.notifyChanged();
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.CALL_LOG;
    }

    public static CallLogFragment newInstance(CallType type) {
        CallLogFragment fragment = new CallLogFragment();

        Bundle args = new Bundle();
        // The key must match the one onAttach checks and reads.
        args.putSerializable("ARG_TYPE", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        Bundle args = getArguments();
        // A missing bundle and a bundle without ARG_TYPE both fail here, so the fragment cannot
        // reach loadData without a type.
        boolean validArguments = args != null && args.containsKey("ARG_TYPE");
        if (!validArguments)
            throw new AppException("Cannot start this fragment without correct arguments");
        type = (CallType) args.getSerializable("ARG_TYPE");
    }

}
