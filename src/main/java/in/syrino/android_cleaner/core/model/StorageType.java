/*
 * Kinds of report source; the stats collectors filter stored reports by these values.
 */
package in.syrino.android_cleaner.core.model;

public enum StorageType
{
	PROC_INFO,

	RAM_INFO,

	ROM_INFO,

	BATTERY_INFO,

	SDCARD_INFO,

	INTERNAL_STORAGE
}
