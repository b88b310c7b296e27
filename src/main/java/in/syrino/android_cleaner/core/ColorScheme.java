/*
 * Fixed opaque chart colours, each built once by Color.rgb from red, green and blue bytes;
 * StorageSize picks one of them for each CacheEntry type it shows.
 */
package in.syrino.android_cleaner.core;

import android.graphics.Color;

public final class ColorScheme
{
	public static final int DEFAULT_TYPE = 0x1;

	private static final int[] TYPES = new int[]{DEFAULT_TYPE};

	protected ColorScheme(){}

	public static final int COLOR_ORANGE = Color.rgb(0xF5, 0x7D, 0x41);

	public static final int COLOR_BLUE = Color.rgb(0x46, 0x85, 0xDB);

	public static final int COLOR_GREEN = Color.rgb(0x7B, 0xCA, 0x42);

	public static final int COLOR_GREY = Color.rgb(0xDA, 0xDA, 0xDA);
}
