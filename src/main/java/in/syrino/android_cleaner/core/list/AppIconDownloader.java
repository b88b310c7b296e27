package in.syrino.android_cleaner.core.list;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Downloader;

import in.syrino.android_cleaner.core.cleaners.PackageLookup;

/**
 * Loader used by the {@link AppIconItem} class.<br>
 * Loads the application icon of the package at the requested path with a PackageManager object.<br>
 */
public final class AppIconDownloader implements Downloader {

	/**
	 * Reference to the {@link AppIconItem} that created this loader.
	 */
	final AppIconItem item;
	/**
	 * Reference to the {@link PackageManager} object used to generate the icons.
	 */
	private final PackageManager packageManager;

	/**
	 * @param toLoad
	 *            {@link AppIconItem} reference that created this loader.
	 */
	public AppIconDownloader(final AppIconItem toLoad, final PackageManager manager){
		this.item = toLoad;
		this.packageManager = manager;
	}

	@Override
	public final Response load(final Uri uri, final boolean localCacheOnly) {
		// The Uri path is the package file path set in AppIconItem, and it is looked up as a
		// package rather than read as an image.
		PackageInfo packageInfo = PackageLookup.findByPath(this.packageManager, uri.getPath());
		ApplicationInfo applicationInfo = packageInfo.applicationInfo;
		Drawable appIconDrawable = applicationInfo.loadIcon(this.packageManager);
		// The reported size counts four bytes per pixel, so a 48x48 icon gives 48 * 48 * 4 = 9216.
		// The 4L makes the product a long.
		Bitmap iconBitmap;
		if (appIconDrawable instanceof BitmapDrawable) {
			iconBitmap = ((BitmapDrawable) appIconDrawable).getBitmap();
		} else {
			// Adaptive and vector icons are drawn into a bitmap of their own size.
			iconBitmap = Bitmap.createBitmap(appIconDrawable.getIntrinsicWidth(),
					appIconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			appIconDrawable.setBounds(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
			appIconDrawable.draw(new Canvas(iconBitmap));
		}
		// size in bytes, four bytes per pixel
		return new Response(iconBitmap, false, iconBitmap.getWidth() * iconBitmap.getHeight() * 4L);
	}
}
