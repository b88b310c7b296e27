/*
 * Groups data objects into one bucket per enum constant, keyed by each object's getValue(), and
 * fills the inherited item list with one bucket at a time. setItems must run before populateGroup
 * or removeAll, since the buckets start empty. Selection is kept here as data objects rather than
 * as ListItems, so it survives populateGroup rebuilding the items. removeAll drops data from the
 * shown items, the selection and every bucket together.
 */
package in.syrino.android_cleaner.core.list;

import in.syrino.android_cleaner.core.Keyed;
import in.syrino.android_cleaner.core.model.ValueHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GroupedItemList<C extends ValueHolder<T> & Comparable<C>, T extends Enum<T> & Keyed<?, T>> extends ItemList {

	/**
	 * Holds data objects, not ListItems; populateGroup reads it to mark newly created items as
	 * selected.
	 */
	private final List<C> selectedItems = new ArrayList<C>();
	private final Map<T, ArrayList<C>> groups;
	private final Class<T> enumClass;

	public GroupedItemList(final Class<T> enumClass) {
		this.groups = new EnumMap<T, ArrayList<C>>(enumClass);
		this.enumClass = enumClass;
	}

	/**
	 * Every constant gets a fresh bucket, even an empty one, so later lookups by any constant find
	 * a list.
	 */
	public final void setItems(final List<C> sensors) {
		this.groups.clear();
		for (T enumValue : this.enumClass.getEnumConstants()) {
			this.groups.put(enumValue, new ArrayList<C>());
		}
		for (C sensor : sensors) {
			groups.get(sensor.getValue()).add(sensor);
		}
	}

	public final void populateGroup(final T group, final ItemFactory factory) {
		clearItems();
		// A group whose key equals its default key shows the items of all buckets, sorted, instead
		// of its own bucket.
		if (group.getKey() != group.getDefaultKey()) {
			for(C sensor : this.groups.get(group)) {
				final ListItem<?> item = factory.createItem(sensor);
				if (this.selectedItems.contains(sensor)) {
					item.setSelected(true);
				}
				addItem(item);
			}
		} else {
			// the group with the default key shows the items of all groups
			final List<C> sensors = new ArrayList<C>();
			for (ArrayList<C> elements : this.groups.values()) {
				sensors.addAll(elements);
			}
			// Sorted by the natural order of C; a single group keeps the order given to setItems.
			Collections.sort(sensors);
			for (C sensor : sensors) {
				final ListItem<?> item = factory.createItem(sensor);
				if (this.selectedItems.contains(sensor)) {
					item.setSelected(true);
				}
				addItem(item);
			}
		}
		notifyChanged();
	}

	@Override
	public final void onItemSelectionChanged(final ListItem<?> item, final boolean selected) {
		@SuppressWarnings("unchecked")
		final C sensor = (C) item.data;
		if (selected) {
			// The contains check keeps each data object in the selection at most once.
			if (!this.selectedItems.contains(sensor)) {
				this.selectedItems.add(sensor);
			}
		} else if (this.selectedItems.contains(sensor)) {
			this.selectedItems.remove(sensor);
		}
		// The base class passes the change on to the selection listener.
		super.onItemSelectionChanged(item, selected);
	}

	@Override
	public final List<C> getSelectedData() {
		return this.selectedItems;
	}

	@Override
	public final void removeAll(final List<?> toRemove) {
		super.removeAll(toRemove);
		this.selectedItems.removeAll(toRemove);
		// Buckets are cleaned too, so a later populateGroup does not bring removed data back.
		for (T enumValue : this.enumClass.getEnumConstants()) {
			for (Iterator<C> it = this.groups.get(enumValue).iterator(); it.hasNext();) {
				final C sensor = it.next();
				if(toRemove.contains(sensor)) {
					it.remove();
				}
			}
		}
	}
}
