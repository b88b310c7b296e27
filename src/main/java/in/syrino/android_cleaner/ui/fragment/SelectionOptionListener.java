/*
 * Handles the choice made in the long-press selection menu, using the item at the fragment's
 * selectedIndex. Option 0 gives every item the opposite of that item's state. Option 1 gives the
 * same opposite state only to the items matched by a ConversationFilter built from the item's
 * Conversation. The clean button is refreshed afterwards to match the new selection.
 */
package in.syrino.android_cleaner.ui.fragment;

import android.content.DialogInterface;

import in.syrino.android_cleaner.core.model.Conversation;
import in.syrino.android_cleaner.core.model.ConversationFilter;
import in.syrino.android_cleaner.core.list.ItemList;

final class SelectionOptionListener implements DialogInterface.OnClickListener {
    final BaseCleaningFragment fragment;

    SelectionOptionListener(BaseCleaningFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                ItemList items = fragment.dataSource;
                boolean selected = !items.getItemAt(fragment.selectedIndex).selected;
                items.setAllSelected(selected);
                break;
            case 1:
                items = fragment.dataSource;
                // Option 1 requires the item's data to be a Conversation; any other data type
                // throws ClassCastException.
                Conversation conv = (Conversation) items.getItemAt(fragment.selectedIndex).data;
                // The contact's items, as in case 0, get the opposite of the pressed item's state.
                selected = !items.getItemAt(fragment.selectedIndex).selected;
                items.selectMatching(new ConversationFilter(conv), selected);
                break;
            default:
                // The index comes from the menu's item list, and only indexes 0 and 1 are handled.
                throw new IllegalArgumentException("Unhandled case: " + which);
        }
        fragment.updateCleanButton();
    }

}
