/*
 * Adapts AnalyzerRow for analyzers that are cleaned by hand. The owner fragment serves as both
 * host and navigator. The row never restores a checked state, its checkbox is hidden but keeps its
 * space, and a click anywhere on the row calls the analyzer's clean.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;
import in.syrino.android_cleaner.ui.fragment.AnalysisFragment;

/**
 * Analysis row without a checkbox, for an analyzer cleaned by hand: a click cleans it, which opens
 * the screen where the user cleans.
 */
public final class StaticAnalyzerRow extends AnalyzerRow implements View.OnClickListener
{
	public StaticAnalyzerRow(final Analyzer data, final AnalysisFragment owner)
	{
		// The owner is passed both as the MainView and as the CategoryNavigator, so
		// AnalysisFragment must implement both.
		super(data, owner, owner, null);
	}

	@Override
	protected final void restoreCheckedState()
	{
		setSelected(false);
	}

	@Override
	protected final void bindClickAction(final Analyzer data, final View v)
	{
		// The whole row view gets this item as its click listener.
		v.setOnClickListener(this);
	}

	@Override
	protected final void showCheckboxStatus(final CheckBox check, final ImageView cleaningStatus)
	{
		// The base class runs first, so its checkbox settings are then overridden. INVISIBLE
		// rather than GONE keeps the checkbox's space, so this row lines up with rows that show
		// one.
		super.showCheckboxStatus(check, cleaningStatus);
		check.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onClick(final View v)
	{
		data.clean();
	}
}
