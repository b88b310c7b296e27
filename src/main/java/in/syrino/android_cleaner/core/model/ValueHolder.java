package in.syrino.android_cleaner.core.model;

/**
 * The Interface ValueHolder.
 *
 * @param <T> the generic type
 */
public interface ValueHolder<T> {
	
	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	T getValue();
}
