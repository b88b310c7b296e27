/*
 * Declares an empty final class that has no members and no behaviour.
 */
package in.syrino.android_cleaner.cleaning;

public final class Placeholder {}
