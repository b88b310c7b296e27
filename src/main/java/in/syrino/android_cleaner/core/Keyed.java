/*
 * Lets an enum expose a lookup key and a fallback key for EnumLookup.
 */
package in.syrino.android_cleaner.core;

public interface Keyed<K, E extends Enum<E> & Keyed<K, E>>
{
	K getDefaultKey();

	K getKey();
}
