/*
 * Turns raw list data into call log rows for the generic list code.
 */
package in.syrino.android_cleaner.ui.items;

import in.syrino.android_cleaner.core.list.ItemFactory;
import in.syrino.android_cleaner.core.list.ListItem;
import in.syrino.android_cleaner.core.model.CallLogEntry;

public final class CallLogItemFactory implements ItemFactory {
  @Override
  public final ListItem<?> createItem(final Object data) {
    // Data that is not a CallLogEntry makes this cast throw ClassCastException.
    return new CallLogRow((CallLogEntry) data, false);
  }
}
