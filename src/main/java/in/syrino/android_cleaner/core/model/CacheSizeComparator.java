/*
 * Compares two AnalysisItems by cache size and returns only -1, 0 or 1, with the direction taken
 * from the inherited order.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;

import java.io.Serializable;

/**
 * Orders AnalysisItems by getCacheSize(). Non-AnalysisItem arguments throw ClassCastException.
 */
public final class CacheSizeComparator extends SortComparator implements Serializable
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		// Stays -1 when the first item belongs before the second in the chosen order.
		int result = (-0x1);

		AnalysisItem pi1 = (AnalysisItem) obj1;
		AnalysisItem pi2 = (AnalysisItem) obj2;

		// For example, in ascending order sizes 100 and 40 give a difference of 60 and a result of
		// 1, so the larger comes after. In descending order the same pair gives -1, so the larger
		// comes first.
		long difference = (pi1.getCacheSize() - pi2.getCacheSize());
		// Any order other than ASC takes the descending branch.
		if (order == SortOrder.ASC)
		{
			if (difference >= 0)
			{
				result = (difference == 0) ? 0 : 1;
			}
		}
		else
		{
			if (difference <= 0)
			{
				result = (difference == 0) ? 0 : 1;
			}
		}

		return result;
	}
}
