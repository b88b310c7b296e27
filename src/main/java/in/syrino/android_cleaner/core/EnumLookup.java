/*
 * Maps each enum constant's key to that constant once, at construction; get returns null for an
 * unknown key, and when two constants share a key the later one wins.
 */
package in.syrino.android_cleaner.core;

import java.util.HashMap;
import java.util.Map;

public final class EnumLookup<K, V extends Enum<V> & Keyed<K, V>>
{
	public EnumLookup(Class<V> enumClass)
	{
		for (V item : enumClass.getEnumConstants())
		{
			map.put(item.getKey(), item);
		}
	}

	public final Map<K, V> map = new HashMap<K, V>();

	public final V get(K key)
	{
		return map.get(key);
	}
}
