/*
 * Results list for removed messages, showing a single MessageType group. The type travels as the
 * "ARG_TYPE" argument written by newInstance and read in onAttach; loadData then builds a
 * GroupedItemList keyed by MessageType from analysis.removedMessages and fills only that type's
 * group, with MessageItemFactory making the rows. getCategory reports CleanCategory.MESSAGES to
 * the base class.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.analysis.analyzers.MessagesAnalysis;
import in.syrino.android_cleaner.core.AppException;
import in.syrino.android_cleaner.core.list.GroupedItemList;
import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.model.MessageType;
import in.syrino.android_cleaner.ui.items.MessageItemFactory;

public final class MessageListFragment extends BaseResultsFragment<MessagesAnalysis> {

    private MessageType messageKind;

    @Override
    protected final void loadData(MessagesAnalysis analysis) {
        final List<MessageEntry> messages = analysis.removedMessages;
        GroupedItemList model = new GroupedItemList<>(MessageType.class);
        model.setItems(messages);
        // Only the messageKind group is filled. messageKind stays null until onAttach(Activity) has run.
        model.populateGroup(messageKind, new MessageItemFactory());
        this.itemList = model;
        // The new model replaces itemList before notifyChanged, so the notification goes out for
        // the freshly filled list.
        this.itemList.notifyChanged();
    }

    /**
     * Use this factory method, because onAttach(Activity) throws AppException when "ARG_TYPE" is missing.
     */
    public static MessageListFragment newInstance(MessageType type) {
        final MessageListFragment fragment = new MessageListFragment();
        final Bundle args = new Bundle();
        args.putSerializable("ARG_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final CleanCategory getCategory() {
        return CleanCategory.MESSAGES;
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        // Both a missing arguments Bundle and a Bundle without the key count as missing, so a
        // fragment built with the default constructor fails at attach.
        final boolean missingType = getArguments() == null || !getArguments().containsKey("ARG_TYPE");
        if (missingType) {
            throw new AppException("Cannot start this fragment without correct arguments");
        }
        this.messageKind = (MessageType) getArguments().getSerializable("ARG_TYPE");
    }

}
