/*
 * Single callback that UsageRow calls when the row of a RAM report is clicked.
 */
package in.syrino.android_cleaner.ui.items;

/**
 * Told when a usage row asks to show the running processes.
 */
public interface ProcessEventListener
{
	void openProcesses();
}
