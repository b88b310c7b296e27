/*
 * Checks that formatSize picks the largest unit the value reaches, trims trailing zero decimals
 * and joins number and unit with a non-breaking space.
 */
package in.syrino.android_cleaner.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The size texts every analysis and cleaning row shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SizeFormatterTest
{
	@Test
	public void formatsWithTheLargestFittingUnit()
	{
		assertEquals("500\u00a0B", SizeFormatter.formatSize(500));
		// 1536 / 1024 = 1.5, so KB is chosen.
		assertEquals("1.5\u00a0KB", SizeFormatter.formatSize(1536));
		// convertSize turns 2 MB into bytes, which format back as "2" with no decimals.
		assertEquals("2\u00a0MB", SizeFormatter.formatSize(SizeFormatter.convertSize(2, SizeUnit.MEGA_BYTE)));
	}
}
