/*
 * Extends the analyzer row for the call log with three subgroups: missed, incoming and outgoing.
 * Each subgroup has an age spinner whose SubgroupSpinnerListener, built with the settings and an
 * EventCategory, supplies the chosen TimeRange. reset turns the three ranges into CallLogFilter
 * entries on the analyzer and tells the refresher, and it runs whenever the row layout is
 * inflated. createView lets AnalyzerRow bind the base row, then fills each subgroup with its
 * title, an analyzer count for the current range, and the spinner. SubgroupCheckListener handles
 * checkbox changes for the subgroup block.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import in.syrino.android_cleaner.CategoryNavigator;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.AnalysisMode;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.CallLogAnalyzer;
import in.syrino.android_cleaner.analysis.analyzers.SummaryLevel;
import in.syrino.android_cleaner.core.Resettable;
import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.core.cleaners.CallLogFilter;
import in.syrino.android_cleaner.core.list.SelectionChangeListener;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.model.CallType;
import in.syrino.android_cleaner.view.MainView;
import in.syrino.android_cleaner.settings.CleanerSettings;
import in.syrino.android_cleaner.settings.EventCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Analysis row for the call log with three subgroups (missed, incoming, outgoing), each with its
 * own age spinner; the spinner choices become the analyzer's call filters in reset().
 */
