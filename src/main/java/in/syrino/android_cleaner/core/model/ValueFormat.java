/*
 * Integer codes that StorageSize reads to pick its display format; the class holds only these
 * constants.
 */
package in.syrino.android_cleaner.core.model;

/**
 * How a StorageSize value is shown: as a byte size (DEFAULT, kept by the storage sizes, and BYTES), as
 * a percentage or in degrees Celsius.
 */
public final class ValueFormat
{
	public static final int DEFAULT = 0x0;

	public static final int PERCENT = 0x1;

	public static final int BYTES = 0x2;

	public static final int TEMPERATURE = 0x3;

	protected ValueFormat(){}
}
