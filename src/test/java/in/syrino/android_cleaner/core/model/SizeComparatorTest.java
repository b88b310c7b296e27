/*
 * Checks the order that the two size comparators give three analysis items, first by total size
 * and then by external cache size.
 */
package in.syrino.android_cleaner.core.model;

import static org.junit.Assert.assertEquals;

import in.syrino.android_cleaner.core.SortOrder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Packages sort by their total size, external parts included, or by their cache.
 */
public class SizeComparatorTest
{
	/**
	 * Sets only the package name, code size, OBB size and external cache size, so the other size
	 * fields keep their defaults and add nothing to either comparison.
	 */
	private static AnalysisItem item(String name, long code, long externalObb, long externalCache)
	{
		AnalysisItem item = new AnalysisItem();
		item.packageName = name;
		item.codeSize = code;
		item.externalObbSize = externalObb;
		item.externalCacheSize = externalCache;
		return item;
	}

	@Test
	public void sortsByTotalAndByCacheInEitherOrder()
	{
		// The totals are a 110, b 210 and c 80. The caches are a 10, b 0 and c 30.
		AnalysisItem a = item("a", 100, 0, 10);
		AnalysisItem b = item("b", 10, 200, 0);
		AnalysisItem c = item("c", 50, 0, 30);
		List<AnalysisItem> items = Arrays.asList(a, b, c);

		TotalSizeComparator total = new TotalSizeComparator();
		// A new comparator sorts ascending, so the totals 80, 110, 210 give c, a, b.
		items.sort(total);
		assertEquals(Arrays.asList(c, a, b), items);
		total.order = SortOrder.DESC;
		items.sort(total);
		assertEquals(Arrays.asList(b, a, c), items);

		CacheSizeComparator cache = new CacheSizeComparator();
		cache.order = SortOrder.DESC;
		// Sorting by cache size alone gives c 30, a 10, b 0. Here a comes before b, unlike the
		// order by total.
		items.sort(cache);
		assertEquals(Arrays.asList(c, a, b), items);
	}
}
