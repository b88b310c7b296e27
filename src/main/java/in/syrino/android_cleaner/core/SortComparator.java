/*
 * Comparator base that carries a SortOrder value, ascending by default, for subclasses to read.
 */
package in.syrino.android_cleaner.core;

import java.util.Comparator;

public abstract class SortComparator<T> implements Comparator<T>
{
	public int order = SortOrder.ASC;
}
