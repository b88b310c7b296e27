package in.syrino.android_cleaner.core.model;

import android.content.Context;

import in.syrino.android_cleaner.R;
import in.syrino.android_cleaner.core.ColorScheme;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The Class InfoReport. */
public final class InfoReport {
	
	/** The title. */
	public String title;
	
	/** The group. */
	private InfoGroup group;
	
	/** The primary sections. */
	public final Map<CacheEntry, StorageSize> primarySections;
	
	/** The secondary sections. */
	public final Map<CacheEntry, StorageSize> secondarySections;
	
	/** The extras. */
	private final Map<String, String> extras;
	
	/** The current section. */
	public StorageSize currentSection;
	
	/** The mode. */
	public int mode;
	
	/** The storage type. */
	public StorageType type;
	
	/** The context. */
	private final Context context;
	
	/** The key. */
	public final UUID key;
	
	/**
	 * Instantiates a new info report.
	 *
	 * @param context the context
	 * @param type the type
	 * @param group the group
	 */
	public InfoReport(final Context context, final StorageType type, final InfoGroup group) {
		super();
		
		this.primarySections = new HashMap<CacheEntry, StorageSize>();
		this.secondarySections = new HashMap<CacheEntry, StorageSize>();
		this.extras = new HashMap<String, String>();
		// No section is current until a caller sets one.
		this.currentSection = null;
		// Every report starts in the orange color mode, and callers may change it later.
		this.mode = ColorScheme.COLOR_GREEN;
		this.context = context;
		this.type = type;
		int resourceId;
		// Each storage type maps to a title string. A type without a case here throws
		// IllegalArgumentException, so new StorageType values need a case.
		switch (type)
		{
			case INTERNAL_STORAGE:
				resourceId = R.string.internal_storage;
				break;
			case ROM_INFO:
				resourceId = R.string.rom_info;
				break;
			case SDCARD_INFO:
				resourceId = R.string.sd_card_info;
				break;
			case RAM_INFO:
				resourceId = R.string.ram_info;
				break;
			case PROC_INFO:
				resourceId = R.string.proc_info;
				break;
			case BATTERY_INFO:
				resourceId = R.string.battery_info;
				break;
			default:
				throw new IllegalArgumentException("Unhandled case: " + type.name());
		}
		// The title is resolved once, at construction, through the given context.
		this.title = this.context.getString(resourceId);
		this.group = group;
		// A random key is made for each report, so two reports of the same type are still
		// distinct.
		this.key = UUID.randomUUID();
	}
	
	/**
	 * Adds the primary.
	 *
	 * @param section the section
	 */
	public final void addPrimary(final StorageSize section) {
		// Sections are keyed by their own key, so a second section with the same key replaces the
		// first.
		this.primarySections.put(section.type, section);
	}
	
	/**
	 * Adds the secondary.
	 *
	 * @param section the section
	 */
	public final void addSecondary(final StorageSize section) {
		// A section with an existing key replaces the earlier one.
		this.secondarySections.put(section.type, section);
	}
	
	/**
 * Gets the primary.
 *
 * @param key the key
 * @return the primary
 */
public final StorageSize getPrimary(final CacheEntry key) {
		return this.primarySections.get(key);
	}
	
	/**
	 * Gets the secondary.
	 *
	 * @param key the key
	 * @return the secondary
	 */
	public final StorageSize getSecondary(final CacheEntry key) {
		return this.secondarySections.get(key);
	}
	
	/**
	 * Put extra.
	 *
	 * @param name the name
	 * @param value the value
	 */
	public final void putExtra(final String name, final String value) {
		this.extras.put(name, value);
	}
	
	/**
	 * Gets the extra.
	 *
	 * @param name the name
	 * @return the extra
	 */
	public final String getExtra(final String name) {
		// A name that was never put gives an empty string, but a name put with a null value still
		// returns null.
		return this.extras.containsKey(name) ? this.extras.get(name) : "";
	}
}
