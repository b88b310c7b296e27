/*
 * Checks package lookups against the Robolectric package manager: an installed package becomes an
 * AnalysisItem, a missing name gives false or null, and an archive is read from its path.
 */
package in.syrino.android_cleaner.core.cleaners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import in.syrino.android_cleaner.AppRun;
import in.syrino.android_cleaner.core.model.AnalysisItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Installed packages are found by name and APK files by path.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageLookupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageManager packageManager = context.getPackageManager();

    /**
     * The fixed version name lets the tests check that it is copied into the item.
     */
    private static PackageInfo info(String packageName, String label, int flags) {
        PackageInfo info = AppRun.packageInfo(packageName, label, flags);
        info.versionName = "2.1";
        return info;
    }

    @Test
    public void installedPackageBecomesAnItem() throws Exception {
        // FLAG_SYSTEM is what makes the item's systemApp true.
        shadowOf(packageManager).installPackage(info("com.example.maps", "Maps", ApplicationInfo.FLAG_SYSTEM));
        assertTrue(PackageLookup.isPackageInstalled(context, "com.example.maps"));
        AnalysisItem item = PackageLookup.loadPackageItem(context, "com.example.maps");
        assertEquals("com.example.maps", item.packageName);
        assertEquals("Maps", item.label);
        // Both label and name come from the package label.
        assertEquals("Maps", item.name);
        assertEquals("2.1", item.versionName);
        assertTrue(item.systemApp);
    }

    @Test
    public void missingPackageIsNotFound() throws Exception {
        assertFalse(PackageLookup.isPackageInstalled(context, "com.example.none"));
        // A missing package gives null rather than an exception.
        assertNull(PackageLookup.loadPackageItem(context, "com.example.none"));
        assertNull(PackageLookup.findInstalled(packageManager, "com.example.none"));
    }

    @Test
    public void archiveIsReadFromItsPath() {
        // The archive is known only by its path and is never installed.
        shadowOf(packageManager).setPackageArchiveInfo("/sdcard/app.apk", info("com.example.app", "App", 0));
        PackageInfo archive = PackageLookup.findByPath(packageManager, "/sdcard/app.apk");
        assertEquals("com.example.app", archive.packageName);
        // findByPath puts the archive path into both source fields of the returned
        // applicationInfo.
        assertEquals("/sdcard/app.apk", archive.applicationInfo.sourceDir);
        assertEquals("/sdcard/app.apk", archive.applicationInfo.publicSourceDir);
        // Reading an archive does not make its package count as installed.
        assertNull(PackageLookup.findInstalled(packageManager, archive.packageName));
    }
}
