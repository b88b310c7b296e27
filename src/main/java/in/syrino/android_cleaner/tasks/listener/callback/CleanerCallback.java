/*
 * Callback for a cleaning scan: float progress, each scanned analyzer, status text and completion.
 */
package in.syrino.android_cleaner.tasks.listener.callback;

import in.syrino.android_cleaner.analysis.analyzers.Analyzer;

public interface CleanerCallback
{
	void setProgress(float value);

	void onItemScanned(Analyzer task);

	void onFinished();

	void setStatusText(String text);
}
