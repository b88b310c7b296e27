package in.syrino.android_cleaner.core.model;

import android.content.pm.ApplicationInfo;

import in.syrino.android_cleaner.core.SizeFormatter;

/** The Class ProcessInfo. */
public final class ProcessInfo implements ValueHolder, Comparable {

	/** The category. */
	public final ProcessType category;
	
	/** The package name. */
	public final String packageName;
	
	/** The display name. */
	public final String displayName;
	
	/** The size. */
	public long size;
	
	/** The app info. */
	public final ApplicationInfo appInfo;
	
	/** Whether the process is locked against killing. */
	public boolean locked;

	/**
	 * Instantiates a new process info.
	 *
	 * @param category the category
	 * @param packageName the package name
	 * @param displayName the display name
	 * @param size the size
	 * @param appInfo the app info
	 * @param locked whether the process is locked
	 */
	public ProcessInfo(final ProcessType category, final String packageName, final String displayName, final long size,
			final ApplicationInfo appInfo, final boolean locked) {
		super();
		this.category = category;
		this.packageName = packageName;
		this.displayName = displayName;
		// Size is the only non-final data field, so it can be updated after construction.
		this.size = size;
		this.appInfo = appInfo;
		this.locked = locked;
	}
	
	/*
	 * (non-Javadoc)
	 * @see in.syrino.android_cleaner.core.model.ValueHolder#getValue()
	 */
	@Override
	public final Object getValue() {
		// The held value is the category.
		return this.category;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public final int compareTo(final Object obj) {
		int compareTo;
		
		compareTo = 0;
		final ProcessInfo processInfo = ((ProcessInfo) obj);
		// Sorts ascending by size, e.g. 10 against 20 gives -1. Different packages of equal size
		// compare as 0.
		if (this.size < processInfo.size) {
			compareTo = -1;
		} else {
			if (this.size == processInfo.size) {
				compareTo = 0;
			} else {
				compareTo = 1;
			}
		}
		
		return compareTo;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		final StringBuilder builder;
		
		// Gives multi-line text, with the size passed through SizeFormatter instead of printed as
		// a raw number.
		builder = new StringBuilder("ProcessInfo:\n");
		builder.append("Package name: ").append(this.packageName).append("\n")
			.append("Display name: ").append(this.displayName).append("\n")
			.append("Size: ").append(SizeFormatter.formatSize(this.size));
		
		return builder.toString();
	}
}
