package in.syrino.android_cleaner.core;

import in.syrino.android_cleaner.core.model.CacheEntry;
import in.syrino.android_cleaner.core.model.InfoReport;

import java.util.List;
import java.util.UUID;

/**
 * The shown collectors leave onReportAdded and onReportRemoved empty and do all their work in
 * onValuesChanged.
 */
public interface StatsListener
{
	void onReportAdded(InfoReport report);

	void onValuesChanged(UUID id, List<CacheEntry> items);

	void onReportRemoved(UUID id);
}
