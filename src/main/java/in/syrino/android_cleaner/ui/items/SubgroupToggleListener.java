/*
 * Reacts to the analyzer row's checkbox: it updates the row's selection, animates the age filter
 * views in or out, and then saves the checked state.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import in.syrino.android_cleaner.ui.view.AnimatedListView;

final class SubgroupToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final MessagesAnalyzerRow owner;
	final ViewGroup group;
	final View subgroupView;
	final View subgroupContainer;

	SubgroupToggleListener(final MessagesAnalyzerRow owner,
						   final ViewGroup group,
						   final View subgroupView,
						   final View subgroupContainer)
	{
		this.owner = owner;
		this.group = group;
		this.subgroupView = subgroupView;
		this.subgroupContainer = subgroupContainer;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button, final boolean checked)
	{
		// Selection is set first so that the visibility query below sees the new state.
		owner.setSelected(checked);

		// Show or hide the age filters.
		final AnimatedListView listView = (AnimatedListView) group;
		if (owner.isSubgroupVisible())
			listView.animateIn(subgroupView, subgroupContainer);
		else
			listView.animateOut(subgroupView, subgroupContainer);

		// Save the state.
		owner.saveCheckedState(checked);
	}
}
