/*
 * Shows the messages analysis as an expandable row with two age filters, one for received and one
 * for sent messages. Each filter is backed by a SubgroupSpinnerListener that stores its category's
 * TimeRange. These stored ranges drive the spinner positions restored in setupSubgroup, the counts
 * in the subtitles and result text, and the filter list that reset writes into the
 * MessagesAnalysis. reset runs on each new inflation and always ends by asking the refresher to
 * filter again. The checkbox, subgroups and spinners exist only where
 * AnalyzerFactory.hasTelephonyOnOldSdk holds.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import in.syrino.android_cleaner.CategoryNavigator;
import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.analysis.analyzers.AnalysisMode;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.analysis.analyzers.AnalyzerFactory;
import in.syrino.android_cleaner.analysis.analyzers.MessagesAnalysis;
import in.syrino.android_cleaner.analysis.analyzers.SummaryLevel;
import in.syrino.android_cleaner.core.Resettable;
import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.core.model.MessageType;
import in.syrino.android_cleaner.core.list.SelectionChangeListener;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.cleaners.TargetPair;
import in.syrino.android_cleaner.settings.CleanerSettings;
import in.syrino.android_cleaner.settings.EventCategory;
import in.syrino.android_cleaner.view.MainView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages analysis row with separate age filters for received and sent messages. Every filter
 * change rebuilds the analyzer's filters through reset and requests re-filtering.
 */
public final class MessagesAnalyzerRow extends AnalyzerRow implements Resettable
{
	/**
	 * The same analyzer passed to the base class, kept here with its MessagesAnalysis type for the
	 * counts, filters and cleaning result.
	 */
	final MessagesAnalysis presenter;

	private final SubgroupSpinnerListener receivedSelection;
	private final SubgroupSpinnerListener sentSelection;
	/**
	 * Rebuilt on every createView where hasTelephonyOnOldSdk holds; both adapters hold the same
	 * age_options strings.
	 */
	private ArrayAdapter receivedAdapter;
	private ArrayAdapter sentAdapter;
	/**
	 * Notified at the end of every reset, so its owner can run filtering again.
	 */
	private final SelectionChangeListener refresher;

	/**
	 * @param refresher Will be notified when filtering should be re-run.
	 */
	public MessagesAnalyzerRow(final MessagesAnalysis analyzer, final MainView host,
			final CategoryNavigator listener,
			final CleanerSettings settings,
			final SelectionChangeListener refresher)
	{
		super(analyzer, host, listener, settings);
		presenter = analyzer;
		this.refresher = refresher;

		// Each spinner listener stores its category's range and calls reset on this item.
		receivedSelection = new SubgroupSpinnerListener(this, EventCategory.INCOMING_MESSAGES, settings);
		sentSelection = new SubgroupSpinnerListener(this, EventCategory.OUTGOING_MESSAGES, settings);
	}

	@Override
	protected final void initItemType()
	{
		type = ItemType.MESSAGE;
	}

	@Override
	public final View createView(final View view, final ViewGroup parent,
		final Context ctx)
	{
		// Everything below relies on the frame having the item_analysis_messages views, which
		// inflateItem provides for new rows.
		final View frame = super.createView(view, parent, ctx);

		// Subgroups and spinners are set up only when hasTelephonyOnOldSdk holds. Otherwise the
		// row keeps just its summary.
		if (AnalyzerFactory.hasTelephonyOnOldSdk(ctx))
		{
			// The spinner position is used directly as a TimeRange value, so age_options must stay
			// in the same order as those values.
			final String[] options = ctx.getResources().getStringArray(R.array.age_options);

			receivedAdapter = new ArrayAdapter(ctx, R.layout.spinner_item_small, options);
			sentAdapter = new ArrayAdapter(ctx, R.layout.spinner_item_small, options);

			final View subgroupContainer = frame.findViewById(R.id.item_subgroup_container);
			final Resources resources = ctx.getResources();

			// The filters are visible only while the item is selected and not ready.
			subgroupContainer.setVisibility(isSubgroupVisible() ? View.VISIBLE : View.GONE);

			// Indicate how many messages were found.
			final int received = presenter.countReceived(receivedSelection.getRange());
			// Counts use the stored ranges, not the spinner's current position.
			setupSubgroup(subgroupContainer, R.id.list_subgroup_incoming, R.string.received,
				resources.getQuantityString(R.plurals.messages_found, received, received),
				receivedAdapter, receivedSelection);

			// Counted the same way as received, with the sent range; setResultText shows the sum
			// of the two.
			final int sent = presenter.countSent(sentSelection.getRange());
			setupSubgroup(subgroupContainer, R.id.list_subgroup_outgoing, R.string.sent,
				resources.getQuantityString(R.plurals.messages_found, sent, sent),
				sentAdapter, sentSelection);
		}

		return frame;
	}

	/**
	 * Runs only when a new row is inflated. Because reset also calls refresher.onSelectionChanged, each
	 * inflation requests a new filtering run.
	 */
	@Override
	protected final View inflateItem(final LayoutInflater inflater,
							   final ViewGroup parent)
	{
		// The messages layout is inflated here, so the subgroup views that createView looks up
		// exist on rows built by this class.
		final View frame = inflater.inflate(R.layout.item_analysis_messages, parent, false);

		// Apply the stored age filters.
		reset();

		return frame;
	}

	@Override
	protected final void bindClickAction(final Analyzer analyzer,
										 final View frame)
	{
		// Where hasTelephonyOnOldSdk holds, a click toggles the row; otherwise it opens the
		// default SMS app.
		frame.findViewById(R.id.analysis_main_container).setOnClickListener(
			new SmsDefaultClickListener(this));
	}

