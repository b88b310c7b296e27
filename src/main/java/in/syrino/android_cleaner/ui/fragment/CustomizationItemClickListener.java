/*
 * Tap handler for the customization grid. A locked position is forced back to checked and a
 * warning is shown. Any other position stores the grid's new check state for its analyzer through
 * saveChoice. Both paths then call restoreChecks so the grid matches the stored choices.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;

final class CustomizationItemClickListener implements AdapterView.OnItemClickListener {
    final CustomizationFragment fragment;

    CustomizationItemClickListener(CustomizationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analyzer model = fragment.getItem(position);
        // Positions without a model are ignored completely, including the restoreChecks call.
        if (model != null) {
            if (fragment.isItemLocked(position)) {
                fragment.gridView.setItemChecked(position, true);
                CustomizationFragment.showWarning(fragment);
            } else {
                boolean selected = fragment.gridView.isItemChecked(position);
                fragment.saveChoice(model, selected);
            }
            fragment.restoreChecks();
        }
    }
}
