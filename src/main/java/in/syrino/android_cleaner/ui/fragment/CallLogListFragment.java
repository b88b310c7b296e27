/*
 * Lets the user select call log entries of one CallType and have them cleaned. The type reaches
 * onAttach through the arguments bundle that newInstance fills under ARG_TYPE. initialize creates
 * a CallLogCleanPresenter over the analyzer, with this fragment as its ResultPresenter. showData
 * groups the analyzer's callLogs by CallType, fills only that type's group and stores it as
 * dataSource. cleanSelected hands the selected data to the presenter. setViewState switches to the
 * progress view for CLEANING, and onFinished reports completion through the inherited
 * notifyCallback.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.presenter.CallLogCleanPresenter;
import in.syrino.android_cleaner.tasks.callbacks.PackageListCallback;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CallLogAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.model.CallLogEntry;
import in.syrino.android_cleaner.core.model.CallType;
import in.syrino.android_cleaner.core.list.GroupedItemList;
import in.syrino.android_cleaner.view.ResultPresenter;
import in.syrino.android_cleaner.ui.activity.ViewState;
import in.syrino.android_cleaner.ui.items.DefaultItemFactory;

import java.util.List;

/**
 * Selectable list of call log entries of one CallType. Cleaning of the selected entries is handed
 * to a CallLogCleanPresenter.
 */
public final class CallLogListFragment extends BaseCleaningFragment implements ResultPresenter {

    /**
     * Null until initialize has run, so cleanSelected must not be called before that.
     */
    private PackageListCallback presenter;
    /**
     * Set in onAttach from ARG_TYPE; showData reads it to choose the group, so it is null before
     * attach.
     */
    private CallType type;

    @Override
    protected final void initialize(Context context, Analyzer summary) {
        // The cast requires a CallLogAnalyzer summary, and this fragment is passed along as the
        // ResultPresenter.
        presenter = new CallLogCleanPresenter((CallLogAnalyzer) summary, this);
    }

    @Override
    protected final void showData(Analyzer summary) {
        List<CallLogEntry> items = ((CallLogAnalyzer) summary).callLogs;
        GroupedItemList model = new GroupedItemList<>(CallType.class);
        model.setItems(items);
        // DefaultItemFactory is used here, unlike the CallLogItemFactory in CallLogFragment.
        model.populateGroup(type, new DefaultItemFactory());
        dataSource = model;
    }

    public static CallLogListFragment newInstance(CallType type) {
        CallLogListFragment fragment = new CallLogListFragment();

        Bundle args = new Bundle();
        args.putSerializable("ARG_TYPE", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.CALL_LOG;
    }

    @Override
    protected final boolean shouldShowLongClickMenu() {
        return true;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        if (isArgumentsMissing())
            throw new AppException("Cannot start this fragment without correct arguments");
        // The ARG_TYPE key read here must match the one newInstance writes.
        type = (CallType) getArguments().getSerializable("ARG_TYPE");
    }

    @Override
    public final void setViewState(ViewState state) {
        // isAdded guards getString and the view fields once the fragment is detached; any state
        // other than CLEANING leaves the screen unchanged.
        if (isAdded() && state == ViewState.CLEANING) {
            progressText.setText(getString(R.string.call_log_cleaning));
            // The index is looked up, not hard-coded, so the order of the flipper's children does
            // not matter.
            viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(progressView));
            // Hiding the button keeps the clean action out of reach while the progress view shows.
            cleanButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFinished() {
        notifyCallback();
    }

    @Override
    protected final void cleanSelected() {
        // dataSource is the list stored by showData, so that must have run first.
        List items = dataSource.getSelectedData();
        presenter.cleanCalls(items);
    }
}