	/**
	 * setOnClickListener(null) leaves a view clickable, so clickability is cleared separately.
	 */
	@Override
	protected final void clearClickListener(final View frame)
	{
		final View mainContainer = frame.findViewById(R.id.analysis_main_container);
		mainContainer.setOnClickListener(null);
		mainContainer.setClickable(false);
	}

	@Override
	protected final void bindCheckBox(final Context context, final View frame, final ViewGroup parent, final CheckBox checkBox)
	{
		// Without telephony support, the checkbox is made INVISIBLE rather than GONE, which keeps
		// its space in the row.
		if (AnalyzerFactory.hasTelephonyOnOldSdk(context))
		{
			final View subgroupContainer = frame.findViewById(R.id.item_subgroup_container);
			// Detached so that restoring the checked state neither animates the subgroup nor saves
			// the state again.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(selected);

			// The listener receives the list parent, the row and the subgroup container, the views
			// it works with when the box is toggled.
			checkBox.setOnCheckedChangeListener(
				new SubgroupToggleListener(this, parent, frame, subgroupContainer));
		}
		else
			// Such an item can't have a checkbox.
			checkBox.setVisibility(View.INVISIBLE);
	}

	@Override
	protected final void setResultText(final Context context,
		final Analyzer analyzer,
		final TextView view)
	{
		final String message;
		// While selected and not yet cleaned, the count of messages to delete replaces the
		// analyzer's short summary.
		final int cleaningResult = presenter.cleaningResult;
		// CLEANED is the only result that falls back to the summary; any other cleaningResult
		// still shows the count while selected.
		if (selected && cleaningResult != AnalysisMode.CLEANED)
		{
			// For example, 12 received and 5 sent give 17 for the plural.
			final int total =
				presenter.countReceived(receivedSelection.getRange()) +
				presenter.countSent(sentSelection.getRange());

			final Resources resources = context.getResources();
			message = resources.getQuantityString(R.plurals.messages_to_delete, total, total);
		}
		else
			message = presenter.getSummary(SummaryLevel.SHORT);

		view.setText(message);
	}

	@Override
	protected final void showCheckboxStatus(final CheckBox checkBox, final ImageView status)
	{
		// The checkbox is shown only where hasTelephonyOnOldSdk holds. The status icon's animation
		// is stopped and the icon is hidden either way.
		if (AnalyzerFactory.hasTelephonyOnOldSdk(checkBox.getContext()))
			checkBox.setVisibility(View.VISIBLE);

		// The animation is stopped as well as hidden, so a recycled icon carries no running
		// animation into this row.
		status.clearAnimation();
		status.setVisibility(View.INVISIBLE);
	}

	/**
	 * Sets specified title and age options adapter. Also restores selection.
	 */
	private static void setupSubgroup(final View frame,
									  final int id,
									  final int titleId,
									  final String subtitle,
									  final ArrayAdapter adapter,
									  final SubgroupSpinnerListener listener)
	{
		final View subgroupView = frame.findViewById(id);

		// Set title.
		((TextView) subgroupView.findViewById(R.id.analysis_subgroup_title)).setText(titleId);

		// Set subtitle.
		((TextView) subgroupView.findViewById(R.id.analysis_subgroup_subtitle)).setText(subtitle);

		// Set spinner content.
		final Spinner spinner = (Spinner) subgroupView.findViewById(R.id.analysis_subgroup_spinner);
		// The adapter is set before setSelection, so the position refers to its entries.
		spinner.setAdapter(adapter);

		// Detach the listener so restoring the selection doesn't trigger it.
		spinner.setOnItemSelectedListener(null);

		// Restore the stored selection.
		final int selection = listener.getRange().value;
		// For example, a stored range whose value is 2 selects the third age_options entry,
		// because the position is the value itself.
		spinner.setSelection(selection);

		spinner.setOnItemSelectedListener(listener);
	}

	@Override
	public final void reset()
	{
		// Reset filters to current settings.
		final TimeRange receivedRange = receivedSelection.getRange();
		// Both ranges come from the spinner listeners, not the spinners, so reset works before any
		// spinner is set up, as it does in inflateItem.
		final TimeRange sentRange = sentSelection.getRange();

		// When both ranges are NOTHING, the analyzer ends up with no filters.
		final boolean nothing = receivedRange.isNothing() && sentRange.isNothing();
		final List<TargetPair> ranges;
		// The empty list is only read, by addAll below.
		if (nothing)
			ranges = Collections.emptyList();
		else
		{
			ranges = new ArrayList<TargetPair>();
			// Only a category whose range is not NOTHING adds a filter pair. Received is always
			// added before sent.
			if (receivedRange.isNotNothing())
				ranges.add(new TargetPair(receivedRange, MessageType.RECEIVED_MESSAGE));
			if (sentRange.isNotNothing())
				ranges.add(new TargetPair(sentRange, MessageType.SENT_MESSAGE));
		}

		// The filters are replaced wholesale rather than merged.
		presenter.filters.clear();
		// Because filters is cleared first, calling reset twice with the same ranges leaves the
		// same list, with no duplicates.
		presenter.filters.addAll(ranges);

		// Notify that filtering should run again.
		refresher.onSelectionChanged();
	}

	/**
	 * Same rule as the container visibility in createView: selected and not ready.
	 */
	final boolean isSubgroupVisible()
	{
		// isReady comes from the base class; a ready item hides its filters even while selected.
		return selected && !isReady();
	}
}
