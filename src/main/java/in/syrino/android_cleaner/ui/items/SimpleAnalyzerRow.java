/*
 * Overrides two AnalyzerRow hooks: every restore resets the selection to false, and checkbox
 * changes are dropped. The host and navigator are passed through to the base class unchanged.
 */
package in.syrino.android_cleaner.ui.items;

import in.syrino.android_cleaner.CategoryNavigator;
import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.view.MainView;

/**
 * Analysis row with no settings, since null is passed. It always starts unchecked and ignores
 * check changes.
 */
public final class SimpleAnalyzerRow extends AnalyzerRow
{
	public SimpleAnalyzerRow(final Analyzer data, final MainView host, final CategoryNavigator listener)
	{
		super(data, host, listener, null);
	}

	@Override
	protected final void restoreCheckedState()
	{
		// No saved checked state is read; every restore deselects the row.
		setSelected(false);
	}

	@Override
	protected final void onItemChecked(final boolean value)
	{
	}
}
