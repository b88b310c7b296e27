/*
 * Shows the messages of one MessageType from a MessagesAnalysis and deletes the selected ones
 * through a MessageCleanPresenter. newInstance stores the type as an argument, onAttach reads it
 * back, and showData groups all messages by type but builds rows only for that group. setViewState
 * reacts only to CLEANING, and refresh forwards to the base class's notifyCallback.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.view.RefreshView;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.list.GroupedItemList;
import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.model.MessageType;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.MessagesAnalysis;
import in.syrino.android_cleaner.presenter.MessageCleanPresenter;
import in.syrino.android_cleaner.tasks.callbacks.AppListCallback;
import in.syrino.android_cleaner.ui.activity.ViewState;
import in.syrino.android_cleaner.ui.items.DefaultItemFactory;

import java.util.List;

public final class MessagesFragment extends BaseCleaningFragment implements RefreshView {
    /**
     * Built in initialize; cleanSelected forwards the selection to it.
     */
    private AppListCallback presenter;
    /**
     * Read from the arguments in onAttach; showData uses it to choose which group becomes rows.
     */
    private MessageType messageType;

    @Override
    protected final void initialize(Context context, Analyzer analyzer) {
        // The analyzer for this category is expected to be a MessagesAnalysis, or the cast throws.
        MessagesAnalysis messagesAnalysis = (MessagesAnalysis) analyzer;
        this.presenter = new MessageCleanPresenter(messagesAnalysis, this);
    }

    @Override
    protected final void showData(Analyzer analyzer) {
        List<MessageEntry> list = ((MessagesAnalysis) analyzer).messages;
        // Groups are keyed by the MessageType enum constants.
        GroupedItemList groupedItemList = new GroupedItemList<>(MessageType.class);
        groupedItemList.setItems(list);
        // Only the group for messageType is turned into rows, using the default row factory.
        groupedItemList.populateGroup(this.messageType, new DefaultItemFactory());
        this.dataSource = groupedItemList;
    }

    public static MessagesFragment newInstance(MessageType type) {
        MessagesFragment messagesFragment = new MessagesFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onAttach(Activity).
        bundle.putSerializable("ARG_TYPE", type);
        messagesFragment.setArguments(bundle);
        return messagesFragment;
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.MESSAGES;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails during attach when the base class reports missing arguments, before the type is
        // read.
        if (isArgumentsMissing()) {
            throw new AppException("Cannot start this fragment without correct arguments");
        }
        this.messageType = (MessageType) getArguments().getSerializable("ARG_TYPE");
    }

    @Override
    public final void setViewState(ViewState viewState) {
        // Only CLEANING changes the view here; every other state is ignored.
        if (isAdded() && viewState == ViewState.CLEANING) {
            this.progressText.setText(getString(R.string.messages_cleaning));
            this.viewFlipper.setDisplayedChild(this.viewFlipper.indexOfChild(this.progressView));
            this.cleanButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void refresh() {
        notifyCallback();
    }

    @Override
    protected final void cleanSelected() {
        // Deletion is left to the presenter, which gets the currently selected data.
        this.presenter.cleanMessages(this.dataSource.getSelectedData());
    }

    @Override
    protected final boolean shouldShowLongClickMenu() {
        // Turns on the long-click menu for message rows.
        return true;
    }
}
