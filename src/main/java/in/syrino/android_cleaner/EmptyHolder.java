/*
 * An empty final class with no members, so it carries no state.
 */
package in.syrino.android_cleaner;

public final class EmptyHolder {
}
