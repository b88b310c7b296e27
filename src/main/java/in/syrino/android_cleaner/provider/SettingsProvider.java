/*
 * Takes all its behaviour from SQLiteContentProvider and adds no members of its own.
 */
package in.syrino.android_cleaner.provider;

import a.a.a.b.SQLiteContentProvider;

public class SettingsProvider extends SQLiteContentProvider {}