public final class CallLogAnalyzerRow extends AnalyzerRow
    implements Resettable {
  /**
   * The same object as the base class's data, kept with its concrete type for the count methods
   * and callFilters.
   */
  private final CallLogAnalyzer analyzer;
  /**
   * Notified at the end of every reset, so the list redraws after the filters change.
   */
  private final SelectionChangeListener refresher;
  /**
   * One listener per subgroup, each with its own EventCategory; getRange gives that subgroup's
   * current TimeRange.
   */
  private final SubgroupSpinnerListener missedCalls;
  private final SubgroupSpinnerListener incomingCalls;
  private final SubgroupSpinnerListener outgoingCalls;
  /**
   * Replaced with new adapters on every createView call.
   */
  private ArrayAdapter missedAdapter;
  private ArrayAdapter incomingAdapter;
  private ArrayAdapter outgoingAdapter;

  public CallLogAnalyzerRow(final CallLogAnalyzer analyzer, final MainView listener,
      final CategoryNavigator itemListener, final CleanerSettings settings,
      final SelectionChangeListener refresher) {
    super(analyzer, listener, itemListener, settings);
    this.analyzer = analyzer;
    this.refresher = refresher;
    this.missedCalls = new SubgroupSpinnerListener(this, EventCategory.MISSED_CALLS, settings);
    this.incomingCalls = new SubgroupSpinnerListener(this, EventCategory.INCOMING_CALLS, settings);
    this.outgoingCalls = new SubgroupSpinnerListener(this, EventCategory.OUTGOING_CALLS, settings);
  }

  @Override
  protected final void initItemType() {
    this.type = ItemType.CALL_LOG;
  }

  @Override
  public final View createView(final View convertView, final ViewGroup parent,
      final Context context) {
    // The base bind runs first and, through the overridden hooks, sets the result text, click
    // action and checkbox. For a new view it also calls inflateItem, and so reset.
    final View itemView = super.createView(convertView, parent, context);
    // Each spinner gets its own adapter over the same labels. The order of age_options must match
    // the TimeRange values, because a range's value is used directly as the spinner position.
    final String[] labels = context.getResources().getStringArray(R.array.age_options);
    this.missedAdapter = new ArrayAdapter<>(context,
        R.layout.spinner_item_small, labels);
    this.incomingAdapter = new ArrayAdapter<>(context,
        R.layout.spinner_item_small, labels);
    this.outgoingAdapter = new ArrayAdapter<>(context,
        R.layout.spinner_item_small, labels);
    final View subgroupContainer = itemView.findViewById(R.id.item_subgroup_container);
    final Resources resources = context.getResources();

    // Subgroups are shown only while the row is selected and not yet ready; the same test decides
    // the animation in SubgroupCheckListener.
    subgroupContainer.setVisibility(this.isSubgroupVisible() ? View.VISIBLE : View.GONE);
    // Each count comes from the analyzer for that subgroup's current range. The same number is the
    // plural quantity and the format argument of calls_found.
    final int missedCount = this.analyzer.countMissed(this.missedCalls.getRange());
    setSubgroupViewContent(subgroupContainer, R.id.list_subgroup_missed, R.string.missed,
        resources.getQuantityString(R.plurals.calls_found, missedCount, missedCount),
        this.missedAdapter, this.missedCalls);
    final int incomingCount = this.analyzer.countReceived(this.incomingCalls.getRange());
    setSubgroupViewContent(subgroupContainer, R.id.list_subgroup_incoming, R.string.incoming,
        resources.getQuantityString(R.plurals.calls_found, incomingCount, incomingCount),
        this.incomingAdapter, this.incomingCalls);
    final int outgoingCount = this.analyzer.countOutgoing(this.outgoingCalls.getRange());
    setSubgroupViewContent(subgroupContainer, R.id.list_subgroup_outgoing, R.string.outgoing,
        resources.getQuantityString(R.plurals.calls_found, outgoingCount, outgoingCount),
        this.outgoingAdapter, this.outgoingCalls);
    return itemView;
  }

  @Override
  protected final View inflateItem(final LayoutInflater inflater, final ViewGroup parent) {
    // This layout must contain the ids the base createView looks up, plus the subgroup container
    // and the three subgroups.
    final View result = inflater.inflate(R.layout.item_analysis_calls, parent, false);

    // Rebuilds the analyzer filters from the stored ranges each time a row is inflated, so the
    // counts match the spinners.
    this.reset();
    return result;
  }

  @Override
  protected final void setResultText(final Context context, final Analyzer analyzer,
      final TextView resultText) {
    // A selected row shows the delete count until it is cleaned; otherwise the short summary is
    // shown.
    final boolean reusable = this.analyzer.cleaningResult != AnalysisMode.CLEANED;
    final String text;

    // Sums the same three counts that createView shows. For example, 3 missed, 2 incoming and 0
    // outgoing give 5 calls to delete.
    if (this.selected && reusable) {
      final CallLogAnalyzer callLogAnalyzer = this.analyzer;
      final TimeRange missed = this.missedCalls.getRange();
      final TimeRange incoming = this.incomingCalls.getRange();
      final TimeRange outgoing = this.outgoingCalls.getRange();
      final int count = callLogAnalyzer.countMissed(missed) + callLogAnalyzer.countReceived(incoming)
          + callLogAnalyzer.countOutgoing(outgoing);
      final Resources resources = context.getResources();

      text = resources.getQuantityString(R.plurals.calls_to_delete, count, count);
    } else {
      text = this.analyzer.getSummary(SummaryLevel.SHORT);
    }
    resultText.setText(text);
  }

  @Override
  protected final void bindClickAction(final Analyzer analyzer, final View itemView) {
    // The click target is an inner container, not the whole row. Every category gets
    // MainClickListener here, without the base class's details check.
    itemView.findViewById(R.id.analysis_main_container)
        .setOnClickListener(new MainClickListener(this));
  }

  @Override
  protected final void clearClickListener(final View itemView) {
    // setOnClickListener(null) leaves the view clickable, so clickable is turned off separately.
    itemView.findViewById(R.id.analysis_main_container).setOnClickListener(null);
    itemView.findViewById(R.id.analysis_main_container).setClickable(false);
  }

  @Override
  protected final void bindCheckBox(final Context context, final View itemView,
      final ViewGroup parent, final CheckBox selectedCheckBox) {
    // The subgroup container is passed to SubgroupCheckListener together with the parent and the
    // row view, so it can show or hide the block when the box changes.
    final View subgroupView = itemView.findViewById(R.id.item_subgroup_container);

    // The listener is detached before setChecked so that rebinding a recycled view does not fire
    // it and re-animate or re-save the state.
    selectedCheckBox.setOnCheckedChangeListener(null);
    selectedCheckBox.setChecked(this.selected);
    selectedCheckBox.setOnCheckedChangeListener(
        new SubgroupCheckListener(this, parent, itemView, subgroupView));
  }

  private static void setSubgroupViewContent(final View parent, final int subgroupId,
      final int title, final String subtitle, final ArrayAdapter adapter,
      final SubgroupSpinnerListener listener) {
    final View subgroupView = parent.findViewById(subgroupId);

    ((TextView) subgroupView.findViewById(R.id.analysis_subgroup_title)).setText(title);
    ((TextView) subgroupView.findViewById(R.id.analysis_subgroup_subtitle)).
        setText(subtitle);
    final Spinner spinner = (Spinner) subgroupView.findViewById(R.id.analysis_subgroup_spinner);
    spinner.setAdapter(adapter);
    // Same reason as the checkbox: setting the selection with the listener attached would report
    // it as a user choice.
    spinner.setOnItemSelectedListener(null);
    spinner.setSelection(listener.getRange().value);
    spinner.setOnItemSelectedListener(listener);
  }

  @Override
  public final void reset() {
    final TimeRange missed = this.missedCalls.getRange();
    final TimeRange incoming = this.incomingCalls.getRange();
    final TimeRange outgoing = this.outgoingCalls.getRange();
    final List<CallLogFilter> newFilters;

    // Rebuilds the analyzer's call filters from the three spinner selections.
    if (missed.isNothing() && incoming.isNothing() && outgoing.isNothing()) {
      newFilters = Collections.<CallLogFilter>emptyList();
    } else {
      newFilters = new ArrayList<CallLogFilter>();
      // Filters are added in missed, incoming, outgoing order, and a subgroup set to nothing adds
      // none. For example, with only incoming set, the list has one entry.
      if (missed.isNotNothing()) {
        newFilters.add(new CallLogFilter(missed, CallType.MISSED_CALL));
      }
      if (incoming.isNotNothing()) {
        newFilters.add(new CallLogFilter(incoming, CallType.RECEIVED_CALL));
      }
      if (outgoing.isNotNothing()) {
        newFilters.add(new CallLogFilter(outgoing, CallType.OUTGOING_CALL));
      }
    }
    // The analyzer's own list is cleared and refilled rather than replaced, so it keeps the same
    // instance.
    this.analyzer.callFilters.clear();
    this.analyzer.callFilters.addAll(newFilters);
    // Tells the list to refresh after the filters change.
    this.refresher.onSelectionChanged();
  }

  /**
   * Shared by createView and SubgroupCheckListener. A selected row hides its subgroups as soon as
   * the analyzer's stage leaves IDLE.
   */
  final boolean isSubgroupVisible() {
    return this.selected && !this.isReady();
  }
}
