/*
 * Analyzes and deletes SMS messages through an SmsCleaner. doAnalysis loads all messages when the
 * telephony check passes, then rebuilds a table of counts per message type and time range. It
 * shows the received-plus-sent total for the full range. doClean reloads only the messages
 * matching the filters list filled by the caller, deletes them, and keeps the deleted ones for
 * canClean. Only resetAnalysisSummaries fills the counts table, so countReceived and countSent
 * need an analysis or a refresh to have run.
 */
package in.syrino.android_cleaner.analysis.analyzers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.applog.android.logging.util.Logger;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.cleaner.analyzer.SelectableAnalysis;
import in.syrino.android_cleaner.core.Refreshable;
import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.core.model.MessageEntry;
import in.syrino.android_cleaner.core.model.MessageType;
import in.syrino.android_cleaner.core.cleaners.ProgressListener;
import in.syrino.android_cleaner.core.cleaners.SmsCleaner;
import in.syrino.android_cleaner.core.cleaners.TargetPair;
import in.syrino.android_cleaner.core.cleaners.ProgressCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessagesAnalysis extends Analyzer implements ProgressCallback<MessageEntry>, ProgressListener, Refreshable, SelectableAnalysis {
    /**
     * Maps message type to time range to count; each resetAnalysisSummaries replaces the inner map
     * for every type.
     */
    private final Map<MessageType, Map<TimeRange, Integer>> counts;
    public final List<MessageEntry> messages;
    public final List<TargetPair> filters;
    public List<MessageEntry> removedMessages;
    private final SmsCleaner messageSource;
    /**
     * Fixed at construction from the telephony check. When false, doAnalysis loads no messages but
     * still fills the counts from the cleaner and reports FOUND.
     */
    private final boolean canRead;

    public MessagesAnalysis(Context context, SmsCleaner cleaner) {
        super(context);
        messageSource = cleaner;
        counts = new HashMap<>();
        messages = new ArrayList<>();
        filters = new ArrayList<>();
        canRead = AnalyzerFactory.hasTelephonyOnOldSdk(context);
    }

    public final int countReceived(TimeRange timeRange) { return countOf(timeRange, MessageType.RECEIVED_MESSAGE); }
    public final int countSent(TimeRange timeRange) { return countOf(timeRange, MessageType.SENT_MESSAGE); }

    private int countOf(TimeRange timeRange, final MessageType messageType) {
        return counts.get(messageType).get(timeRange); }

    @Override public final boolean shouldShow() { return AnalyzerFactory.hasTelephonyOnOldSdk(super.getContext()); }
    @Override public final Context getContext() { return super.getContext(); }

    @Override protected final int doAnalysis() {
        messages.clear();
        if (canRead) {
            try {
                notifyStatus(super.getContext().getString(R.string.additionalTextsAnalysisInfo));
                // Passes itself as the callback so that onRowLoaded reports each loaded row; the
                // filter list is empty here.
                List<MessageEntry> entries = messageSource.loadMessages(this, Collections.emptyList(), true);
                messages.addAll(entries);
                notifyStatus(super.getContext().getString(R.string.additionalTextsAnalysisNumTextsInfo, messages.size()));
            } catch (InterruptedException e) {
                return AnalysisState.INTERRUPTED;
            }
            // The counts are refreshed before returning EMPTY, so countReceived and countSent stay
            // usable after an empty result.
            if (messages.isEmpty()) { resetAnalysisSummaries(); return AnalysisState.EMPTY; }
        }

        resetAnalysisSummaries();
        showSummary();

        return AnalysisState.FOUND;
    }

    private void showSummary() {
        // Sums both types over TimeRange.ALL. Example: 12 received and 5 sent give 17 as the
        // plural quantity.
        int accResult = countReceived(TimeRange.ALL) + countSent(TimeRange.ALL);
        String quantityString = super.getContext().getResources().getQuantityString(
            R.plurals.messages, accResult, Integer.valueOf(accResult));
        setSummary(SummaryLevel.SHORT, quantityString);
    }

    private void resetAnalysisSummaries() {
        for (final MessageType type : MessageType.values()) {
            Map<TimeRange, Integer> map = new HashMap<>();
            for (final TimeRange timeRange : TimeRange.values()) {
                map.put(timeRange, messageSource.countMessages(timeRange, type));
            }
            counts.put(type, map);
        }
    }

    @Override protected final int doClean() {
        List<MessageEntry> messages2;
        try {
            // No filters means nothing is deleted: an empty list goes to deleteMessages, and the
            // summary reports zero.
            if (filters.isEmpty()) {
                messages2 = Collections.emptyList();
            } else {
                messages2 = messageSource.loadMessages(SmsCleaner.DEFAULT_PROGRESS, filters, false);
            }
        } catch (final InterruptedException e) {
            Logger.log("Thread was interrupted while getting filtered messages " + e.getLocalizedMessage());
            return AnalysisMode.INTERRUPTED;
        }
        // The summary counts the messages loaded for deletion, not the list that deleteMessages
        // returns.
        final int length = messages2.size();
        removedMessages = messageSource.deleteMessages(messages2, this);
        setSummary(SummaryLevel.SHORT, super.getContext().getResources().getQuantityString(
            R.plurals.messages_have_been_deleted, length, Integer.valueOf(length)));
        return AnalysisMode.SUCCESS;
    }

    @Override public final boolean canClean() { return removedMessages != null && !removedMessages.isEmpty(); }

    @Override public final Drawable getIcon() {
        return super.getContext().getResources().getDrawable(R.drawable.ic_sms); }

    @Override public final String getName() { return super.getContext().getString(R.string.sms); }
    @Override public final CleanCategory getCategory() { return CleanCategory.MESSAGES; }
    @Override public final void refresh() { resetAnalysisSummaries(); showSummary(); }
    @Override public final void onProgress(int numItems, int total) { notifyProgress(numItems, total); }

    @Override public final void onRowLoaded(int currentProgress, int total) {
        notifyStatus(super.getContext().getString(R.string.additionalTextsAnalysisNumTextsInfo, currentProgress));
        notifyStatusResource(currentProgress, total);
    }

    public final void removeMessages(final List<MessageEntry> list) {
        // Deletes without a progress listener and removes from messages only the entries returned
        // as deleted. It then recounts and rebuilds the summary through refresh.
        final List<MessageEntry> removed = messageSource.deleteMessages(list, null);
        messages.removeAll(removed);
        refresh();
    }
}
