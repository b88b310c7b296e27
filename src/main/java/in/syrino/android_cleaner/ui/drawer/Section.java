/*
 * Drawer entries in display order, where each ordinal equals the entry's list row. One-argument
 * constants get view type 0 and no icon (iconRes 0); two-argument constants get view type 1 with
 * an icon.
 */
package in.syrino.android_cleaner.ui.drawer;

import in.syrino.android_cleaner.R;

public enum Section {
  ANALYSIS(R.string.drawer_title_analysis),
  APP_MANAGER(R.string.drawer_title_app_manager),
  SYSTEM_INFO(R.string.drawer_title_system_info),
  SETTINGS(R.string.drawer_title_settings, R.drawable.ic_setting),
  HELP(R.string.menu_help, R.drawable.ic_help),
  RATE(R.string.menu_rate_this_app, R.drawable.ic_rate);

  final int titleRes;
  final int viewType;
  final int iconRes;

  Section(int titleRes) {
    this.titleRes = titleRes;
    iconRes = 0;
    viewType = 0;
  }

  Section(int titleRes, int iconRes) {
    this.titleRes = titleRes;
    this.iconRes = iconRes;
    viewType = 1;
  }
}
