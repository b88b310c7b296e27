/*
 * Stores a TimeRange level per EventCategory and reads per-CleanCategory enabled and quick-clean
 * switches from one SharedPreferences. The switches count as on until set otherwise.
 */
package in.syrino.android_cleaner.settings;

import android.content.SharedPreferences;

import in.syrino.android_cleaner.analysis.analyzers.CleanCategory;
import in.syrino.android_cleaner.core.TimeRange;

/**
 * 垃圾清理设置
 */
public final class CleanerSettings {
    public final SharedPreferences prefs;

    public CleanerSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }


    /**
     * 保存等级
     *
     * @param category 分类
     * @param level    时间范围
     */
    public void saveLevel(EventCategory category, TimeRange level) {
        String key = EventCategory.keyOf(category);
        // The range is stored as its int value under the category's key, and apply writes
        // asynchronously.
        prefs.edit().putInt(key, level.value).apply();
    }

    /**
     * 检测清理类型是否打开
     *
     * @param category     分类
     * @return true 打开
     */
    public boolean isEnabled(CleanCategory category) {
        String key = keyFor(category, ".enabled");
        return prefs.getBoolean(key, true);
    }

    /**
     * 检测是否可以快速清理
     *
     * @param category     分类
     * @return true 可以快速清理
     */
    public boolean isQuickCleanEnabled(CleanCategory category) {
        String key = keyFor(category, ".quick_clean.enabled");
        return prefs.getBoolean(key, true);
    }

    /**
     * A key is the category's key plus a suffix, so a key k gives k.enabled and
     * k.quick_clean.enabled.
     */
    public static String keyFor(CleanCategory category, String suffix) {
        return category.key + suffix;
    }
}
