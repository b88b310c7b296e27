/*
 * Orders AnalysisItems by getTotalSize, ascending or descending according to the inherited order
 * field.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;

import java.io.Serializable;

public final class TotalSizeComparator extends SortComparator implements Serializable
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		// Returns only -1, 0 or 1, taken from the sign of the difference and flipped when order is
		// not ASC. For example, totals 5 and 3 give 1 ascending and -1 descending. Anything that
		// is not an AnalysisItem fails the cast.
		int result = (-0x1);

		AnalysisItem obj11 = (AnalysisItem) obj1;
		AnalysisItem obj22 = (AnalysisItem) obj2;

		long difference = obj11.getTotalSize() - obj22.getTotalSize();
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
