/*
 * Wraps PackageManager queries. scanPackages walks every installed package, hands out a bare
 * AnalysisItem for each, and requests its sizes asynchronously, then blocks on a latch sized to
 * the package count. Single lookups by name go through findInstalled, which turns
 * NameNotFoundException into null. toItem copies the name, version, label and system flag into a
 * new item.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import in.syrino.android_cleaner.core.SelectionListener;
import in.syrino.android_cleaner.core.model.AnalysisItem;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Looks up installed packages and APK archives through the PackageManager and turns packages into
 * AnalysisItems.
 */
public final class PackageLookup {

    private PackageLookup() {}

    /**
     * Reports every installed package through onItemDeselected, then requests its sizes; each
     * filled item comes back through onItemSelected. Returns once all sizes have arrived.
     */
    public static void scanPackages(Context context, SelectionListener listener) throws InterruptedException {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        // One count per package. With no packages the latch starts at zero and await returns at
        // once.
        CountDownLatch latch = new CountDownLatch(packages.size());
        for (PackageInfo info : packages) {
            // Thread.interrupted clears the interrupt flag before the exception is thrown, so the
            // caller sees the flag reset.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            AnalysisItem item = toItem(packageManager, info);
            listener.onItemDeselected(item);
            // Each size request carries the item, the shared latch and the listener. The sizes
            // arrive later through the observer, not within this call.
            packageManager.getPackageSizeInfo(info.packageName, new PackageStatsObserver(item, latch, listener));
        }
        // await has no timeout: it returns only when the count reaches zero, or throws
        // InterruptedException if the thread is interrupted.
        latch.await();
    }

    public static boolean isPackageInstalled(Context context, String packageName) throws InterruptedException {
        return findInstalled(context.getPackageManager(), packageName) != null;
    }

    /**
     * Null when the package is not installed. Sizes are left at 0.
     */
    public static AnalysisItem loadPackageItem(Context context, String packageName) throws InterruptedException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = findInstalled(packageManager, packageName);
        return info == null ? null : toItem(packageManager, info);
    }

    public static PackageInfo findInstalled(PackageManager packageManager, String packageName) {
        try {
            // Flags 0 ask for the basic PackageInfo fields only.
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Reads the APK file at apkPath; null when it is no readable package. The source paths point at
     * the file so that its icon and label can be loaded.
     */
    public static PackageInfo findByPath(PackageManager packageManager, String apkPath) {
        // Parses the archive without installing it, and returns null when the file cannot be
        // parsed.
        PackageInfo info = packageManager.getPackageArchiveInfo(apkPath, 0);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
        }
        return info;
    }

    private static AnalysisItem toItem(PackageManager packageManager, PackageInfo info) {
        AnalysisItem item = new AnalysisItem();
        ApplicationInfo appInfo = info.applicationInfo;
        item.packageName = info.packageName;
        item.versionName = info.versionName;
        item.appInfo = appInfo;
        // A plain bit test: any app whose flags include FLAG_SYSTEM counts as a system app.
        item.systemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        // name and label share one string. loadLabel falls back to the package name when the app
        // sets no label.
        item.name = item.label = String.valueOf(appInfo.loadLabel(packageManager));
        return item;
    }
}
