/*
 * Three kinds of change to an item: added, deleted or updated.
 */
package in.syrino.android_cleaner.core.cleaners;

public enum ChangeKind {
    ADD,
    DELETE,
    UPDATE;
}
