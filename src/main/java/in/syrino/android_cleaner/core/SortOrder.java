/*
 * Int constants for ascending and descending sort, read through SortComparator.order.
 */
package in.syrino.android_cleaner.core;

public final class SortOrder
{
	public static final int ASC = 0x1;

	public static final int DESC = 0x2;

	private static final int[] VALUES = new int[]{ASC, DESC};

	protected SortOrder(){}
}
