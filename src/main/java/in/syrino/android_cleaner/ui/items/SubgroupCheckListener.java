/*
 * Handles a section checkbox by recording the selection on the analyzer row, animating its
 * subgroup view into or out of the enclosing list, and then saving the checked state.
 */
package in.syrino.android_cleaner.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import in.syrino.android_cleaner.ui.view.AnimatedListView;

final class SubgroupCheckListener implements CompoundButton.OnCheckedChangeListener {
  final CallLogAnalyzerRow section;
  final ViewGroup group;
  final View itemView;
  final View subgroupView;

  SubgroupCheckListener(final CallLogAnalyzerRow section, final ViewGroup group,
      final View itemView, final View subgroupView) {
    this.section = section;
    this.group = group;
    this.itemView = itemView;
    this.subgroupView = subgroupView;
  }

  @Override
  public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    this.section.setSelected(isChecked);

    // The parent group must be an AnimatedListView; any other ViewGroup makes this cast throw
    // ClassCastException.
    final AnimatedListView list = (AnimatedListView) this.group;

    // Visibility is read after setSelected has run, so the animation reflects the row's state
    // after that call.
    if (this.section.isSubgroupVisible()) {
      list.animateIn(this.itemView, this.subgroupView);
    } else {
      list.animateOut(this.itemView, this.subgroupView);
    }
    this.section.saveCheckedState(isChecked);
  }
}
