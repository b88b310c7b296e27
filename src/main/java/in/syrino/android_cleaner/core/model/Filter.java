package in.syrino.android_cleaner.core.model;

/**
 * The Interface Filter.
 *
 * @param <T> the generic type
 */
public interface Filter<T> {

	/**
	 * Matches.
	 *
	 * @param obj the object to be compared
	 * @return true, if successful
	 */
	boolean matches(T obj);
}
