/*
 * Turns report changes into one disk figure for a SizeListener. onValuesChanged ignores its
 * arguments: it rescans every stored report and sums used space and section value over internal
 * storage and SD card reports. The add and remove events do nothing, so totals refresh only after
 * a value change.
 */
package in.syrino.android_cleaner.core;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.core.model.CacheEntry;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.model.StorageType;

import java.util.List;
import java.util.UUID;

public final class StorageStatsCollector implements StatsListener
{
	private final SizeListener listener;

	public StorageStatsCollector(SizeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onReportAdded(InfoReport info)
	{
	}

	@Override
	public final void onReportRemoved(UUID id)
	{
	}

	@Override
	public final void onValuesChanged(UUID id, List<CacheEntry> entries)
	{
		long used = 0;
		long total = 0;

		for (InfoReport record : AndroidCleaner.getStorage().getResults())
		{
			// Both internal and SD card reports count, so with two volumes the listener gets their
			// combined used and total; other report types are skipped.
			boolean isSystem = (record.type == StorageType.INTERNAL_STORAGE) || (record.type == StorageType.SDCARD_INFO);
			if (isSystem)
			{
				used += record.getPrimary(CacheEntry.SPACE_USED).value;
				total += record.currentSection.value;
			}
		}

		listener.onSizeChanged(used, total);
	}
}
