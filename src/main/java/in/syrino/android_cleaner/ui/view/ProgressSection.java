/*
 * Pairs a color with a value for one section of the bar. The value is public and mutable so
 * progress can be changed in place.
 */
package in.syrino.android_cleaner.ui.view;

/**
 * One colored section of a {@link SectionedProgressBar}. The value is in millionths of the bar
 * width.
 */
public final class ProgressSection {
	final int color;
	public long value;

	public ProgressSection(int color, long value) {
		this.color = color;
		this.value = value;
	}
}
