package in.syrino.android_cleaner.core.list;

import in.syrino.android_cleaner.core.Constants;
import in.syrino.android_cleaner.core.EnumLookup;
import in.syrino.android_cleaner.core.Keyed;

/**
 * Enumeration used to map the concrete {@link ListItem} subclasses to an integer code.<br>
 * Using a unique integer code for each subclass we can determine their respective count in the {@link ItemList}.
 */
public enum ItemType implements Keyed<Integer, ItemType> {
	/**
	 * EMPTY uses the same NO_VALUE constant that getDefaultKey returns. Codes serve as adapter
	 * view types, which the platform requires to lie between 0 and count() - 1.
	 */
	EMPTY(Constants.NO_VALUE),
	HEADER(1),
	USAGE(2),
	USAGE_CPU(3),
	PACKAGE_CACHE(4),
	MESSAGE(5),
	HISTORY_HELPER(6),
	CALL_LOG(7),
	APPLICATION(8),
	ANALYSIS(9),
	PROCESS(10),
	FOLDER(11),
	FILE(12),
	SHARE_CLEANING_RESULTS(13);

	/**
	 * Contains one entry for each item type.<br>
	 * <i>The number of elements in the map is the number of item types.</i>
	 */
	private static final EnumLookup<Integer, ItemType> registry = new EnumLookup<Integer, ItemType>(ItemType.class);
	final int code;

	/**
	 * @return The constant that marks the absence of a value.
	 */
	@Override
	public final Integer getDefaultKey() {
		return Constants.NO_VALUE;
	}

	@Override
	public final Integer getKey() {
		// The code is boxed so it can be compared with getDefaultKey().
		return Integer.valueOf(code);
	}

	private ItemType(final int code) {
		this.code = code;
	}

	/**
	 * @return The current number of registered UI element types.
	 */
	public static int count() {
		// The adapter uses this as its view type count, so it depends only on the enum and not on
		// list contents.
		return registry.map.size();
	}
}
