/*
 * Keeps a message category's age filter in settings in step with a spinner: a new selection is
 * saved as a time range and the owner is reset, and getRange reads the stored choice back.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;
import android.widget.AdapterView;

import in.syrino.android_cleaner.core.Resettable;
import in.syrino.android_cleaner.core.TimeRange;
import in.syrino.android_cleaner.settings.CleanerSettings;
import in.syrino.android_cleaner.settings.EventCategory;

final class SubgroupSpinnerListener implements AdapterView.OnItemSelectedListener
{
	/**
	 * Starts at the NOTHING value, so the first selection of any other position is saved and
	 * applied.
	 */
	private int lastPosition = TimeRange.NOTHING.value;

	private final Resettable owner;
	private final EventCategory category;
	private final CleanerSettings settings;

	SubgroupSpinnerListener(final Resettable owner,
							final EventCategory category,
							final CleanerSettings settings)
	{
		this.owner = owner;
		this.category = category;
		this.settings = settings;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// Only a changed selection is saved and applied.
		if (position != lastPosition)
		{
			settings.saveLevel(category, TimeRange.fromValue(position));
			owner.reset();
			lastPosition = position;
		}
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent)
	{
		settings.saveLevel(category, TimeRange.NOTHING);
	}

	public final TimeRange getRange()
	{
		// With nothing stored for the category key, the range defaults to three months.
		return TimeRange.fromValue(settings.prefs.getInt(EventCategory.keyOf(category),
			TimeRange.THREE_MONTHS.value));
	}
}
