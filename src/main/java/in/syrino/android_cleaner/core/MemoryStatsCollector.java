/*
 * Turns report changes into one RAM figure for a SizeListener. onValuesChanged ignores its
 * arguments: it rescans every stored report and sums used memory and section value over RAM
 * reports only. The add and remove events do nothing, so the listener hears only after a value
 * change.
 */
package in.syrino.android_cleaner.core;

import in.syrino.android_cleaner.AndroidCleaner;
import in.syrino.android_cleaner.core.model.CacheEntry;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.model.StorageType;

import java.util.List;
import java.util.UUID;

public final class MemoryStatsCollector implements StatsListener
{
	private final SizeListener listener;

	public MemoryStatsCollector(SizeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onReportAdded(InfoReport record)
	{
	}

	@Override
	public final void onReportRemoved(UUID id)
	{
	}

	@Override
	public final void onValuesChanged(UUID id, List<CacheEntry> items)
	{
		// Both sums start at zero on each call and are rebuilt from all reports, so earlier calls
		// never carry over.
		long used = 0;
		long total = 0;

		for (InfoReport record : AndroidCleaner.getStorage().getResults())
		{
			boolean isSystem = record.type == StorageType.RAM_INFO;
			if (isSystem)
			{
				used += record.getPrimary(CacheEntry.MEMORY_USED).value;
				total += record.currentSection.value;
			}
		}

		listener.onSizeChanged(used, total);
	}
}
