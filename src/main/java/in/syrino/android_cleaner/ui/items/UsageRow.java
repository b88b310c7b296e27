/*
 * Draws an InfoReport into a new or recycled usage row. It shows the title and a sectioned bar
 * rebuilt from the primary values, scaled against the current section's value. It then adds one
 * text line per tracked value, primary values first and secondary values after, each formatted by
 * its ValueFormat. Bar sections and lines are cleared on every bind because the view may have
 * shown another report. Only RAM reports get a click listener, which forwards to the
 * ProcessEventListener.
 */
package in.syrino.android_cleaner.ui.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.list.ItemType;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.model.StorageSize;
import in.syrino.android_cleaner.core.model.StorageType;
import in.syrino.android_cleaner.core.model.ValueFormat;
import in.syrino.android_cleaner.core.view.UsageInfoView;
import in.syrino.android_cleaner.ui.view.ProgressSection;
import in.syrino.android_cleaner.ui.view.SectionedProgressBar;

/**
 * Row for one usage report: its title, a bar of the primary values against the report total, and
 * a line per tracked value (storage sizes keep the default format, which shows bytes). A click on
 * the RAM row opens the running processes.
 */
public final class UsageRow extends ListItem<InfoReport> implements View.OnClickListener
{
	private final ProcessEventListener listener;

	public UsageRow(final InfoReport data, final ProcessEventListener listener)
	{
		super(data);
		this.listener = listener;
		type = ItemType.USAGE;
	}

	@Override
	public final View createView(final View view, final ViewGroup parent, final Context context)
	{
		final InfoReport data = this.data;
		final View frame =
			view == null ? LayoutInflater.from(context).inflate(R.layout.item_usage, parent, false) : view;

		((TextView) frame.findViewById(R.id.title)).setText(data.title);
		final SectionedProgressBar bar = (SectionedProgressBar) frame.findViewById(R.id.sectioned_progress_bar);
		bar.clearSections();
		// With no current section the total is 0. A total of 0 or less adds no bar sections, but
		// the text lines are still added.
		final float total = data.currentSection == null ? 0 : data.currentSection.value;
		final ViewGroup lines = (ViewGroup) frame.findViewById(R.id.usage_info_container);
		lines.removeAllViews();
		for (final StorageSize size : data.primarySections.values())
		{
			if (total > 0)
				bar.addSection(new ProgressSection(size.color, (long) (size.value / total * bar.getMaxValue())));
			// The line is added after the section, so an untracked primary value still takes its
			// share of the bar even though it gets no line.
			addLine(context, lines, size);
		}
		for (final StorageSize size : data.secondarySections.values())
			addLine(context, lines, size);

		// Passing null for other report types removes a listener left on a recycled view by an
		// earlier RAM report.
		frame.setOnClickListener(data.type == StorageType.RAM_INFO ? this : null);
		return frame;
	}

	private static void addLine(final Context context, final ViewGroup lines, final StorageSize size)
	{
		if (!size.tracked)
			return;
		final UsageInfoView line = new UsageInfoView(context);
		// For example, a label "Used" with a PERCENT value of 45.6 becomes "Used: 46%".
		line.setText(size.label + ": " + formatValue(size));
		line.setColor(size.color);
		lines.addView(line);
	}

	private static String formatValue(final StorageSize size)
	{
		switch (size.format)
		{
			case ValueFormat.PERCENT:
				// Math.round rounds to the nearest whole number, so 45.6 shows as 46.
				return Math.round(size.value) + "%";
			case ValueFormat.DEFAULT:
			case ValueFormat.BYTES:
				// DEFAULT and BYTES both go through SizeFormatter; the cast drops any fraction of
				// a byte.
				return SizeFormatter.formatSize((long) size.value);
			case ValueFormat.TEMPERATURE:
				// The raw number is printed with the degree sign, so 36.5 shows as "36.5 °C".
				return size.value + " \u00b0C";
			default:
				// Any other format prints the plain number.
				return String.valueOf(size.value);
		}
	}

	@Override
	public final void onClick(final View view)
	{
		// Reached only for RAM reports. The constructor does not check the listener, so it must be
		// non-null for those reports.
		listener.openProcesses();
	}
}
