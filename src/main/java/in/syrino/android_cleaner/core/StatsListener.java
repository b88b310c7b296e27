package in.syrino.android_cleaner.core;

import in.syrino.android_cleaner.core.model.CacheEntry;
import in.syrino.android_cleaner.core.model.InfoReport;

import java.util.List;
import java.util.UUID;

/**
 * The shown collectors leave onInfo and onStart empty and do all their work in onEnd.
 */
public interface StatsListener
{
	void onInfo(InfoReport report);

	void onEnd(UUID id, List<CacheEntry> items);

	void onStart(UUID id);
}
