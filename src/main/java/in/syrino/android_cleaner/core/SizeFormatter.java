/*
 * Converts and formats byte counts by walking SizeUnit in its declared order, multiplying a 1024
 * step each pass. It also moves a Calendar back by a TimeRange, changing the object passed in; ALL
 * and NOTHING leave it unchanged.
 */
package in.syrino.android_cleaner.core;

import android.text.Html;

import java.text.DecimalFormat;
import java.util.Calendar;

public final class SizeFormatter
{
	/**
	 * Example: convertSize(3, MEGA_BYTE) passes BYTE and KILO_BYTE, so alt is 1048576 and the
	 * result is 3145728; a null unit matches nothing and gives 0.
	 */
	public static long convertSize(long size, SizeUnit requiredUnit)
	{
		long result = 0;
		long alt = 1;
		for (SizeUnit unit : SizeUnit.values())
		{
			if (unit == requiredUnit)
			{
				result = (size * alt);
				break;
			}

			alt *= 1024;
		}

		return result;
	}

	public static String formatSize(long size)
	{
		String result = "";
		long alt = 1;
		for (SizeUnit unit : SizeUnit.values())
		{
			// Picks the first unit the size is below 1024 of, so 1536 gives 1.5 KB; a size of 1024
			// TB or more matches no unit and returns an empty string.
			if (size < (1024 * alt))
			{
				double tmp = (alt > 1) ? (((double) size) / alt) : size;
				// Html.fromHtml turns &nbsp; into a non-breaking space, so the number and unit
				// never wrap apart.
				result = Html.fromHtml((new DecimalFormat("#,##0.##")).format(tmp) + "&nbsp;" + unit).toString();
				break;
			}

			alt *= 1024;
		}

		return result;
	}

	public static Calendar adjustCalendar(Calendar calendar, TimeRange range)
	{
		switch (range)
		{
			case THREE_MONTHS:
			{
				calendar.add(Calendar.MONTH, -3);
				break;
			}
			case ONE_MONTH:
			{
				calendar.add(Calendar.MONTH, -1);
				break;
			}
			case TWO_WEEKS:
			{
				calendar.add(Calendar.WEEK_OF_MONTH, -2);
				break;
			}
		}

		return calendar;
	}
}
