/*
 * One labelled, coloured value for a statistic. The constructor picks a localized label and a
 * ColorScheme colour from the CacheEntry type. The value starts at 0 and is set through the public
 * field.
 */
package in.syrino.android_cleaner.core.model;

import android.content.Context;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.ColorScheme;

public final class StorageSize
{
	public float value;

	public String label;

	public CacheEntry type;

	public boolean tracked = true;

	public int format = ValueFormat.DEFAULT;

	public int color;

	private final Context context;

	/**
	 * type must not be null, because switching on a null enum throws NullPointerException.
	 */
	public StorageSize(Context context, CacheEntry type)
	{
		this.context = context;
		this.type = type;

		// 0 means no string was picked: CPU_TOTAL and BATTERY_LEVEL_TOTAL match no case, so their
		// label stays null.
		int titleRes = 0;
		switch (type)
		{
			case MEMORY_FREE:
			{
				titleRes = R.string.memory_free;
				break;
			}
			case MEMORY_USED:
			{
				titleRes = R.string.memory_used;
				break;
			}
			case MEMORY_TOTAL:
			{
				titleRes = R.string.memory_total;
				break;
			}
			case SPACE_FREE:
			{
				titleRes = R.string.space_free;
				break;
			}
			case SPACE_USED:
			{
				titleRes = R.string.space_used;
				break;
			}
			case SPACE_TOTAL:
			{
				titleRes = R.string.space_total;
				break;
			}
			case BATTERY_LEVEL:
			{
				titleRes = R.string.battery_level;
				break;
			}
			case BATTERY_LEVEL_USED:
			{
				titleRes = R.string.battery_level_used;
				break;
			}
			case BATTERY_TEMP:
			{
				titleRes = R.string.battery_temp;
				break;
			}
			case BATTERY_VOLTAGE:
			{
				titleRes = R.string.battery_voltage;
				break;
			}
			case CPU_IDLE:
			{
				titleRes = R.string.cpu_idle;
				break;
			}
			case CPU_USER:
			{
				titleRes = R.string.cpu_user;
				break;
			}
			case CPU_SYSTEM:
			{
				titleRes = R.string.cpu_system;
				break;
			}
		}

		if (titleRes != 0x0)
		{
			label = this.context.getString(titleRes);
		}

		// -1 as an ARGB int is opaque white; it remains for CPU_TOTAL, the three totals, battery
		// temperature and voltage.
		int color = (-0x1);
		// Free and idle parts are grey, used parts and CPU system are blue, the battery level is
		// green, and battery used and CPU user are orange.
		switch (type)
		{
			case MEMORY_FREE:
			{
				color = ColorScheme.COLOR_GREY;
				break;
			}
			case MEMORY_USED:
			{
				color = ColorScheme.COLOR_BLUE;
				break;
			}
			case SPACE_FREE:
			{
				color = ColorScheme.COLOR_GREY;
				break;
			}
			case SPACE_USED:
			{
				color = ColorScheme.COLOR_BLUE;
				break;
			}
			case BATTERY_LEVEL:
			{
				color = ColorScheme.COLOR_GREEN;
				break;
			}
			case BATTERY_LEVEL_USED:
			{
				color = ColorScheme.COLOR_ORANGE;
				break;
			}
			case CPU_IDLE:
			{
				color = ColorScheme.COLOR_GREY;
				break;
			}
			case CPU_USER:
			{
				color = ColorScheme.COLOR_ORANGE;
				break;
			}
			case CPU_SYSTEM:
			{
				color = ColorScheme.COLOR_BLUE;
				break;
			}
		}

		this.color = color;
	}
}
