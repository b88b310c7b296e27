/*
 * Sorts AnalysisItems by their name field in the direction given by the inherited order. An
 * argument that is not an AnalysisItem throws ClassCastException.
 */
package in.syrino.android_cleaner.core.model;

import in.syrino.android_cleaner.core.SortComparator;
import in.syrino.android_cleaner.core.SortOrder;

import java.io.Serializable;
import java.util.Locale;

/**
 * Orders by name, ignoring case under the default locale. A null name throws.
 */
public final class AppNameComparator extends SortComparator implements Serializable
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		AnalysisItem pi1 = (AnalysisItem) obj1;
		AnalysisItem pi2 = (AnalysisItem) obj2;

		// Both names are lower-cased before compareTo, so "apps" and "Apps" compare as 0.
		String label1 = pi1.name;
		String label2 = pi2.name;

		// Descending swaps the operands instead of negating the result.
		return order == SortOrder.ASC ? label1.toLowerCase(Locale.getDefault()).compareTo(label2.toLowerCase(Locale.getDefault())) : label2.toLowerCase(Locale.getDefault()).compareTo(label1.toLowerCase(Locale.getDefault()));
	}
}
